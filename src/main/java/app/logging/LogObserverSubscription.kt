/*
 * Closing removes the observer from the LogViewModel's listeners, so it gets no further states.
 */
package app.logging

import app.core.Disposable

class LogObserverSubscription(val owner: LogViewModel, val observer: (ErrorViewState) -> Unit) :
    Disposable {
    override fun close() {
        owner.listeners.remove(observer)
    }
}
