/*
 * Updates the shared progress dialog with two resource labels and a counter such as "3/10" for
 * page 3 of 10.
 */
package app.importer

import app.dialogs.ProgressDialogHelper
import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.pdfModule.ImportPdfActivity

class BitmapsProgressCoroutine(
    private val activity: ImportPdfActivity,
    private val currentPage: Int,
    private val totalPages: Int
) {

    fun run() {
        // Both labels are looked up from the activity's resources, and the counter is shown
        // exactly as passed in.
        ProgressDialogHelper.updateProgressText(
            activity.getString(R.string.loading_and_creating_page),
            activity.getString(R.string.preparing_page),
            currentPage.toString() + "/" + totalPages
        )
    }
}
