/*
 * Routes clicks from several screens to one handler chosen by an integer action code, casting the
 * untyped target to the screen or dialog that action expects. Branches delegate to a screen
 * method, dismiss a dialog or change views directly. The camera branch stores the captured files
 * in ScanSessionHolder before opening them, or toasts when there are none. The export branch sets
 * the shared ExportDialog.qualityMode before calling clickSelectedQuality and then styles the PDF
 * option as selected.
 */
package com.yandex.mobile.ads.features.debugpanel.ui

import android.view.View
import com.zipoapps.teldeza.ui.rate.RateBarDialog
import app.dialogs.ExportDialog
import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.activities.CameViewActivity
import document.scanner.scan.pdf.image.text.activities.EditImageActivity
import document.scanner.scan.pdf.image.text.activities.SignatureActivity
import app.util3.DrawableConverter
import app.analytics.AnalyticsLogger
import app.prefs.ScanSessionHolder
import toast.ToastHelper

// Click listener shared by several screens; [action] selects which handler runs.
class ClickDispatcher(
    private val target: Any,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> IntegrationInspectorActivity.handleViewClick(target as IntegrationInspectorActivity, v)
            1 -> (target as RateBarDialog).dismissAllowingStateLoss()
            2 -> {
                val it = target as CameViewActivity
                AnalyticsLogger.tag("Camera_Screen_Events").log("captured_images_group_clicked")
                val list = it.capturedFiles
                // An empty list shows the no_item_found toast and opens nothing.
                if (list.size > 0) {
                    // Filled before either open call below.
                    ScanSessionHolder.getInstance().setFiles(list)
                    val index = it.pendingIndex
                    // Only a positive pending index opens at that position; 0 or below opens the
                    // default view.
                    if (index > 0) {
                        CameViewActivity.openCapturedImagesAt(it, index)
                    } else {
                        CameViewActivity.openCapturedImages(it)
                    }
                } else {
                    val message = it.getString(R.string.no_item_found)
                    ToastHelper.show(it, message)
                }
            }
            3 -> {
                // The back press is skipped once the activity is finishing.
                if (!(target as EditImageActivity).isFinishing) {
                    target.onBackPressed()
                }
            }
            4 -> {
                val it = target as SignatureActivity
                // The bitmap is applied first, then the add-signature panel is hidden.
                it.applySignatureBitmap(DrawableConverter.getBitmap(it, R.drawable.ic_radio_image))
                it.root_add_signature.visibility = View.GONE
            }
            else -> {
                val it = target as ExportDialog
                // A static field, written before clickSelectedQuality is called.
                ExportDialog.qualityMode = 103
                it.clickSelectedQuality()
                it.pdfLayoutText.setTextColor(
                    it.resources.getColor(R.color.export_selected_color)
                )
                // PDF gets the selected colour and a visible border while image gets the normal
                // colour and a hidden border, so only one looks selected.
                it.pdfLayoutBorder.visibility = View.VISIBLE
                it.imageLayoutText.setTextColor(
                    it.resources.getColor(R.color.export_normal_color)
                )
                it.imageLayoutBorder.visibility = View.GONE
            }
        }
    }
}
