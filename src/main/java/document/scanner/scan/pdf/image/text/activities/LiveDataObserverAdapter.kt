package document.scanner.scan.pdf.image.text.activities

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter
import app.listeners.WorkStateObserver

internal class LiveDataObserverAdapter(
    private val function: WorkStateObserver
) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(o: Any?) {
        function.invoke(o)
    }

    override val functionDelegate: Function<*>
        get() = function

    /**
     * Two adapters around the same function compare equal, so an observer can be removed through a
     * fresh adapter. hashCode follows the function to match.
     */
    override fun equals(other: Any?): Boolean {
        val ourFunction = function
        val otherFunction = (other as? FunctionAdapter)?.functionDelegate
        return other is Observer<*> && otherFunction != null && ourFunction == otherFunction
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
