/*
 * Dispatches one click to one of four behaviours, chosen by the kind code given at construction,
 * and casts the untyped target to the class that behaviour expects. Kind 0 asks a crop screen to
 * confirm a delete. Kind 1 opens the camera on the main screen, or requests permissions first.
 * Kind 2 deletes the selected files from a dialog in a background coroutine. Any other value
 * switches a signature pad to the dark pen. If the kind does not match the target's real class,
 * the cast throws a ClassCastException.
 */
package app.listeners

import android.app.AlertDialog
import android.view.View
import app.analytics.AnalyticsLogger
import app.dialogs.DeleteConfirmDialog
import app.dialogs.SignatureDialog2
import app.helpers.PermissionHelper
import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.activities.CropingModifiedActivity
import document.scanner.scan.pdf.image.text.activities.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ClickHandler4(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val cropingModifiedActivity = target as CropingModifiedActivity
                AnalyticsLogger.forScreen("Cropping_Screen_Events").logEvent("delete_button_clicked")
                // The delete runs only if the user picks yes, through CropDeleteListener; no just
                // closes the dialog.
                AlertDialog.Builder(cropingModifiedActivity)
                    .setMessage(cropingModifiedActivity.getString(R.string.are_you_sure_you_want_to_delete))
                    .setPositiveButton(android.R.string.yes, CropDeleteListener(cropingModifiedActivity))
                    .setNegativeButton(android.R.string.no, null).setIcon(android.R.drawable.ic_dialog_alert).show()
            }
            1 -> {
                val mainActivity2 = target as MainActivity
                mainActivity2.layoutCameraCV.clearAnimation()
                mainActivity2.layoutMsgTv.setVisibility(View.GONE)
                // The camera starts only when every required permission is already held; otherwise
                // ActionDispatcher with code 1 is passed as the callback for the permission
                // request.
                if (PermissionHelper.hasPermissions(mainActivity2, PermissionHelper.requiredPermissions())) {
                    mainActivity2.startCamera()
                } else {
                    PermissionHelper.requestPermissions(mainActivity2, mainActivity2.getPermissionLauncher(), ActionDispatcher(mainActivity2, 1))
                }
            }
            2 -> {
                val dialog = target as DeleteConfirmDialog
                val hostContext = dialog.hostContext
                // If the host is not a MainActivity, nothing is deleted, but the dialog is still
                // dismissed below.
                if (hostContext is MainActivity) {
                    val mainActivity = hostContext
                    // The job joins the activity's job and runs on the IO dispatcher, so the file
                    // deletion stays off the main thread.
                    mainActivity.launch(Dispatchers.IO + mainActivity.job) {
                        DeleteSelectedFilesCoroutine(mainActivity).invoke(this)
                    }
                }
                dialog.dismiss()
            }
            else -> {
                // Every kind other than 0, 1 and 2 ends up here, not only 3.
                val dialog2 = target as SignatureDialog2
                dialog2.colorRedSelector.setVisibility(View.GONE)
                dialog2.colorBlackSelector.setVisibility(View.VISIBLE)
                dialog2.colorBlueSelector.setVisibility(View.GONE)
                // Only the black selector stays visible, so it marks the pen color being set.
                dialog2.etSignaturePad.setPenColor(dialog2.getResources().getColor(R.color.lightBlack))
            }
        }
    }
}
