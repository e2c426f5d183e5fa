/*
 * Rewrites the open progress dialog's text with a counter built from `groupId` and the pending
 * file count minus one.
 */
package app.pdf.share

import app.dialogs.ProgressDialogHelper
import document.scanner.scan.pdf.image.text.PDFReaderScreenActivity
import document.scanner.scan.pdf.image.text.R

class SaveGroupProgressToast(private val activity: PDFReaderScreenActivity, private val groupId: Int) {
    fun run() {
        // With `groupId` 2 and four pending files, the counter reads 2/3.
        ProgressDialogHelper.getInstance().updateProgressText(
            activity.getString(R.string.converting_file),
            activity.getString(R.string.inserting_to_database),
            (groupId.toString(
                
            ) + "/" + (activity.pendingFiles.size - 1))
        )
    }
}
