/*
 * Performs one of four actions chosen by kind, casting target and argument to the types that kind
 * expects. Kind 0 is the captured-image counterpart of the completion steps in CommandRunnable and
 * PdfShareRunnable. After the main-thread and abort checks, it requires the capture future to be
 * done, marks the tracker complete and sends the image to the controller's executor via
 * ImageDeliveryRunnable.
 */
package app.files

import checks.StateChecks
import com.yandex.mobile.ads.impl.il1
import com.yandex.mobile.ads.impl.sj
import com.yandex.mobile.ads.impl.z5_2
import document.scanner.scan.pdf.image.text.activities.GroupActivity
import threading.ThreadChecks

class MultiActionRunnable(
    val kind: Int,
    val target: Any?,
    val argument: Any?
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val proxy = target as CaptureCallbackProxy
                val image = argument as androidx.camera.core.d_2
                val tracker = proxy.tracker as CaptureRequestTracker
                ThreadChecks.checkMainThread()
                if (!tracker.isAborted) {
                    StateChecks.checkState(tracker.captureFuture.isDone(), "onImageCaptured() must be called before onFinalResult()")
                    // The tracker is marked complete before delivery is queued, so it is finished
                    // even if the executor runs the delivery later.
                    tracker.markComplete()
                    val captureController = tracker.captureController
                    captureController.getExecutor().execute(ImageDeliveryRunnable(0, captureController, image))
                }
            }
            1 -> il1.l(target as il1, argument as il1.a_2)
            2 -> sj.d(target as sj, argument as z5_2)
            else -> {
                val activity = target as GroupActivity
                val groupName = argument as String
                // The visible title and the group table both get the same name; with no group
                // table only the title changes.
                activity.groupNameTitle.text = groupName
                activity.groupTable?.setGroupName(groupName)
            }
        }
    }
}
