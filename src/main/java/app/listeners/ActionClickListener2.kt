/*
 * One click listener serves four screens, and actionType decides both the behaviour and the class
 * target is cast to. 0 switches the camera screen to single mode, 1 starts the signature save
 * coroutine, 2 dismisses the delete dialog, and any other value selects image output in the export
 * dialog. If target is not the class that actionType expects, the cast throws ClassCastException.
 */
package app.listeners

import android.view.View
import app.analytics.AnalyticsLogger
import app.dialogs.DeleteDialog
import app.dialogs.ExportDialog
import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.activities.CameViewActivity
import document.scanner.scan.pdf.image.text.activities.SaveImageLogicCoroutine
import document.scanner.scan.pdf.image.text.activities.SignatureActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * Only 0, 1 and 2 have their own branches, so 3, a negative value or any larger value all reach
 * the export branch.
 */
class ActionClickListener2(val target: Any?, val actionType: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (actionType == 0) {
            val cameraActivity = target as CameViewActivity
            AnalyticsLogger.tag("Camera_Screen_Events").log("single_mode_clicked")
            // The flag is set first, and then the multi-mode layout and indicator are hidden with
            // GONE, so they take no layout space.
            cameraActivity.singleMode = true
            cameraActivity.getMultiModeLayout().visibility =  View.GONE;
            cameraActivity.getMultiModeIndicator().visibility =  View.GONE;
        }else if (actionType == 1) {
            val target = target as SignatureActivity
            val suffix = Ref.IntRef()
            val dateNowStr = SimpleDateFormat("ssmmhhddMM").format(Calendar.getInstance().time)
            dateNowStr.toLong()

            suffix.element= suffix.element
            // The coroutine context adds the activity's job to the main dispatcher, so cancelling
            // that job also cancels the save.
            target.launch(Dispatchers.Main + target.job) {
                SaveImageLogicCoroutine(target, suffix).invokeSuspend(this)
            }
        }else if (actionType == 2) {
            val target = target as DeleteDialog
            target.dismiss()
        }else{
            val target = target as ExportDialog
            // qualityMode is a static field on ExportDialog, so 104 is shared by every instance,
            // and it is set before clickSelectedQuality is called.
            ExportDialog.qualityMode= 104
            target.clickSelectedQuality()
            // The PDF option gets the normal colour and loses its border, and the image option
            // gets the selected colour and a visible border.
            target.pdfLayoutText.setTextColor(target.getResources().getColor(R.color.export_normal_color))
            target.pdfLayoutBorder.setVisibility(View.GONE)
            target.imageLayoutText.setTextColor(target.getResources().getColor(R.color.export_selected_color))
            target.imageLayoutBorder.setVisibility(View.VISIBLE)
        }
    }
}
