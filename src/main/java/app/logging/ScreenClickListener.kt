/*
 * Dispatches clicks by kind: closing the overlay panel, closing the drawer and opening the widget
 * setup screen, dismissing dialogs, setting PDF image quality to 100, and moving to the checked
 * folder. Each kind casts target to the type it expects, so a mismatched pair of target and kind
 * throws ClassCastException at click time.
 */
package app.logging

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.Toast
import app.analytics.AnalyticsLogger
import app.dialogs.CreateFolderDialog
import app.dialogs.MoveToFolderDialog
import app.helpers.ActivityHelper
import com.yandex.mobile.ads.impl.t0_2
import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.activities.EnableAppWidgetActivity
import document.scanner.scan.pdf.image.text.activities.MainActivity
import document.scanner.scan.pdf.image.text.activities.SettingDisplayPdfScreenActivity

// One listener class serves several screens; kind picks the action for target.
class ScreenClickListener(
    private val target: Any,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (this.kind) {
            0 -> {
                target as OverlayPanelView
                target.onCloseClick.invoke()
            }
            1 -> t0_2.d(target as t0_2, view)
            2 -> {
                target as MainActivity
                val reviewManager = target.drawerLayout
                // The drawer is closed only if it is open; the widget screen starts either way.
                if (reviewManager != null && reviewManager.isOpen) {
                    val reviewManager1 = target.drawerLayout
                    if (reviewManager1 != null) {
                        reviewManager1.close()
                    }
                }
                target.startActivity(
                    Intent(
                        target,
                        EnableAppWidgetActivity::class.java
                    )
                )
            }
            3 -> {
                // Any Dialog subclass works here, unlike kind 5, which needs a CreateFolderDialog.
                target as Dialog
                target.dismiss()
            }
            4 -> {
                target as SettingDisplayPdfScreenActivity
                // The event is logged before the check, so it is recorded even when the premium
                // offer opens instead.
                AnalyticsLogger.withTag(target.eventName).log("Scan Quality 100\\% set")
                if (com.zipoapps.teldeza.d_2.b()) {
                    // On this branch the labels, the stored preference and all four tile
                    // backgrounds change together. Only the premium tile gets the selected
                    // drawable, and the other three get the transparent one.
                    target.tvWidth.setText("100%")
                    target.tvHeight.setText("100%")
                    target.preferencesLazy.value.imageQualityPdf = 100
                    target.qualityLow.background =
                        target.resources.getDrawable(R.drawable.green_rounded_transparent_bg)
                    target.qualityMedium.background =
                        target.resources.getDrawable(R.drawable.green_rounded_transparent_bg)
                    target.qualityHigh.background =
                        target.resources.getDrawable(R.drawable.green_rounded_transparent_bg)
                    target.qualityPremium.background =
                        target.resources.getDrawable(R.drawable.small_green_round_s)
                } else {
                    ActivityHelper.openPremiumOffer(
                        target
                    )
                }
            }
            5 -> {
                target as CreateFolderDialog
                target.dismiss()
            }
            else -> { //move to folder dialog
                target as MoveToFolderDialog
                // RadioGroup returns -1 when no button is checked; otherwise the checked button's
                // id is passed to moveToFolder as is.
                val currentRadioButton: Int = target.foldersList.checkedRadioButtonId
                // When nothing is checked, a toast appears. When a folder is checked but the host
                // is not MainActivity, the click does nothing and the dialog stays open.
                if (currentRadioButton == -1) {
                    Toast.makeText(
                        target.hostContext,
                        target.getString(R.string.no_folder_selected),
                        Toast.LENGTH_SHORT
                    ).show()
                } else if (target.hostContext is MainActivity) {
                    (target.hostContext as MainActivity).moveToFolder(
                        currentRadioButton,
                        null
                    )
                }
            }
        }
    }
}
