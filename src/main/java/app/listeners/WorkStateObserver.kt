/*
 * Maps each SyncWorkState to the main screen's sync indicator. Busy states show cons_scyn through
 * CameraUtils and make progress_bar_tint visible. Finished, idle and error states hide only the
 * progress bar. WorkDone, WorkingError, WorkStart and ErrorInternalNOTAVALABLE also start a new
 * background thread each time, running a runnable with a fixed integer code.
 */
package app.listeners

import android.view.View
import app.dispatch.ActionRunnable
import app.prefs.SyncWorkState
import app.tasks.UiActionRunnable
import app.util3.CameraUtils
import app.work.WorkDoneRunnable
import com.google.android.material.checkbox.b_2
import document.scanner.scan.pdf.image.text.activities.MainActivity

/**
 * Because the class implements (SyncWorkState?) -> Unit, an instance can be passed wherever a
 * callback of that shape is expected.
 */
class WorkStateObserver(private val activity: MainActivity) : (SyncWorkState?) -> Unit {
    override fun invoke(value: SyncWorkState?) {
        when (value) {
            // Visibility changes only from GONE, so a bar that is INVISIBLE stays hidden in this
            // and the other busy states.
            SyncWorkState.Working -> {
                CameraUtils.show(activity.cons_scyn)
                if (activity.progress_bar_tint.getVisibility() == View.GONE) activity.progress_bar_tint.setVisibility(
                    View.VISIBLE
                )
            }

            // WorkDoneRunnable runs on a plain Thread, not on the main thread, and a new thread is
            // started every time this state arrives.
            SyncWorkState.WorkDone -> {
                if (activity.progress_bar_tint.getVisibility() == View.VISIBLE) activity.progress_bar_tint.setVisibility(
                    View.GONE
                )
                val thread =
                    Thread(WorkDoneRunnable(activity, 4))
                thread.start()
            }

            // Like Faltu, Non hides only the progress bar and leaves cons_scyn as it is.
            SyncWorkState.Non -> {
                if (activity.progress_bar_tint.getVisibility() == View.VISIBLE) activity.progress_bar_tint.setVisibility(
                    View.GONE
                )
            }

            SyncWorkState.UPLOADFILES -> {
                CameraUtils.show(activity.cons_scyn)
                if (activity.progress_bar_tint.getVisibility() == View.GONE) activity.progress_bar_tint.setVisibility(
                    View.VISIBLE
                )
            }

            SyncWorkState.WorkingError -> {
                // Only the hiding step is inside the try, and its exceptions are ignored, so the
                // ActionRunnable thread with code 5 starts in every case.
                try {
                    if (activity.progress_bar_tint.getVisibility() == View.VISIBLE) activity.progress_bar_tint.setVisibility(
                        View.GONE
                    )
                } catch (ex: java.lang.Exception) {
                }
                val thread1 =
                    Thread(ActionRunnable(activity, 5))
                thread1.start()
            }

            SyncWorkState.UPLOAD_DATABASE -> {
                CameraUtils.show(activity.cons_scyn)
                if (activity.progress_bar_tint.getVisibility() == View.GONE) activity.progress_bar_tint.setVisibility(
                    View.VISIBLE
                )
            }

            SyncWorkState.DOWNLOAD_DATABASE -> {
                CameraUtils.show(activity.cons_scyn)
                if (activity.progress_bar_tint.getVisibility() == View.GONE) activity.progress_bar_tint.setVisibility(
                    View.VISIBLE
                )
            }

            SyncWorkState.DOWNLOAD_FILES -> {
                CameraUtils.show(activity.cons_scyn)
                if (activity.progress_bar_tint.getVisibility() == View.GONE) activity.progress_bar_tint.setVisibility(
                    View.VISIBLE
                )
            }

            SyncWorkState.FOLDER_EXEC -> {
                CameraUtils.show(activity.cons_scyn)
                if (activity.progress_bar_tint.getVisibility() == View.GONE) activity.progress_bar_tint.setVisibility(
                    View.VISIBLE
                )
            }

            // UiActionRunnable with code 4 is started before the bar is shown, and both happen in
            // the same call.
            SyncWorkState.WorkStart -> {
                CameraUtils.show(activity.cons_scyn)
                val thread12 =
                    Thread(UiActionRunnable(activity, 4))
                thread12.start()
                if (activity.progress_bar_tint.getVisibility() == View.GONE) activity.progress_bar_tint.setVisibility(View.VISIBLE)
            }

            SyncWorkState.ErrorInternalNOTAVALABLE -> {
                if (activity.progress_bar_tint.getVisibility() == View.VISIBLE) activity.progress_bar_tint.setVisibility(
                    View.GONE
                )
                // Runs b_2 with argument 3 on a new thread after the bar is hidden.
                val thread_dir =
                    Thread(b_2(activity, 3))
                thread_dir.start()

            }

            SyncWorkState.Faltu -> {
                if (activity.progress_bar_tint.getVisibility() == View.VISIBLE) activity.progress_bar_tint.setVisibility(
                    View.GONE
                )
            }

            // The duplicate-deletion state is treated as busy, like the upload and download
            // states.
            SyncWorkState.DELETE_DUP_FILES -> {  CameraUtils.show(activity.cons_scyn)
                if (activity.progress_bar_tint.getVisibility() == View.GONE) activity.progress_bar_tint.setVisibility(
                    View.VISIBLE
                )
            }

            // A null value changes nothing, so the indicator keeps whatever state it last had.
            null -> {}
        }
    }
}
