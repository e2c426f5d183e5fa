package com.vungle.ads

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import app.dialogs.SignatureDialog2
import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.activities.ReadPdfFilesActivity

/**
 * App click listener that R8 moved into this package: kind 3 opens the app's settings page from the
 * PDF list's permission hint, any other kind picks the blue pen of the signature pad.
 */
class k0_2(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            3 -> {
                val activity = target as ReadPdfFilesActivity
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.data = Uri.fromParts("package", activity.packageName, null)
                activity.startActivity(intent)
            }
            else -> {
                val dialog = target as SignatureDialog2
                dialog.colorBlueSelector.visibility = View.VISIBLE
                dialog.colorRedSelector.visibility = View.GONE
                dialog.colorBlackSelector.visibility = View.GONE
                dialog.etSignaturePad.setPenColor(dialog.resources.getColor(R.color.color_blue))
            }
        }
    }
}
