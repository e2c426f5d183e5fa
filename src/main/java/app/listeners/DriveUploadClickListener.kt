/*
 * Handles the dialog choice for Drive upload. With a network connection and sync allowed in
 * preferences, it enqueues a one-time DriveManager work request tagged WorkManagerID and returns;
 * otherwise it shows a toast.
 */
package app.listeners

import android.content.DialogInterface
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.activities.DriveUploadActivity
import document.scanner.scan.pdf.image.text.googleDrive.DriveManager
import app.util3.AppUtils
import toast.ToastHelper

class DriveUploadClickListener(private val activity: DriveUploadActivity) :
    DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        var message = " "
        if (AppUtils.hasNetworkConnection(activity)) {
            if (activity.getSyncViewModel().preferences.isSysnAllowed()) {
                val builder = OneTimeWorkRequest.Builder(DriveManager::class.java)
                builder.addTag("WorkManagerID")
                val oneTimeWorkRequest: OneTimeWorkRequest = builder.build()
                WorkManager.getInstance(activity).enqueue(oneTimeWorkRequest)
                return
            }
        } else {
            message = activity.getString(R.string.networ_error)
        }
        // Without a network the toast reports the network error; when connected but sync is not
        // allowed, the message stays the initial single space.
        ToastHelper.showToast(activity, message)
    }

}
