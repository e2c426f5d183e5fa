/*
 * Wraps one of six small tasks in a Runnable, with kind choosing what to do with target. The
 * progress-bar and toast branches touch the UI. The preview branch posts its work to the
 * main-thread executor itself. Every kind from 5 upward shows the storage-permission toast.
 */
package app.dispatch

import android.view.View
import android.widget.Toast

import androidx.core.widget.ContentLoadingProgressBar

import camerautils.CameraExecutors
import com.vungle.ads.`m0_2$b`
import preview.PreviewController
import preview.PreviewTask

import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.activities.MainActivity

/** Runs one of several small tasks on [target]; [kind] selects which. */
class UiDispatchRunnable(val target: Any, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                (target as CaptureSession.StateCallback).notifyClosed()
            }
            1 -> {
                val controller = target as PreviewController
                // The preview task is moved onto the main thread, whichever thread this runs on.
                CameraExecutors.mainThreadExecutor().execute(PreviewTask(controller, 0))
            }
            2 -> {
                val view = target as ContentLoadingProgressBar
                // GONE also frees the bar's layout space, which INVISIBLE would keep.
                view.visibility = View.GONE
            }
            3 -> {
                `m0_2$b`.c(target as com.vungle.ads.m0_2)
            }
            4 -> {
                com.vungle.ads.internal.presenter.f_2.h(target as com.vungle.ads.internal.presenter.f_2)
            }
            else -> {
                val context = target as MainActivity
                // The activity serves as the toast's context and as the source of the message
                // string.
                Toast.makeText(context, context.getString(R.string.storage_permission_required_1), Toast.LENGTH_SHORT).show()
            }
        }
    }
}
