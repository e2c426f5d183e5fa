package app.handlers

import android.view.View
import app.dialogs.ExportAsDialog
import document.scanner.scan.pdf.image.text.R

/**
 * The export dialog's format rows (kind 5: the PDF row): the format becomes PDF (102), the PDF row
 * looks chosen and the image row plain, and the saved PDF quality is shown.
 */
class LayoutClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val dialog = target as ExportAsDialog
        ExportAsDialog.exportFormat = 102
        dialog.pdfLayoutText.setTextColor(dialog.resources.getColor(R.color.export_selected_color))
        dialog.pdfLayoutBorder.visibility = View.VISIBLE
        dialog.imageLayoutText.setTextColor(dialog.resources.getColor(R.color.export_normal_color))
        dialog.imageLayoutBorder.visibility = View.GONE
        dialog.selectQuality()
    }
}
