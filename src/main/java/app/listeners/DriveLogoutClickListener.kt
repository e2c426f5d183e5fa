/*
 * Runs on any dialog button, since `which` is not checked. It shows a non-cancelable progress
 * dialog and asks the GoogleSignInClient held in the shared ObjectRef to sign out. The rest
 * happens in the completion callback, which updates the views, clears the stored Drive name,
 * e-mail and check flag, and resets the sync view model, but only while the activity is not
 * finishing. Exceptions in either stage are swallowed, so a failure shows no message.
 */
package app.listeners

import android.app.ProgressDialog
import android.content.DialogInterface
import android.view.View
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.tasks.OnCompleteListener
import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.activities.DriveUploadActivity
import app.prefs.SyncWorkState
import app.prefs.AppPreferences
import toast.ToastHelper
import kotlin.jvm.internal.Ref.ObjectRef

// Signs out of Google Drive, then resets the sync views and the stored Drive account data.
internal class DriveLogoutClickListener(
    private val activity: DriveUploadActivity,
    private val signInClientRef: ObjectRef<GoogleSignInClient>,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        try {
            val progressDialog = ProgressDialog(activity)
            progressDialog.setTitle(activity.getString(R.string.logout) + " ...")
            progressDialog.setCancelable(false)
            progressDialog.show()
            // A complete listener fires whether sign-out succeeded or failed, so the reset below
            // runs either way. Passing the activity ties the callback to that activity's
            // lifecycle.
            signInClientRef.element.signOut().addOnCompleteListener(activity,
                OnCompleteListener<Void?> {
                    try {
                        if (!activity.isFinishing) {
                            activity.root_login.visibility = View.VISIBLE
                            activity.root_information.visibility = View.GONE
                            activity.tv_sysn_date.text = ""
                            progressDialog.cancel()
                            AppPreferences.getInstance(activity)
                                .putString("SysnDriveName", "")
                            AppPreferences.getInstance(activity)
                                .putString("SysnDriveEmail", "")
                            AppPreferences.getInstance(activity)
                                .putBoolean("SysnDriveCheck", false)
                            activity.syncViewModel()
                                .setWorkState(SyncWorkState.Faltu)
                            activity.syncViewModel().driveAccount.logout()
                            ToastHelper.show(
                                activity,
                                activity.getString(R.string.logout)
                            )
                        }
                        // This sits outside the isFinishing check, so it runs in every case, and
                        // cancelAllWork cancels every WorkManager job of the app, not only the
                        // sync work.
                        val manager = androidx.work.WorkManager.getInstance(activity.applicationContext)
                        manager.cancelAllWork()
                    } catch (e: java.lang.Exception) {
                    }
                })
        } catch (exception: java.lang.Exception) {
        }
    }
}
