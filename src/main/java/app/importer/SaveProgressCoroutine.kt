/*
 * Shows database-insert progress for the PDF import as the zero-based item index over the last
 * index, so three images read 0/2, 1/2, 2/2.
 */
package app.importer

import app.dialogs.ProgressDialogHelper
import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.pdfModule.PDFViewActivity

fun saveProgressCoroutine(activity: PDFViewActivity, i: Int){
    ProgressDialogHelper.getInstance().updateProgressText(
        activity.applicationContext.getString(R.string.converting_file),
        activity.getString(R.string.inserting_to_database),
        i.toString() + "/" + ((activity.imageItems.size-1).toString())
    )
}
