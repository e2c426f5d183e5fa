package com.vungle.ads

import android.view.View
import app.dialogs.DeleteConfirmDialog
import app.dialogs.SignatureDialog2
import document.scanner.scan.pdf.image.text.R

/**
 * App click listener that R8 moved into this package: kind 3 closes the delete confirmation, any
 * other kind picks the red pen of the signature pad.
 */
class l0_2(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            3 -> (target as DeleteConfirmDialog).dismiss()
            else -> {
                val dialog = target as SignatureDialog2
                dialog.colorRedSelector.visibility = View.VISIBLE
                dialog.colorBlackSelector.visibility = View.GONE
                dialog.colorBlueSelector.visibility = View.GONE
                dialog.etSignaturePad.setPenColor(dialog.resources.getColor(R.color.color_red))
            }
        }
    }
}
