/*
 * Handles several unrelated click actions in one listener class, with clickType choosing the
 * action and classInstance cast to the concrete screen or dialog that action needs. The pairing of
 * clickType and classInstance passed to the constructor must match, or the cast throws
 * ClassCastException. Type 0 drives a camera capture: it creates a cache file, records it, and
 * passes the same file holder to ImageSavedCallback. A fixed timer then ends the progress display.
 * Other types dismiss dialogs, go back, or advance a tutorial.
 */
package app.listeners

import android.app.Dialog
import android.os.Handler
import android.view.View
import app.dialogs.OcrRetakeDialog
import androidx.camera.core.ImageCapture
import app.files.AppHelper
import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.activities.CameViewActivity
import document.scanner.scan.pdf.image.text.activities.GroupActivity
import document.scanner.scan.pdf.image.text.activities.MainActivity
import document.scanner.scan.pdf.image.text.activities.ProcessOcrActivity
import document.scanner.scan.pdf.image.text.activities.SignatureActivity
import app.analytics.AnalyticsLogger
import app.util3.DocumentHelper
import java.io.File
import kotlin.jvm.internal.Ref

class ButtonClickListener(private val classInstance: View.OnCreateContextMenuListener,private val clickType: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Values other than 0 to 4 all fall into the last branch, which casts to OcrRetakeDialog.
        when (clickType) {
            0 -> {
                val activityRef_1 = classInstance as CameViewActivity
                AnalyticsLogger.tag("Camera_Screen_Events").log("camera_capture_button_clicked")
                DocumentHelper.showProgress(
                    activityRef_1.activity,
                    activityRef_1.getString(R.string.processing)
                )
                // Disabling layoutCaptureImage here blocks further taps on it while this capture
                // is pending.
                activityRef_1.layoutCaptureImage.isEnabled = false
                // The file sits in a Ref holder so ImageSavedCallback shares the same reference as
                // this method.
                val file = Ref.ObjectRef<File>()
                file.element = AppHelper.run { activityRef_1.createCacheImageFile() }
                // The file joins capturedFiles before takePicture writes anything to it.
                activityRef_1.capturedFiles.add(file.element)
                val utiles = ImageCapture.OutputFileOptions.Builder(file.element).build()
                // cameraExecutor!! throws if the executor is null. The save outcome is reported
                // through ImageSavedCallback on that executor.
                activityRef_1.imageCapture?.takePicture(utiles, activityRef_1.cameraExecutor!!, ImageSavedCallback(activityRef_1,file))
                // The 1000 ms delay is fixed and does not depend on when the image save finishes.
                Handler().postDelayed({
                    DocumentHelper.dismissProgress(activityRef_1)
                    activityRef_1.preventEnabledCapture()
                }, 1000)
            }
            1 -> {
                val dialogInstance = classInstance as Dialog
                dialogInstance.dismiss()
            }
            2 -> {
                val activityRef_1 = classInstance as GroupActivity
                // Skipping onBackPressed on a finishing activity avoids a second back navigation.
                if(!activityRef_1.isFinishing){
                    activityRef_1.onBackPressed()
                }
            }
            3 -> {
                val activityRef_1 = classInstance as MainActivity
                AnalyticsLogger.tag("Home_Screen_Events").log("Tutorial_Next_button_is_clicked")
                // showNextTutorial runs before spotlight.next(), so both steps advance on one tap.
                activityRef_1.showNextTutorial()
                activityRef_1.spotlight.next()
            }
            4 -> SignatureActivity.onActionClicked(classInstance as SignatureActivity)
            else -> {
                val classInstance_2 = classInstance as OcrRetakeDialog
                // Only a dialog whose contxt is ProcessOcrActivity reacts. For any other context
                // the click does nothing. The dialog is dismissed before the activity finishes.
                if (classInstance_2.contxt is ProcessOcrActivity) {
                    classInstance_2.dismiss()
                    (classInstance_2.contxt as ProcessOcrActivity).finish()
                }
            }
        }
    }
}
