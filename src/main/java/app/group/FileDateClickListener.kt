/*
 * Handles a tap on a file row's date by passing the row's url to ReadPdfFilesActivity.openPdf; a
 * null url or another host context throws.
 */
package app.group

import android.view.View
import document.scanner.scan.pdf.image.text.activities.ReadPdfFilesActivity
import document.scanner.scan.pdf.image.text.models.FilesModel

class FileDateClickListener (private val holder: FilesAdapter.FileViewHolder, private val model: FilesModel
) : View.OnClickListener {
    override fun onClick(v: View?) {
        (holder.rootView.context as ReadPdfFilesActivity)
            .openPdf((model.url)!!)
    }
}
