/*
 * Routes clicks from several screens through one listener class. The constructor's integer picks a
 * branch, and the branch casts the host object to the type it expects, so each host and number
 * must match or the cast throws ClassCastException. Depending on the branch, the listener opens an
 * image delete confirmation, starts the document preferences screen, adds a signature, sets export
 * quality to the medium level and restyles its four buttons, or toggles a shared PDF flag and
 * forwards the click.
 */
package app.listeners

import app.listeners.ButtonClickListener as DialogDismissListener
import app.listeners.DeleteImageClickListener as DeleteConfirmListener
import app.analytics.AnalyticsLogger
import android.app.Dialog
import android.content.Intent
import android.graphics.BitmapFactory
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.dialogs.ExportDialog
import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.activities.DocumentPreferencesScreenActivity
import document.scanner.scan.pdf.image.text.activities.EditImageActivity
import document.scanner.scan.pdf.image.text.activities.GroupActivity
import document.scanner.scan.pdf.image.text.activities.SignatureActivity
import document.scanner.scan.pdf.image.text.pdfModule.PdfOptionsPanel

/**
 * mListener holds the screen or panel the click acts on. actionType values 0 to 3 select the fixed
 * branches, and any other value falls through to the PDF options branch.
 */
class ActionClickListener(
    private val mListener: Any, private val actionType: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (actionType) {
            0 -> {
                val activityImageEditing =
                    mListener as EditImageActivity
                AnalyticsLogger.tag("EditImage_Screen_Events").log("delete_is_clicked")
                EditImageActivity.prepareView(activityImageEditing.deleteImage)
                activityImageEditing.refreshImage()
                // If decoding runs out of memory, the error is swallowed and cachedBitmap keeps
                // whatever it held before. The dialog is still built and shown.
                try {
                    EditImageActivity.cachedBitmap = BitmapFactory.decodeFile(activityImageEditing.imagePath)
                } catch (outOfMemoryError: OutOfMemoryError) {
                }
                val dialog = Dialog(activityImageEditing)
                dialog.setContentView(R.layout.custom_dialoge)
                dialog.setTitle(activityImageEditing.resources.getString(R.string.delete))
                val tvTitle = dialog.findViewById<TextView>(R.id.tvDialogTitle)
                tvTitle.text =
                    activityImageEditing.resources.getString(R.string.are_you_sure_you_want_to_delete)
                val btnDelete = dialog.findViewById<Button>(R.id.btnYes)
                val btnCancel = dialog.findViewById<Button>(R.id.btnNo)
                // Cancel receives only the dialog, while Delete receives both the activity and the
                // dialog, so the actual removal is left to that listener once the user confirms.
                btnCancel.setOnClickListener(
                    DialogDismissListener(
                        dialog,
                        1
                    )
                )
                btnDelete.setOnClickListener(
                    DeleteConfirmListener(
                        activityImageEditing,
                        dialog
                    )
                )
                dialog.show()
            }

            1 -> {
                val activityGroup = mListener as GroupActivity
                AnalyticsLogger.tag("GroupActivity_Event").log("on Setting button clicked")
                activityGroup.startActivity(
                    Intent(
                        activityGroup,
                        DocumentPreferencesScreenActivity::class.java
                    )
                )
            }

            2 -> {
                val signatureActivity = mListener as SignatureActivity
                AnalyticsLogger.tag("SgntreActvty_Event").log("Add Signature clicked")
                signatureActivity.addSignature()
            }

            3 -> {
                val exportDialog = mListener as ExportDialog
                // Both setters get 70. Which one runs depends only on whether the shared quality
                // mode equals 104.
                if (ExportDialog.qualityMode == 104) {
                    exportDialog.getViewModel().settings().applyDefaultQuality(70)
                } else {
                    exportDialog.getViewModel().settings().applyCustomQuality(70)
                }

                // The medium button gets the filled background and the low and high buttons get
                // the transparent one, which marks medium as selected. Premium keeps its own
                // style.
                exportDialog.qualityLow
                    .setBackground(exportDialog.getResources().getDrawable(R.drawable.green_rounded_transparent_bg))
                exportDialog.qualityMedium
                    .setBackground(exportDialog.getResources().getDrawable(R.drawable.small_green_round_s))
                exportDialog.qualityHigh
                    .setBackground(exportDialog.getResources().getDrawable(R.drawable.green_rounded_transparent_bg))
                exportDialog.qualityPremium
                    .setBackground(exportDialog.getResources().getDrawable(R.drawable.small_green_round_premium))
            }

            else -> {
                val cArrowIcon = mListener as PdfOptionsPanel
                val bInsideShadow = cArrowIcon.getOptionsListener()
                // With no options listener, the click does nothing and the flag is left unchanged.
                // Otherwise the flag is flipped before forwarding, so the listener already sees
                // the new value.
                if (bInsideShadow != null) {
                    PdfOptionsPanel.Companion.setPdfFlag(!PdfOptionsPanel.Companion.getPdfFlag())
                    bInsideShadow.onOptionClicked(v)
                }
            }
        }
    }
}
