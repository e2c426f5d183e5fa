package app.dialogs

import androidx.core.app.ActivityCompat
import app.helpers.PermissionHelper
import app.util3.DocumentHelper
import document.scanner.scan.pdf.image.text.activities.MainActivity
import java.io.File

/** The one-document export's steps on the main screen (exportLaunchCoroutine). */
fun showLoading(activity: MainActivity) = DocumentHelper.showWaitDialog(activity)

/** No storage permission yet: asks for it under the main screen's request code. */
fun askPermission(activity: MainActivity) {
    DocumentHelper.dismissProgress(activity)
    ActivityCompat.requestPermissions(activity, PermissionHelper.storagePermissions(), activity.permissionRequestCode)
}

/** The built PDF goes to the share sheet; the wait dialog closes. */
fun sharePdfFile(activity: MainActivity, file: File) {
    DocumentHelper.dismissProgress(activity)
    DocumentHelper.sharePdfFiles(activity, listOf(file))
}
