/*
 * Handles clicks by integer type. 0 logs and switches CameViewActivity into QR mode; 1 swaps
 * ProcessOcrActivity's normal toolbar for the search toolbar and brings up the keyboard; any other
 * value dismisses an OcrRetakeDialog.
 */
package app.listeners

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.dialogs.OcrRetakeDialog
import document.scanner.scan.pdf.image.text.activities.CameViewActivity
import document.scanner.scan.pdf.image.text.activities.ProcessOcrActivity
import app.analytics.AnalyticsLogger

class QrSearchClickListener(val activity: Any, val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                activity as CameViewActivity
                AnalyticsLogger.forEvent("Camera_Screen_Events").logEvent("qr_mode_button_clicked")
                activity.switchToQrMode()
            }
            1 -> {
                activity as ProcessOcrActivity
                AnalyticsLogger.forEvent("PrcssOcrActvty_Event").logEvent("on Search Clicked")
                activity.normalToolbarBar.visibility = View.GONE
                activity.searchToolbarBar.visibility = View.VISIBLE

                //Show Software keyboard
                try {
                    val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
                } catch (e: Exception) {
                }
                // Focus is requested after the keyboard call, and a null searchInput is skipped.
                activity.searchInput?.requestFocus()
            }
            else -> {
                activity as OcrRetakeDialog
                activity.dismiss()
            }
        }
    }
}
