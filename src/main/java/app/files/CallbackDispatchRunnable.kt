/*
 * Dispatches one of six deferred results to its receiver, chosen by kind, with target and argument
 * cast to the types that kind expects. Kind 0 delivers a saved capture output to an
 * ImageCaptureController's callbacks. Kind 1 hands a crop update to the consumer held in an
 * AtomicReference. The last branch shares a list of image files from a GroupActivity.
 * PdfShareRunnable posts kind 0 on the controller's executor once a capture is marked complete.
 */
package app.files

import callbacks.ValueConsumer
import capture.CaptureOutput
import capture.TargetUpdate
import com.yandex.mobile.ads.impl.b62
import com.yandex.mobile.ads.impl.ek1
import com.yandex.mobile.ads.impl.qf0
import com.yandex.mobile.ads.impl.ub_2
import com.yandex.mobile.ads.impl.vb_2
import com.yandex.mobile.ads.impl.zo
import crop.TargetDraftCrop
import document.scanner.scan.pdf.image.text.activities.GroupActivity
import app.util3.DocumentHelper
import java.io.File
import java.util.Objects
import java.util.concurrent.atomic.AtomicReference

class CallbackDispatchRunnable(
    val kind: Int,
    val target: Any?,
    val argument: Any?
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val captureController = target as ImageCaptureController
                val outputFileResults = argument as CaptureOutput
                // Exactly one of the two callbacks must be set. Having the first only or the
                // second only is accepted; having both or neither throws IllegalStateException.
                if (captureController.getFirstCallback() != null && captureController.getSecondCallback() == null) {
                    // The first callback receives nothing here; it only has to be present
                    Objects.requireNonNull(captureController.getFirstCallback())
                } else if (captureController.getSecondCallback() != null && captureController.getFirstCallback() == null) {
                    // Only the second callback receives the saved output.
                    captureController.getSecondCallback()!!.onFinalResult(outputFileResults)
                } else {
                    throw IllegalStateException("One and only one callback is allowed.")
                }
            }
            1 -> {
                val draftCrop = target as TargetDraftCrop
                // The reference is read when this runs, so the update goes to whatever consumer is
                // stored at that moment, not the one present when the runnable was posted.
                val reference = argument as AtomicReference<*>
                (reference.get() as ValueConsumer).accept(TargetUpdate(draftCrop))
            }
            2 -> ek1.e(target as zo, argument as String)
            3 -> qf0.b(target as qf0, argument as b62)
            4 -> vb_2.b(target as vb_2, argument as ub_2)
            else -> {
                val imageList = target as MutableList<File>
                val activity = argument as GroupActivity
                DocumentHelper.shareImages(imageList, activity)
            }
        }
    }
}
