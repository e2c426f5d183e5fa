/*
 * Routes clicks from several screens through one listener class, where kind picks the branch and
 * target is cast to the type that branch expects. Kind 0 hands the click to
 * CropingModifiedActivity. Kind 1 opens a move-to-folder dialog from MainActivity. Kind 2 applies
 * the low quality preset inside ExportAsDialog. Any other kind previews picked photos in
 * NaraePickerActivity. A target whose type doesn't match its kind fails at the cast with a
 * ClassCastException.
 */
package app.listeners

import android.os.Bundle
import android.view.View
import android.widget.Toast
import app.dialogs.ExportAsDialog
import app.dialogs.MoveToFolderDialog
import app.group.GroupListAdapter
import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.activities.CropingModifiedActivity
import document.scanner.scan.pdf.image.text.activities.MainActivity
import document.scanner.scan.pdf.image.text.photopicker.activity.NaraePickerActivity
import document.scanner.scan.pdf.image.text.photopicker.module.SelectedItem
import app.analytics.AnalyticsLogger
import app.helpers.ActivityHelper

/**
 * Every kind other than 0, 1 or 2, including negative values, falls to the photo-picker branch.
 */
class MultiClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> CropingModifiedActivity.handleClick(target as CropingModifiedActivity)
            1 -> {
                val activity = target as MainActivity
                // prepareMoveTo runs before the selection is read, even when nothing turns out to
                // be selected.
                activity.prepareMoveTo()

                val (selected, objects) = GroupListAdapter.createSelectionPair()

                // Counts the true flags over the indices of objects, so selected must be at least
                // as long as objects; for the flags true,false,true the count is 2.
                var selectedCount = 0
                var i = 0
                while (i < objects.size) {
                    if (selected[i]) selectedCount++
                    i++
                }

                if (selectedCount == 0) {
                    Toast.makeText(
                        activity.applicationContext,
                        activity.getString(R.string.please_select_a_file),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    // Drop any move-to dialog that is still attached before showing a new one.
                    val supportFragmentManager = activity.supportFragmentManager
                    val transaction = supportFragmentManager.beginTransaction()
                    val fragment = supportFragmentManager.findFragmentByTag("MoveToDialogue")
                    if (fragment != null) {
                        transaction.remove(fragment)
                    }
                    // The removal and the back-stack entry go into the same transaction that show
                    // commits, so the old dialog leaves as the new one appears.
                    transaction.addToBackStack(null)
                    val dialog = MoveToFolderDialog()
                    dialog.arguments = Bundle()
                    // When canShowDialog returns false, the dialog is built but never shown, and
                    // onDialogShowing is not called.
                    if (MainActivity.canShowDialog(activity.applicationContext)) {
                        ActivityHelper.onDialogShowing()
                        dialog.show(transaction, "MoveToDialogue")
                    }
                }
            }
            2 -> {
                val dialog = target as ExportAsDialog
                if (ExportAsDialog.exportFormat == 101) {
                    dialog.getQualitySettings().settings().setScanQuality(60)
                } else {
                    dialog.getQualitySettings().settings().setExportQuality(60)
                }
                dialog.qualityLow.setBackground(dialog.getResources().getDrawable(R.drawable.small_green_round_s))
                dialog.qualityMedium.setBackground(
                    dialog.getResources().getDrawable(R.drawable.green_rounded_transparent_bg)
                )
                dialog.qualityHigh.setBackground(dialog.getResources().getDrawable(R.drawable.green_rounded_transparent_bg))
                dialog.qualityPremium.setBackground(
                    dialog.getResources().getDrawable(R.drawable.small_green_round_premium)
                )
            }
            else -> {
                val activity = target as NaraePickerActivity
                val imageList = SelectedItem.getImageList()
                // The preview opens only for a non-null, non-empty picker selection, while the
                // analytics event is logged on every click.
                if (imageList != null && !imageList.isEmpty()) {
                    activity.openMode(NaraePickerActivity.PickerMode.Preview, ke.x_2.c)
                }
                AnalyticsLogger.tag("photo_picker").log("all_photo_preview_btn_click")
            }
        }
    }
}
