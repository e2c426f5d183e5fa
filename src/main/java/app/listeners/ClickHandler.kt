/*
 * Routes clicks from four different screens through one listener chosen by an integer kind. Kind 0
 * leaves the widget-enabling screen, 1 opens settings from the main activity, 2 selects the PDF
 * export option, and any other value switches the text-to-image pen to blue. The target is cast to
 * the type its kind expects, so a mismatched pair throws ClassCastException on click.
 */
package app.listeners

import android.content.Intent
import android.view.View
import app.dialogs.ExportAsDialogue
import app.dialogs.TextToImageDialogue
import app.helpers.ActivityHelper
import com.zipoapps.teldeza.ui.settings.PHSettingsActivity
import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.activities.EnableAppWidgetActivity
import document.scanner.scan.pdf.image.text.activities.MainActivity

class ClickHandler(val target: Any, val kind: Int) : View.OnClickListener {


    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val obj = target as EnableAppWidgetActivity
                // The isFinishing check stops a repeated tap from running back navigation again on
                // an activity that is already closing.
                if (!obj.isFinishing) {
                    obj.onBackPressed()
                    ActivityHelper.onBackNavigated(obj)
                }
            }
            1 -> {
                val obj = target as MainActivity
                // The isOpen == true test treats a null drawer as closed.
                if (obj.drawerLayout?.isOpen == true) {
                    obj.drawerLayout?.close()
                }
                val settingsConfig = com.zipoapps.teldeza.ui.settings.a_2.a_3(
                    obj.getString(R.string.ph_support_email),
                    obj.getString(R.string.ph_support_email_vip)
                ).a()
                val intent = Intent(obj, PHSettingsActivity::class.java)
                intent.putExtras(settingsConfig.a())
                obj.startActivity(intent)
            }
            2 -> {
                val obj = target as ExportAsDialogue
                obj.exportType = obj.pdfType
                obj.refreshExportType()
                // The chosen option gets the selected colour and a visible border, and the other
                // gets the normal colour and a hidden border.
                obj.pdfLayoutText.setTextColor(obj.resources.getColor(R.color.export_selected_color))
                obj.pdfLayoutBorder.visibility = View.VISIBLE
                obj.imageLayoutText.setTextColor(obj.resources.getColor(R.color.export_normal_color))
                obj.imageLayoutBorder.visibility = View.GONE
            }
            else -> {
                val obj = target as TextToImageDialogue
                obj.etSignaturePad.setTextColor(obj.resources.getColor(R.color.color_blue))
                obj.selecterBlue.visibility = View.VISIBLE
                obj.selectorBlack.visibility = View.GONE
                obj.selectorRed.visibility = View.GONE
            }
        }
    }
}
