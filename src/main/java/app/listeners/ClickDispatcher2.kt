/*
 * Handles clicks for several screens, choosing its behaviour by the integer type given at
 * construction and casting target to the class that type expects. Type 0 ends camera capture, 1
 * dismisses a dialog, 2 resets the signature image and hides the add-signature panel, and any
 * other value starts PDF export from an ExportDialog. If the target does not match its type, the
 * cast throws a ClassCastException on the first click.
 */
package app.listeners

import android.app.Dialog
import android.view.View
import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.activities.CameViewActivity
import document.scanner.scan.pdf.image.text.activities.GroupActivity
import document.scanner.scan.pdf.image.text.activities.SignatureActivity
import app.dialogs.ExportDialog
import app.util3.DrawableConverter
import app.prefs.ScanSessionHolder
import toast.ToastHelper
import app.analytics.AnalyticsLogger
import app.helpers.PermissionHelper

class ClickDispatcher2(
    private val target: View.OnCreateContextMenuListener,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val activity = target as CameViewActivity
                AnalyticsLogger.tag("Camera_Screen_Events").log("done_button_clicked")
                // With no captured files, nothing is added to the session and only a toast
                // appears.
                if (activity.capturedFiles.size > 0) {
                    // The files go into the shared session before either navigation step, so the
                    // next screen can read them.
                    ScanSessionHolder.ScanSessionInstance.getInstance().addFiles(activity.capturedFiles)
                    val position = activity.editPosition
                    // Only a positive editPosition takes the edit-return path, so both 0 and
                    // negative values open the next screen.
                    if (position > 0) {
                        activity.returnEditedPage(position)
                    } else {
                        activity.openNextScreen()
                    }
                } else {
                    ToastHelper.show(activity, activity.getString(R.string.no_item_found))
                }
            }
            1 -> {
                val dialog = target as Dialog
                dialog.dismiss()
            }
            2 -> {
                val activity = target as SignatureActivity
                activity.setSignatureImage(
                    DrawableConverter.getBitmap(
                        activity,
                        R.drawable.ic_close_icon
                    )
                )
                activity.root_add_signature.setVisibility(View.GONE)
            }
            else -> {
                val exportDialog = target as ExportDialog
                // The dialog must be attached to a GroupActivity, or this cast throws.
                val activity = exportDialog.requireAttachedContext() as GroupActivity
                val quality = ExportDialog.qualityMode
                val permissions = PermissionHelper.storagePermissions()
                // With storage permission granted, export starts at once. Otherwise the request
                // goes through the activity's launcher, and GroupDeleteListener is given the same
                // quality and activity.
                if (PermissionHelper.hasPermissions(activity, permissions)) {
                    GroupActivity.exportPdf(quality, activity)
                } else {
                    PermissionHelper.requestPermissions(activity, activity.getPermissionLauncher(), GroupDeleteListener(quality, activity))
                }
                // The dialog closes in both branches, even while a permission request is still
                // pending.
                exportDialog.dismiss()
            }
        }
    }
}
