package app.listeners

import android.content.DialogInterface
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.util3.AppUtils
import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.activities.DriveUploadActivity
import document.scanner.scan.pdf.image.text.googleDrive.DriveManager
import toast.ToastHelper

/**
 * Dialog click listener of [DriveUploadActivity] that starts the Drive sync.
 *
 * It checks if the device has connectivity via [AppUtils.hasNetworkConnection].
 * If a connection is available and sync is allowed by the activity's settings,
 * a [DriveManager] one-time work request is enqueued.
 *
 * @param activity The [DriveUploadActivity] reference used as context.
 * @see AppUtils.hasNetworkConnection
 * @see DriveManager
 * @see DriveUploadActivity
 */
class DriveUploadDialogListener2(private val activity: DriveUploadActivity) : DialogInterface.OnClickListener {

    /**
     * Evaluates network connectivity and enqueues the Drive upload worker if allowed.
     *
     * Three outcomes:
     * | Condition | Action |
     * |---|---|
     * | No network | Show the network error message |
     * | Network available + sync allowed | Enqueue [DriveManager] one-time work request |
     * | Network available + sync not allowed | Show a message consisting of a single space |
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        // The default message is a single space. It is what gets shown when the network is up but
        // sync is not allowed.
        var errorMessage: String? = " "
        if (!AppUtils.hasNetworkConnection(activity)) {
            errorMessage = activity.getString(R.string.networ_error)
        } else if (activity.getAppSettings().preferences.isSysnAllowed()) {
            val builder = OneTimeWorkRequest.Builder(DriveManager::class.java)
            builder.addTag("WorkManagerID")
            val driveWorkRequest = builder.build()
            // Each click enqueues a new request, and the shared tag lets all of them be queried or
            // cancelled together.
            WorkManager.getInstance(activity).enqueue(driveWorkRequest)
            // Returning here means a successful enqueue shows no toast.
            return
        }
        ToastHelper.show(activity, errorMessage)
    }
}
