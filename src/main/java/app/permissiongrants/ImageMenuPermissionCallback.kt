package app.permissiongrants

import app.helpers.PermissionHelper
import document.scanner.scan.pdf.image.text.activities.MainActivity

/** The media permission was granted from the main screen's image import: the import goes on. */
class ImageMenuPermissionCallback(private val activity: MainActivity) : PermissionHelper.ConfirmCallback {
    override fun onConfirm() {
        activity.bindAllImagePopupMenu()
    }
}
