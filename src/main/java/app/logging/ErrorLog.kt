/*
 * Collects errors for one log and pushes a combined list to observers. addError appends and
 * notifies. notifyObservers marks the combined list stale and, only when someone is listening,
 * rebuilds it from specErrors then errors and calls each observer.
 */
package app.logging

import java.util.LinkedHashSet

class ErrorLog {

    val observers = LinkedHashSet<(List<Throwable>, List<Throwable>) -> Unit>()
    val errors = ArrayList<Throwable>()
    var specErrors: List<Throwable> = ke.w_2.c_5
    val warnings = ArrayList<Throwable>()
    val allErrors = ArrayList<Throwable>()

    // false while allErrors needs rebuilding from specErrors and errors
    var upToDate = true

    fun addError(e: Throwable) {
        errors.add(e)
        notifyObservers()
    }

    fun notifyObservers() {
        upToDate = false
        if (observers.isEmpty()) {
            return
        }
        refreshEntries()
        for (observer in observers) {
            // Observers get allErrors itself, not a copy, so a later rebuild changes the list they
            // were handed.
            observer.invoke(allErrors, warnings)
        }
    }

    fun refreshEntries() {
        if (upToDate) {
            return
        }
        allErrors.clear()
        allErrors.addAll(specErrors)
        allErrors.addAll(errors)
        upToDate = true
    }
}
