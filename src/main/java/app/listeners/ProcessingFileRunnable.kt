/*
 * Posts a "position/total" progress line with the processing-file text, where total is the list
 * size minus 2: with 6 files and position 3, it shows "3/4".
 */
package app.listeners

import app.dialogs.ProgressDialogHelper
import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.activities.GroupActivity
import document.scanner.scan.pdf.image.text.database.FilesTable

class ProcessingFileRunnable(private val activity: GroupActivity, private val position: Int, val shareableFiles: MutableList<FilesTable>) :Runnable{
    override fun run() {
        ProgressDialogHelper.updateProgress(activity.getString(R.string.processing_file), position.toString() + "/" + (shareableFiles.size - 2), 2)
    }
}
