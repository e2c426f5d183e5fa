package app.callbacks

import app.helpers.PermissionHelper
import app.tasks.ContextTaskRunnable
import document.scanner.scan.pdf.image.text.activities.MainActivity

/** The media permission was granted from the main screen's import menu: the menu opens. */
class MediaMenuPermissionCallback(private val activity: MainActivity) : PermissionHelper.ConfirmCallback {
    override fun onConfirm() {
        activity.bindMediaPopupMenu()
    }

    /** Refused: the "storage permission required" toast. */
    override fun onDenied() {
        ContextTaskRunnable(activity, 5).run()
    }
}
