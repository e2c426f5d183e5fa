/*
 * Runs one of five actions chosen by kind. Kind 0 finishes a capture whose output was saved: it
 * requires the main thread, skips aborted requests, requires the capture future to be done and
 * marks the tracker complete. It then queues CallbackDispatchRunnable kind 0 on the controller's
 * executor so the output reaches the user callback. The last branch shares a finished PDF from
 * MainActivity.
 */
package app.files

import android.graphics.Bitmap
import android.widget.ImageView
import android.widget.Toast
import capture.CaptureOutput
import checks.StateChecks
import com.vungle.ads.`m0_2$c`
import com.yandex.mobile.ads.impl.il1
import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.activities.MainActivity
import app.util3.DocumentHelper
import threading.ThreadChecks
import java.io.File
import java.util.ArrayList

class PdfShareRunnable(
    val kind: Int,
    val target: Any?,
    val argument: Any?
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val proxy = target as CaptureCallbackProxy
                val captureOutput = argument as CaptureOutput
                val tracker = proxy.tracker as CaptureRequestTracker
                ThreadChecks.checkMainThread()
                if (!tracker.isAborted) {
                    StateChecks.checkState(tracker.captureFuture.isDone(), "onImageCaptured() must be called before onFinalResult()")
                    tracker.markComplete()
                    ThreadChecks.checkMainThread()
                    val captureController = tracker.captureController
                    // Delivery goes through the controller's executor, so the callback runs on
                    // that executor's thread rather than on the main thread where this check ran.
                    captureController.getExecutor().execute(CallbackDispatchRunnable(0, captureController, captureOutput))
                }
            }
            1 -> androidx.fragment.app.u0_2.a(target as androidx.fragment.app.u0_2, argument as androidx.fragment.app.u0_2.c_2)
            2 -> `m0_2$c`.b(target as ImageView, argument as Bitmap)
            3 -> il1.f(target as il1, argument as il1.a_2)
            else -> {
                val activity = target as MainActivity
                val pdfFile = argument as File
                // The progress indicator is dismissed first, whether or not the file can be
                // shared.
                DocumentHelper.dismissProgress(activity)
                val files = ArrayList<File>()
                // A missing PDF shows a generic error toast instead of sharing.
                if (pdfFile.exists()) {
                    files.add(pdfFile)
                    if (files.isNotEmpty()) {
                        // The list handed over holds just this one file.
                        DocumentHelper.sharePdfFiles(activity, files)
                    } else {
                        Toast.makeText(activity.applicationContext, activity.getString(R.string.sorry_unable_to_share_file), Toast.LENGTH_SHORT).show()
                    }
                } else {
                    Toast.makeText(activity, "Error", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
