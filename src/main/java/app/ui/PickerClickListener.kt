/*
 * Handles clicks for several screens by integer type, casting parent to the class each branch
 * needs. The branches dismiss dialogs, start a retake after a camera permission check, add a gap
 * after a storage permission check, or open a date picker for a signature. Types 0 to 3 have their
 * own branches, and any other value is treated as a SignatureDialog to dismiss.
 */
package app.ui

import android.app.DatePickerDialog
import android.view.View
import app.dialogs.SignatureDialog
import app.helpers.PermissionHelper
import app.listeners.SignatureDateSetListener as AddSignatureDateSetListener
import app.analytics.AnalyticsLogger
import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.activities.EditImageActivity
import document.scanner.scan.pdf.image.text.activities.GroupActivity
import document.scanner.scan.pdf.image.text.activities.SignatureActivity
import java.text.SimpleDateFormat
import java.util.Calendar

class PickerClickListener(
    private val parent: Any,
    private val type: Int
) : View.OnClickListener{

    override fun onClick(p0: View?) {
        when(type){
            0->{
                val dialog = parent as com.zipoapps.teldeza.ui.rate.e_2
                // Dismisses without any other call first, unlike the negative-rating branch in
                // OptionClickListener.
                dialog.dismissAllowingStateLoss()

            }
            1->{
                val activity = parent as EditImageActivity
                AnalyticsLogger.tag("EditImage_Screen_Events").log("retake_is_clicked")
                EditImageActivity.sendFirebaseEvent(activity.imageRetake)
                // Starts capture only when CAMERA is already granted; otherwise it requests it
                // with the activity's camera request and an object built from the activity.
                if (PermissionHelper.hasPermissions(activity, arrayOf("android.permission.CAMERA"))) {
                    EditImageActivity.startCameraCapture(activity)
                } else {
                    PermissionHelper.requestPermissions(
                        activity, activity.cameraPermissionRequest,
                        com.google.android.material.bottomsheet.a_2(activity)
                    )
                }
            }
            2->{
                val activity = parent as GroupActivity
                if (PermissionHelper.hasPermissions(activity, PermissionHelper.storagePermissions())) {
                    GroupActivity.handleAddGap(activity)
                } else {
                    PermissionHelper.requestPermissions(
                        activity, activity.storagePermissionRequest,
                        com.applovin.exoplayer2.e.b.c_2(activity)
                    )
                }
            }
            3->{
                val activity = parent as SignatureActivity
                AnalyticsLogger.tag("SgntreActvty_Event").log("Calender signature clicked")
                // Calendar.MONTH is zero-based, which matches what DatePickerDialog expects, so
                // the picker opens on today's date.
                val calendar: Calendar = Calendar.getInstance()
                // The pattern prints day and month without leading zeros and a four-digit year,
                // separated by spaced slashes, using the default locale.
                val mDateFormat: SimpleDateFormat = SimpleDateFormat("d / M / yyyy")
                val datePickerDialog = DatePickerDialog(
                    activity,
                    AddSignatureDateSetListener(activity, mDateFormat),
                    calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH)
                )
                datePickerDialog.setTitle(activity.getString(R.string.select_time))
                datePickerDialog.show()
            }
            else->{
                val fragment = parent as SignatureDialog
                fragment.dismiss()
            }
        }
    }
}
