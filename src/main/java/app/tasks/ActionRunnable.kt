/*
 * Wraps a target and an integer kind in one Runnable, and run() casts the target to the type that
 * kind implies before acting on it. Kinds 0 to 4 have named constants. Any other value falls to
 * the MainActivity branch, which shows the move-or-create prompt and the empty-folder text and
 * hides the new-folder view. A target of the wrong type for its kind makes run() throw
 * ClassCastException.
 */
package app.tasks

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.work.CoroutineWorker
import app.core.DeferredAction
import app.state.PendingUpdate
import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.activities.MainActivity
import java.util.stream.DoubleStream

class ActionRunnable(@JvmField val target: Any, @JvmField val kind: Int) : Runnable {

    companion object {
        const val TYPE_DEFERRED_ACTION = 0
        const val TYPE_ON_PAUSE = 1
        const val TYPE_WORKER_CALLBACK = 2
        const val TYPE_CLOSE_STREAM = 3
        const val TYPE_PENDING_UPDATE = 4
    }

    override fun run() {
        when (kind) {
            TYPE_DEFERRED_ACTION -> {
                (target as DeferredAction).perform()
            }
            TYPE_ON_PAUSE -> {
                // Sends ON_PAUSE and then ON_STOP when their counters have dropped to zero.
                val owner = target as androidx.lifecycle.h0_2
                val registry = owner.h
                if (owner.d == 0) {
                    owner.e = true
                    registry.f(Lifecycle.Event.ON_PAUSE)
                }
                // The first block may set owner.e just before this test, so ON_STOP can follow
                // ON_PAUSE within the same run. If owner.e was never set, here or earlier, ON_STOP
                // is not sent.
                if (owner.c == 0 && owner.e) {
                    registry.f(Lifecycle.Event.ON_STOP)
                    owner.f = true
                }
            }
            TYPE_WORKER_CALLBACK -> {
                CoroutineWorkerInit.a(target as CoroutineWorker)
            }
            TYPE_CLOSE_STREAM -> {
                (target as DoubleStream).close()
            }
            TYPE_PENDING_UPDATE -> {
               val pendingUpdate = target as PendingUpdate
                
                // The update runs only while pending is true. The flag is then cleared in every
                // case, so running the same object again does nothing until pending is set anew.
                if (pendingUpdate.pending) {
                    pendingUpdate.update(pendingUpdate.value, true)
                }
                pendingUpdate.pending = false
            }
            else -> {
                val mainActivity = target as MainActivity
                mainActivity.tvMoveOrCreate.visibility = View.VISIBLE
                mainActivity.tvEmptyListAlert.text = mainActivity.getString(R.string.empty_folder_alert_text)
                mainActivity.newFolder.visibility = View.GONE
            }
        }
    }
}
