/*
 * Handles clicks by integer type: a positive rating, opening the crop screen for the current page,
 * showing the export and signature dialogs, dismissing the delete dialog, picking the 75 quality
 * level, or showing the PDF option menu. parent is cast to the class each branch needs, so a wrong
 * pairing throws ClassCastException on click. The dialog branches look up any fragment already
 * under their tag, hand it to the transaction, and show the new dialog under that same tag. The
 * crop branch records the selected index on the activity and passes the chosen file through intent
 * extras and ScanSessionHolder.
 */
package app.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.dialogs.DeleteGroupDialog
import app.dialogs.ExportDialog
import app.dialogs.SignatureDialog
import app.helpers.ActivityHelper as DialogHelper
import app.analytics.AnalyticsLogger
import app.prefs.ScanSessionHolder
import toast.ToastHelper
import app.util2.RateHelper
import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.activities.CropingModifiedActivity
import document.scanner.scan.pdf.image.text.activities.EditImageActivity
import document.scanner.scan.pdf.image.text.activities.GroupActivity
import document.scanner.scan.pdf.image.text.activities.SignatureActivity
import document.scanner.scan.pdf.image.text.pdfModule.PDFViewActivity
import java.io.File

class RateAndDialogClickListener(
    private val parent: Any,
    private val type: Int
) : View.OnClickListener{


    override fun onClick(p0: View?) {
        when(type){
            0 -> {
                val thisDialog = parent as com.zipoapps.teldeza.ui.rate.e_2
                // True only when the arguments hold arg_rate_source equal to relaunch; missing
                // arguments or a missing key give null, which compares false.
                val cameFromFlow =
                    thisDialog.arguments?.getString("arg_rate_source", null) == "relaunch"
                RateHelper.openRateFlow(cameFromFlow, thisDialog.requireActivity())
                com.zipoapps.teldeza.e_2.a_2.a().h.l("positive")
                com.zipoapps.teldeza.e_2.a_2.a().j.q("Rate_us_positive")
                thisDialog.d = true
                thisDialog.dismissAllowingStateLoss()
            }

            1 -> {
                val activity = parent as EditImageActivity
                AnalyticsLogger.tag("EditImage_Screen_Events").log("cropping_is_clicked")
                EditImageActivity.sendFirebaseEvent(activity.expandImage)

                val newFilesArrayList31 = ArrayList<File>()
                val intent = Intent(
                    activity,
                    CropingModifiedActivity::class.java
                )
                intent.putExtra("EDIT_ACTIVITY_NAME", "EDIT")
                // Reads the entry at the slider's current position, so that index must lie within
                // list_for_best.
                val originalFilePath: String =
                    (activity.list_for_best).get(activity.photoSlider.currentItem).originalFilePath
                // Falls back to the processed file, then to an empty path
                val selectedFilePath: String = if (originalFilePath.isNotEmpty()) {
                    originalFilePath
                } else if ((activity.list_for_best).get(activity.photoSlider.currentItem).filePath != null) {
                    (activity.list_for_best).get(activity.photoSlider.currentItem).filePath
                } else {
                    ""
                }
                // The list always holds exactly one file, even File("") when neither path exists.
                newFilesArrayList31.add(File(selectedFilePath))


                // Records the cropped page's index both on this activity and in the static field.
                activity.selected_item_value = activity.photoSlider.currentItem
                EditImageActivity.selected_item_value_static = activity.photoSlider.currentItem
                intent.putExtra(
                    "ITEM_FILE_NEXT",
                    activity.item_file_next
                )
                intent.putExtra(
                    "EDIT_ACTIVITY_FILE_NAME",
                    selectedFilePath
                )
                // Passes the one-file list to the session holder before the crop screen is
                // launched.
                ScanSessionHolder.getInstance().updateAllFiles(newFilesArrayList31)
                // Any exception from the launch is caught and shown as a generic error toast; the
                // result returns under request code 1250.
                try {
                    activity.startActivityForResult(intent, 1250)
                } catch (e: Exception) {
                    ToastHelper.showToast(activity, activity.getString(R.string.error_occured))
                }
            }
            2 -> {
                val activity = parent as GroupActivity
                val supportFragmentManager = activity.supportFragmentManager
                // Drops a previously shown export dialog before opening a new one
                val transaction = androidx.fragment.app.a_2(supportFragmentManager)
                val fragment = supportFragmentManager.findFragmentByTag("SaveAsFile")
                if (fragment != null) {
                    transaction.l(fragment)
                }
                transaction.c()
                val exportDialog = ExportDialog()
                exportDialog.arguments = Bundle()
                // The dialog is shown only while the activity reports it is active and not
                // finishing; otherwise it is built and then dropped.
                if (activity.isScreenActive && !activity.isFinishing) {
                    DialogHelper.beforeShow()
                    exportDialog.show(transaction, "SaveAsFile")
                }
            }
            3 -> {
                val activity = parent as SignatureActivity
                AnalyticsLogger.tag("SgntreActvty_Event").log("Create Signature clicked")
                val title = activity.getString(R.string.draw)
                val supportFragmentManager = activity.supportFragmentManager
                // Drops a previously shown signature dialog before opening a new one
                val transaction = androidx.fragment.app.a_2(supportFragmentManager)
                val fragment = supportFragmentManager.findFragmentByTag("SignatureDialogue")
                if (fragment != null) {
                    transaction.l(fragment)
                }
                transaction.c()
                val signatureDialog = SignatureDialog()
                signatureDialog.arguments = androidx.recyclerview.widget.f_2.a("title", title)
                // Unlike the export branch, only isFinishing is checked here.
                if (!activity.isFinishing) {
                    signatureDialog.show(transaction, "SignatureDialogue")
                }
            }
            4 ->{
                val dialog = parent as DeleteGroupDialog
                // Dismisses at once, whereas type 4 in OptionClickListener runs a DelayedRunnable
                // on a new thread.
                dialog.dismiss()
            }
            5 ->{
                val exportQualityDialog = parent as ExportDialog
                // A qualityMode of 103 (PDF) sets PDF quality; any other mode (104, images) sets image quality.
                if (ExportDialog.qualityMode == 103) {
                    exportQualityDialog.viewModel.exportSettings().setPdfQuality(75)
                }
                else{
                    exportQualityDialog.viewModel.exportSettings().setImageQuality(75)
                }
                // Marks high as selected and gives premium its own premium style; unlike the 100
                // level in OptionClickListener, 75 is set with no check first.
                exportQualityDialog.qualityLow.background =
                    exportQualityDialog.resources.getDrawable(R.drawable.green_rounded_transparent_bg)
                exportQualityDialog.qualityMedium.background =
                    exportQualityDialog.resources.getDrawable(R.drawable.green_rounded_transparent_bg)
                exportQualityDialog.qualityHigh.background =
                    exportQualityDialog.resources.getDrawable(R.drawable.small_green_round_s)
                exportQualityDialog.qualityPremium.background =
                    exportQualityDialog.resources.getDrawable(R.drawable.small_green_round_premium)
            }
            else ->{
                // Any type other than 0 to 5 lands here, so parent must be a PDFViewActivity.
                PDFViewActivity.showOptionMenu(parent as PDFViewActivity)
            }

        }
    }
}
