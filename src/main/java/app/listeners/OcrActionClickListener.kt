/*
 * Routes clicks from three screens by an integer type. 0 opens the camera in CameViewActivity, or
 * asks for permissions first; 1 copies the OCR text in ProcessOcrActivity; any other value
 * dismisses an OcrFailedDialog.
 */
package app.listeners

import android.view.View
import android.widget.Toast
import app.util3.DocumentHelper
import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.activities.CameViewActivity
import document.scanner.scan.pdf.image.text.activities.ProcessOcrActivity
import app.dialogs.OcrFailedDialog
import app.analytics.AnalyticsLogger
import app.helpers.PermissionHelper

class OcrActionClickListener(val activity: Any, val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The caller must pair type with the matching object, because each branch casts activity
        // and a mismatch throws ClassCastException.
        when (type) {
            0 -> {
                activity as CameViewActivity
                if (PermissionHelper.hasPermissions(activity, PermissionHelper.requiredPermissions())) {
                    CameViewActivity.openCamera(activity)
                } else {
                    // Passes a CameraRefreshListener as the callback for this permission request.
                    PermissionHelper.requestPermissions(activity, activity.cameraPermissions(), CameraRefreshListener(activity))
                }
            }
            1 -> {
                activity as ProcessOcrActivity
                AnalyticsLogger.forEvent("PrcssOcrActvty_Event").logEvent("on Copy Text clicked")
                // The toast appears only for non-blank text, but the flag and the clipboard copy
                // below run either way.
                if (activity.ocrTextEditor!!.text.trim().length > 0) {
                    Toast.makeText(activity, activity.getString(R.string.text_copied), Toast.LENGTH_SHORT).show()
                }
                activity.textCopied = true
                DocumentHelper.copyToClipboard(activity, activity.ocrTextEditor!!.text.toString())
            }
            else -> {
                activity as OcrFailedDialog
                activity.dismiss()
            }
        }
    }
}
