/*
 * Adapts a lambda to a Play services OnSuccessListener, forwarding results unchanged.
 */
package app.listeners

import com.google.android.gms.tasks.OnSuccessListener

class FunctionSuccessListener(
    private val callback: (Any?) -> Unit
) : OnSuccessListener<Any> {
    override fun onSuccess(o: Any?) {
        callback(o)
    }
}
