/*
 * Routes a click to one of six screen-specific actions, chosen by the integer type given at
 * construction, with parent cast to the class that branch expects. A mismatched parent fails with
 * ClassCastException at click time, and every type other than 0 to 4 is treated as an export
 * dialog. The branches open dialogs, check storage permission before adding a page, start a
 * background task, or set export quality to 100 and restyle the quality buttons.
 */
package app.ui

import android.view.View
import app.dialogs.DeleteGroupDialog
import app.dialogs.ExportDialog
import app.dialogs.TextToImageDialogue
import app.events.DelayedRunnable
import app.helpers.PermissionHelper
import app.analytics.AnalyticsLogger
import com.applovin.exoplayer2.m.p_2
import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.activities.EditImageActivity
import document.scanner.scan.pdf.image.text.activities.GroupActivity
import document.scanner.scan.pdf.image.text.activities.SignatureActivity

class OptionClickListener(
    private val parent: Any,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(p0: View?) {
        when (type) {
            0 -> {
                val dialog = parent as com.zipoapps.teldeza.ui.rate.e_2
                com.zipoapps.teldeza.e_2.a_2.a().h.l("negative")
                // dismissAllowingStateLoss avoids the IllegalStateException that a plain dismiss
                // can throw once the host's state is saved.
                dialog.dismissAllowingStateLoss()
            }
            1 -> {
                val activity = parent as EditImageActivity
                AnalyticsLogger.tag("EditImage_Screen_Events").log("add_signature_is_clicked")
                EditImageActivity.sendFirebaseEvent(activity.addSignature)
                activity.findSignature()
            }
            2 -> {
                val activity = parent as GroupActivity
                // Adds the blank page only when every storage permission is already granted;
                // otherwise it requests them, passing p_2(activity) along with the request.
                if (PermissionHelper.hasPermissions(activity, PermissionHelper.storagePermissions())) {
                    activity.handleAddBlankPage(0, true)
                } else {
                    PermissionHelper.requestPermissions(activity, activity.storagePermissionRequest, p_2(activity))
                }
            }
            3 -> {
                val activity = parent as SignatureActivity
                AnalyticsLogger.tag("SgntreActvty_Event").log("Create Text signature clicked")
                val title = activity.getString(R.string.text)
                val supportFragmentManager = activity.supportFragmentManager
                // Drops a previously shown text dialog before opening a new one
                val transaction = androidx.fragment.app.a_2(supportFragmentManager)
                val fragment = supportFragmentManager.findFragmentByTag("TextToImageDialogue")
                if (fragment != null) {
                    transaction.l(fragment)
                }
                transaction.c()
                val textDialog = TextToImageDialogue()
                textDialog.arguments = androidx.recyclerview.widget.f_2.a("title", title)
                // Shows the dialog under the same tag the lookup above searches for, so the next
                // click can find it.
                textDialog.show(activity.supportFragmentManager, "TextToImageDialogue")
            }
            4 ->{
                val dialog = parent as DeleteGroupDialog
                // Runs DelayedRunnable on a new thread rather than on the thread handling the
                // click.
                Thread(DelayedRunnable(dialog, 5)).start()
            }
            else ->{
                val exportQualityDialog = parent as ExportDialog
                // The quality changes to 100 only when d_2.b() returns true; otherwise the premium
                // dialog is shown and nothing else changes.
                if (com.zipoapps.teldeza.d_2.b()) {
                    if (ExportDialog.qualityMode == 103) {
                        exportQualityDialog.viewModel.exportSettings().setPdfQuality(100)
                    }
                    else{
                        exportQualityDialog.viewModel.exportSettings().setImageQuality(100)
                    }

                    // Resets low, medium and high to the transparent style and marks premium as
                    // the selected button.
                    exportQualityDialog.qualityLow.background =
                        exportQualityDialog.resources.getDrawable(R.drawable.green_rounded_transparent_bg)
                    exportQualityDialog.qualityMedium.background =
                        exportQualityDialog.resources.getDrawable(R.drawable.green_rounded_transparent_bg)
                    exportQualityDialog.qualityHigh.background =
                        exportQualityDialog.resources.getDrawable(R.drawable.green_rounded_transparent_bg)
                    exportQualityDialog.qualityPremium.background =
                        exportQualityDialog.resources.getDrawable(R.drawable.small_green_round_s)
                } else {
                    exportQualityDialog.openPremiumDialogue.showPremium()
                }
            }
        }
    }

}
