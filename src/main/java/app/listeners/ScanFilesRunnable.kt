/*
 * Finishes a save of group images: it dismisses the progress dialog, asks the media scanner to
 * index the saved paths, and then either hands the files to a callback runnable on the UI thread
 * or shows a toast with the outcome.
 */
package app.listeners

import android.media.MediaScannerConnection
import android.widget.Toast
import app.dialogs.ProgressDialogHelper
import app.files.CallbackDispatchRunnable
import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.activities.GroupActivity
import java.io.File

class ScanFilesRunnable (
    val imgFiles: ArrayList<File>,
    val groupActivity: GroupActivity,
    val showResult: Boolean
) : Runnable {

    override fun run() {
        ProgressDialogHelper.dismissProgress()
        val message = if (imgFiles.isNotEmpty()) {
            val paths = imgFiles.map { it.absolutePath }.toTypedArray()

            // No MIME types are passed, so the scanner works them out from the paths; the listener
            // gets each scan result.
            MediaScannerConnection.scanFile(
                groupActivity.applicationContext,
                paths,
                null,
                MediaScanListener()
            )

            if (showResult) {
                groupActivity.runOnUiThread(CallbackDispatchRunnable(5, imgFiles, groupActivity))
                // The early return skips the toast; an empty list always ends in the no-files
                // message.
                return
            }

            R.string.al_files_saved
        } else {
            R.string.no_files_saved_2
        }
        Toast.makeText(groupActivity, groupActivity.getString(message), Toast.LENGTH_SHORT).show()
    }
}
