/*
 * Maps each sync work state onto DriveUploadActivity's sync views: the in-progress indicator, the
 * sync button and the date/status text. Busy states show the indicator, hide the button and write
 * a status message. Finishing, idle and error states reverse the visibility, reset the sync
 * manager's state to Faltu and restore the last sync date from prefs. The class is a one-argument
 * function object, so it can be passed wherever a (SyncWorkState?) -> Unit callback is expected.
 */
package app.listeners

import android.view.View
import androidx.appcompat.app.AlertDialog
import app.prefs.SyncWorkState
import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.activities.DriveUploadActivity
import toast.ToastHelper
import kotlin.jvm.internal.Lambda

/**
 * The Lambda arity of 1 matches the single SyncWorkState? parameter of invoke.
 */
class SyncStateHandler(private val activity: DriveUploadActivity) : Lambda<Unit>(1),
    Function1<SyncWorkState?, Unit> {
    override fun invoke(syncState: SyncWorkState?) {
        // A null state, and any state not listed here, falls to the empty else branch and leaves
        // the views as they are.
        when (syncState) {
            // The seven states from WorkStart to UPLOADFILES share the same visibility change and
            // differ only in the status string they show.
            SyncWorkState.WorkStart -> {
                activity.tv_sysn_in_progress.setVisibility(View.VISIBLE)
                activity.tv_sysn_btn.setVisibility(View.GONE)
                activity.tv_sysn_date.setText(activity.getString(R.string.start_working))
            }

            SyncWorkState.UPLOAD_DATABASE -> {
                activity.tv_sysn_in_progress.setVisibility(View.VISIBLE)
                activity.tv_sysn_btn.setVisibility(View.GONE)
                activity.tv_sysn_date.setText(activity.getString(R.string.uploading_database))
            }

            SyncWorkState.DOWNLOAD_DATABASE -> {
                activity.tv_sysn_in_progress.setVisibility(View.VISIBLE)
                activity.tv_sysn_btn.setVisibility(View.GONE)
                activity.tv_sysn_date.setText(activity.getString(R.string.Downloading_Database))
            }

            SyncWorkState.DOWNLOAD_FILES -> {
                activity.tv_sysn_in_progress.setVisibility(View.VISIBLE)
                activity.tv_sysn_btn.setVisibility(View.GONE)
                activity.tv_sysn_date.setText(activity.getString(R.string.downloading_files))
            }

            SyncWorkState.FOLDER_EXEC -> {
                activity.tv_sysn_in_progress.setVisibility(View.VISIBLE)
                activity.tv_sysn_btn.setVisibility(View.GONE)
                activity.tv_sysn_date.setText(activity.getString(R.string.create_and_upload_database))
            }

            SyncWorkState.DELETE_DUP_FILES -> {
                activity.tv_sysn_in_progress.setVisibility(View.VISIBLE)
                activity.tv_sysn_btn.setVisibility(View.GONE)
                activity.tv_sysn_date.setText(activity.getString(R.string.delete_duplicating_files))
            }

            SyncWorkState.UPLOADFILES -> {
                activity.tv_sysn_in_progress.setVisibility(View.VISIBLE)
                activity.tv_sysn_btn.setVisibility(View.GONE)
                activity.tv_sysn_date.setText(activity.getString(R.string.uploading_files_to_cloude))
            }

            SyncWorkState.WorkDone -> {
                activity.getSyncManager().setState(SyncWorkState.Faltu)
                activity.tv_sysn_in_progress.setVisibility(View.GONE)
                activity.tv_sysn_btn.setVisibility(View.VISIBLE)
                val str: String? = activity.getSyncManager().prefs.getLastSycnDateString()
                // Unlike Non, the date text and the completion toast appear only for a non-null,
                // non-empty date string; otherwise the text keeps the status message written by
                // the previous busy state.
                if (str != null && !str.contentEquals("")) {
                    activity.tv_sysn_date.setText(str)
                    ToastHelper.show(
                        activity,
                        activity.getString(R.string.sync_complete) + " at " + str
                    )
                }
            }

            // Working changes only visibility, so the status text keeps whatever the previous
            // state wrote.
            SyncWorkState.Working -> {
                activity.tv_sysn_in_progress.setVisibility(View.VISIBLE)
                activity.tv_sysn_btn.setVisibility(View.GONE)
            }

            SyncWorkState.Non -> {
                activity.getSyncManager().setState(SyncWorkState.Faltu)
                activity.tv_sysn_in_progress.setVisibility(View.GONE)
                activity.tv_sysn_btn.setVisibility(View.VISIBLE)
                val str: String? = activity.getSyncManager().prefs.getLastSycnDateString()
                // A null date string leaves the text untouched, while an empty or non-empty string
                // is written as it is.
                if (str != null) {
                    if (!str.contentEquals("")) {
                        activity.tv_sysn_date.setText(str)
                    } else {
                        activity.tv_sysn_date.setText("")
                    }
                }
            }

            // Applies the same view reset as Non, then shows an alert reporting that the network
            // is not available.
            SyncWorkState.ErrorInternalNOTAVALABLE -> {
                activity.tv_sysn_in_progress.setVisibility(View.GONE)
                activity.tv_sysn_btn.setVisibility(View.VISIBLE)
                activity.getSyncManager().setState(SyncWorkState.Faltu)
                val str: String? = activity.getSyncManager().prefs.getLastSycnDateString()
                if (str != null) {
                    if (!str.contentEquals("")) {
                        activity.tv_sysn_date.setText(str)
                    } else {
                        activity.tv_sysn_date.setText("")
                    }
                }
                AlertDialog.Builder(activity).setTitle(activity.getString(R.string.sycn_error))
                    .setMessage(activity.getString(R.string.network_not_available))
                    .setPositiveButton(android.R.string.ok, NoOpDialogListener()).show()
            }

            SyncWorkState.WorkingError -> {
                // Applies the same reset as Non, but any exception from the view updates, the
                // state reset or the prefs read is caught and discarded, so the handler returns
                // normally.
                try {
                    activity.tv_sysn_in_progress.setVisibility(View.GONE)
                    activity.tv_sysn_btn.setVisibility(View.VISIBLE)
                    activity.getSyncManager().setState(SyncWorkState.Faltu)
                    val str: String? = activity.getSyncManager().prefs.getLastSycnDateString()
                    if (str != null) {
                        if (!str.contentEquals("")) {
                            activity.tv_sysn_date.setText(str)
                        } else {
                            activity.tv_sysn_date.setText("")
                        }
                    }
                } catch (e: Exception) {
                }
            }

            else -> {}
        }
    }
}
