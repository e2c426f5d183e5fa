/*
 * Pushes conversion text and a file counter into the shared progress dialog while imported files
 * are inserted.
 */
package app.importer

import app.dialogs.ProgressDialogHelper
import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.pdfModule.ImportPdfActivity

class SaveGroupFilesProgress(private val activity: ImportPdfActivity, private val current: Int) {

    fun update() {
        // Denominator is list size minus one, e.g. 5 files show "2/4".
        ProgressDialogHelper.updateProgressText(
            activity.applicationContext.getString(R.string.converting_file),
            activity.getString(R.string.inserting_to_database),
            current.toString() + "/" + (activity.getFileList().size - 1) + ""
        )
    }
}
