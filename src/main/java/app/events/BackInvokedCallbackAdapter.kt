/*
 * Adapts a Kotlin lambda to the platform back-invoked callback, running it on each back
 * invocation.
 */
package app.events

import android.window.OnBackInvokedCallback

class BackInvokedCallbackAdapter(val onBackInvoked: () -> Unit) : OnBackInvokedCallback {
    override fun onBackInvoked() {
        this.onBackInvoked.invoke()
    }
}
