/*
 * Routes a click by mode and casts target to the type that mode expects, so a mismatched pair
 * throws ClassCastException on click. Mode 0 goes back, 1 toggles the brightness panel, 2 opens
 * the language screen, 3 picks the one-column layout and 4 closes settings. Any other mode sets
 * the quality to 75 on an ExportAsDialogue.
 */
package app.listeners

import android.content.Intent
import android.view.View
import app.dialogs.ExportAsDialogue
import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.activities.DriveUploadActivity
import document.scanner.scan.pdf.image.text.activities.FiltersModifyActivity
import document.scanner.scan.pdf.image.text.activities.LanguageActivity
import document.scanner.scan.pdf.image.text.activities.MainActivity
import document.scanner.scan.pdf.image.text.activities.OCRActivity
import document.scanner.scan.pdf.image.text.activities.SettingDisplayPdfScreenActivity

class ViewClickDispatcher(private val target: Any, private val mode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> (target as DriveUploadActivity).run {
                if (!isFinishing) onBackPressed()
            }
            1 -> (target as FiltersModifyActivity).run {
                // Toggles only between GONE and VISIBLE, so an INVISIBLE panel becomes GONE.
                if (rl_root_britness.visibility == View.GONE) {
                    rl_root_britness.visibility = View.VISIBLE
                } else {
                    rl_root_britness.visibility = View.GONE
                }
            }
            2 -> (target as MainActivity).run {
                // Closes an open drawer before leaving, so the drawer is not still open when the
                // screen is shown again.
                if (drawerLayout!=null && drawerLayout?.isOpen!!) {
                    drawerLayout?.close()
                }
                startActivity(Intent(this, LanguageActivity::class.java))
            }
            3 -> (target as OCRActivity).run {
                isOneColumn = true
              oneColumnTick.visibility = View.VISIBLE
              twoColumnTick.visibility = View.GONE
            }
            4 -> SettingDisplayPdfScreenActivity.finishIfAlive(target as SettingDisplayPdfScreenActivity)
            else -> (target as ExportAsDialogue).run {

                // Inside run, this is the dialog, so the dialog's own mode is compared here, not
                // the dispatcher's mode. From settings the 75 is stored as the default quality;
                // otherwise it is stored only as the export quality.
                if (this.mode == modeFromSettings) {
                    settings.prefs.setDefaultQuality(75)
                }
                else {
                    settings.prefs.setExportQuality(75)
                }
                qualityLow.background = resources.getDrawable(R.drawable.green_rounded_transparent_bg)
                qualityMedium.background = resources.getDrawable(R.drawable.green_rounded_transparent_bg)
                qualityHigh.background = resources.getDrawable(R.drawable.small_green_round_s)
                qualityPremium.background = resources.getDrawable(R.drawable.small_green_round_premium)
            }
        }
    }
}
