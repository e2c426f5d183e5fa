package com.google.android.material.datepicker

import android.view.View
import app.dialogs.ExportAsDialog
import document.scanner.scan.pdf.image.text.R

/**
 * App code the shrinker moved into this package: the export dialog's image row (kind 3). The
 * format becomes images (101), the image row looks chosen and the PDF row plain, and the saved
 * image quality is shown.
 */
class f_2(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val dialog = target as ExportAsDialog
        ExportAsDialog.exportFormat = 101
        dialog.pdfLayoutText.setTextColor(dialog.resources.getColor(R.color.export_normal_color))
        dialog.pdfLayoutBorder.visibility = View.GONE
        dialog.imageLayoutText.setTextColor(dialog.resources.getColor(R.color.export_selected_color))
        dialog.imageLayoutBorder.visibility = View.VISIBLE
        dialog.selectQuality()
    }
}
