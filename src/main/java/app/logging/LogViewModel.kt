/*
 * Turns ErrorLog updates into ErrorViewState values for UI listeners. Updater is the observer that
 * receives the error and warning lists, rebuilds local copies and publishes a new state.
 * publishState stores that state before calling each listener. The same publishState path also
 * serves direct state changes, such as showing the log.
 */
package app.logging

import java.util.LinkedHashSet

class LogViewModel(val store: LogStore) {

    var subscription: ErrorObserverSubscription? = null
    val listeners = LinkedHashSet<(ErrorViewState) -> Unit>()
    val errors = ArrayList<Throwable>()
    val warnings = ArrayList<Throwable>()
    val updater = Updater(this)
    var state: ErrorViewState = ErrorViewState(0)

    fun publishState(newState: ErrorViewState) {
        // State is stored before listeners run, so a listener that reads state sees the value it
        // was given.
        state = newState
        for (listener in listeners) {
            listener.invoke(newState)
        }
    }

    class Updater(
        private val viewModel: LogViewModel,
    ) : (List<Throwable>, List<Throwable>) -> Unit {
        override fun invoke(newErrors: List<Throwable>, newWarnings: List<Throwable>) {
            viewModel.run {
                errors.clear()
                errors.addAll(ke.u_2.M(newErrors))
                warnings.clear()
                warnings.addAll(ke.u_2.M(newWarnings))
                // Copying the current state keeps fields other than the counts and texts, such as
                // showLog, unchanged.
                publishState(
                    state.copy(
                        errorsCount = errors.size,
                        warningsCount = warnings.size,
                        errorsText = "Last 25 errors:\n" + ke.u_2.H(
                            ke.u_2.P(errors, 25),
                            "\n",
                            null,
                            null,
                            ErrorLineFormatter,
                            30
                        ),
                        warningsText = "Last 25 warnings:\n" + ke.u_2.H(
                            ke.u_2.P(warnings, 25),
                            "\n",
                            null,
                            null,
                            WarningLineFormatter,
                            30
                        )
                    )
                )
            }
        }
    }
}
