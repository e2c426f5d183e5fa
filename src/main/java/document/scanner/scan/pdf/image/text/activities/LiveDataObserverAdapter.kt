/*
 * Adapts a WorkStateObserver to a LiveData Observer, passing each SyncWorkState, including null,
 * straight to it.
 */
package document.scanner.scan.pdf.image.text.activities
import app.prefs.SyncWorkState

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter
import app.listeners.WorkStateObserver

internal class LiveDataObserverAdapter(
    private val function: WorkStateObserver
) : Observer<SyncWorkState?>, FunctionAdapter {

    override fun onChanged(o: SyncWorkState?) {
        function.invoke(o)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Equal when the other object is an Observer and a FunctionAdapter wrapping an equal function,
     * so a fresh wrapper of the same function matches this one.
     */
    override fun equals(other: Any?): Boolean {
        val ourFunction = function
        val otherFunction = (other as? FunctionAdapter)?.functionDelegate
        return other is Observer<*> && otherFunction != null && ourFunction == otherFunction
    }

    /**
     * Hashes only the function, to agree with equals.
     */
    override fun hashCode(): Int {
        return function.hashCode()
    }
}
