/*
 * Dispatches toolbar and dialog clicks by kind: opening the error log view, toggling the camera
 * grid, sharing recognized text, and closing a failed-recognition dialog together with its screen.
 */
package app.logging

import android.view.View
import app.analytics.AnalyticsLogger
import app.dialogs.OcrFailedDialog
import app.util3.DocumentHelper
import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.activities.CameViewActivity
import document.scanner.scan.pdf.image.text.activities.ProcessOcrActivity

class ToolbarClickListener(
    private val target: Any,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (this.kind) {
            0 -> {
                target as ErrorIndicator
                // Only showLog changes; publishState stores the copy and hands it to every
                // LogViewModel listener.
                target.viewModel.publishState(target.viewModel.state.copy(showLog = true))
            }
            1 -> {
                target as CameViewActivity
                AnalyticsLogger.withTag("Camera_Screen_Events").log("grid_button_clicked")
                // The flag flips first, so the branch below applies the new value: off becomes on
                // with the selected icon, and on becomes off with the plain icon.
                target.isGridOn = !target.isGridOn
                if (target.isGridOn) {
                    target.grid.setGrid(true)
                    target.iv_grip.setImageDrawable(
                        target.getDrawable(
                            R.drawable.ic_grid_seleted
                        )
                    )
                } else {
                    target.iv_grip.setImageDrawable(target.getDrawable(R.drawable.ic_grid_new))
                    target.grid.setGrid(false)
                }
            }
            2 -> {
                target as ProcessOcrActivity
                AnalyticsLogger.withTag("PrcssOcrActvty_Event")
                    .log("on Share text is clicked")
                DocumentHelper.shareText(
                    target,
                    target.ocrEditText?.text.toString()
                )
            }
            else -> { //ocr failed dialog
                target as OcrFailedDialog
                // If the dialog's context is not a ProcessOcrActivity, the click is ignored and
                // the dialog stays open; otherwise both the dialog and the activity close.
                if (target.contxt is ProcessOcrActivity) {
                    target.dismiss()
                    (target.contxt as ProcessOcrActivity).finish()
                }
            }
        }
    }
}
