/*
 * Runs one of several fixed actions on a stored target, chosen by an integer kind, so one Runnable
 * class can be posted for each case.
 */
package app.files

import android.app.Activity
import com.vungle.ads.internal.c_2
import com.zipoapps.teldeza.ui.splash.PHSplashActivity
import document.scanner.scan.pdf.image.text.activities.GroupActivity
import tasks.DeferredTask

class ActivityActionRunnable(
    val target: Any?,
    val kind: Int
) : Runnable {
    override fun run() {
        // The target is cast to the type that kind implies, so a mismatched pair fails with
        // ClassCastException when run, not when constructed.
        when (kind) {
            0 -> {
                val request = target as PendingRequest
                // The request's pending task is cleared before process() runs.
                request.pendingTask = null
                request.process()
            }
            1 -> c_2.f(target as c_2)
            2 -> DeferredTask.execute(target as DeferredTask)
            3 -> {
                val activity = target as PHSplashActivity
                activity.J()
            }
            else -> {
                val activity: Activity = target as GroupActivity
                activity.finish()
            }
        }
    }
}
