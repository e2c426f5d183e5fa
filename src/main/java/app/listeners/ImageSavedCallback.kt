/*
 * Handles a CameraX capture that has been written to disk by routing on the camera activity's
 * state, all on the main dispatcher. In batch mode it either opens the crop/edit screen to retake
 * an existing item, passing it the saved file path and the next item, or stores the captured list
 * in the session holder and finishes the camera screen. Outside batch mode it hands the image to
 * the activity's own capture handler. Both paths dismiss the progress indicator.
 */
package app.listeners

import android.content.Intent
import android.os.Handler
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.activities.CameViewActivity
import document.scanner.scan.pdf.image.text.activities.CropingModifiedActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import app.prefs.ScanSessionHolder
import toast.ToastHelper
import app.util3.DocumentHelper
import java.io.File

class ImageSavedCallback(private val activity: CameViewActivity, private val file: Ref.ObjectRef<File>) :
    ImageCapture.OnImageSavedCallback {

    override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {


        activity.launch(Dispatchers.Main) {
            launch(Dispatchers.Main) {

                if (activity.isBatchMode) {

                    val isEditImage: Boolean = activity.isEditImage
                    val listGry = activity.capturedFiles

                    // The editor is opened only when editing is enabled and a next item exists;
                    // otherwise even an edit session finishes the camera screen.
                    if (isEditImage && activity.itemFileNext != null) {

                        val toEdit = Intent(activity, CropingModifiedActivity::class.java)
                        toEdit.putExtra("EDIT_ACTIVITY_NAME", "EDIT")
                        toEdit.putExtra("CRAMRA_RETAKE_IMAGE", true)
                        activity.filePath = file.element.toString()
                        toEdit.putExtra("ITEM_FILE_NEXT", activity.itemFileNext)
                        toEdit.putExtra("EDIT_ACTIVITY_FILE_NAME", activity.filePath)

                        // Both batch branches publish the captured list to the session holder
                        // before leaving this screen.
                        ScanSessionHolder.getInstance().setCapturedFiles(listGry)

                        try {
                            // The editor's result comes back to the camera activity under request
                            // code 1234.
                            activity.startActivityForResult(toEdit, 1234)
                        } catch (e: Exception) {
                            ToastHelper.showToast(
                                activity, activity.getString(R.string.error_occured)
                            )
                        }
                    } else {
                        ScanSessionHolder.getInstance().setCapturedFiles(listGry)
                        // A positive resultIndex selects the finish path that carries that index;
                        // zero or below uses the default finish.
                        if (activity.resultIndex > 0) CameViewActivity.finishWithIndex(
                            activity,
                            activity.resultIndex
                        ) else CameViewActivity.finishDefault(activity)
                    }
                    DocumentHelper.dismissProgress(activity)
                    // The list is cleared one second later, and the clear is skipped if the
                    // activity is already finishing by then.
                    Handler().postDelayed({
                        if (!activity.isFinishing) {
                            activity.capturedFiles.clear()
                        }
                    }, 1000)
                } else {
                    activity.handleCapturedImage()
                    DocumentHelper.dismissProgress(activity)
                }
            }
        }
    }

    override fun onError(error: ImageCaptureException) {

    }
}
