package app.work

import android.view.View
import app.dispatch.DispatchRunnable2
import document.scanner.scan.pdf.image.text.activities.MainActivity

/** Follow-ups of the sync worker's states on the main screen; kind 4: a sync finished. */
class WorkDoneRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            4 -> {
                // Run from a plain thread: the strip goes and the list is read again (pages may
                // have come down and documents are now marked synced) on the main thread.
                val activity = target as MainActivity
                activity.runOnUiThread {
                    activity.cons_scyn.visibility = View.GONE
                    DispatchRunnable2(activity, 5).run()
                }
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
