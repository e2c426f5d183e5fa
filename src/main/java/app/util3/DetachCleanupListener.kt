/*
 * Cancels job when the view leaves its window, then unregisters itself from view, so only the
 * first detach has any effect.
 */
package app.util3

import android.view.View
import android.widget.TextView
import kotlinx.coroutines.Job

class DetachCleanupListener(
    val job: Job,
    val view: TextView
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {}
    override fun onViewDetachedFromWindow(v: View) {
        job.cancel()
        view.removeOnAttachStateChangeListener(this)
    }
}
