/*
 * Closing removes the observer from the ErrorLog's set; closing again just finds nothing to
 * remove.
 */
package app.logging

import app.core.Disposable

class ErrorObserverSubscription(
    val log: ErrorLog,
    val observer: (List<Throwable>, List<Throwable>) -> Unit,
) : Disposable {

    override fun close() {
        log.observers.remove(observer)
    }
}
