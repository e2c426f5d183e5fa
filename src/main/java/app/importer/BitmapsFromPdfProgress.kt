/*
 * Pushes loading text and a page counter, read from the viewer's renderer, into the shared
 * progress dialog.
 */
package app.importer

import app.dialogs.ProgressDialogHelper
import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.pdfModule.PDFViewActivity

class BitmapsFromPdfProgress(private val activity: PDFViewActivity, private val currentPage: Int) {

    fun update() {
        // Counter is the stored page over the renderer's page count, e.g. page 3 of 12 shows "3/12
        // ".
        ProgressDialogHelper.updateProgressText(
            activity.getString(R.string.loading_and_creating_page),
            activity.getString(R.string.preparing_page),
            currentPage.toString() + "/" + activity.pdfRenderer!!.getPageCount() + " "
        )
    }
}
