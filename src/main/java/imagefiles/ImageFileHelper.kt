package imagefiles

import app.files.AppHelper
import app.listeners.PermissionActivity
import java.io.File

/** The cache image file a page is rendered into before it goes to another screen (OCR). */
object ImageFileHelper {
    fun createCacheImageFile(activity: PermissionActivity): File = with(AppHelper) { activity.createCacheImageFile() }
}
