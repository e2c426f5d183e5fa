package app.permissiongrants

import app.dispatch.UiDispatchRunnable
import app.helpers.PermissionHelper
import document.scanner.scan.pdf.image.text.activities.MainActivity

/** The media permission was granted from the main screen's image import: the import goes on. */
class ImageMenuPermissionCallback(private val activity: MainActivity) : PermissionHelper.ConfirmCallback {
    override fun onConfirm() {
        activity.bindAllImagePopupMenu()
    }

    /** Refused: the "storage permission required" toast. */
    override fun onDenied() {
        UiDispatchRunnable(activity, 5).run()
    }
}
