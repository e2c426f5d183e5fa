package app.progress

import androidx.lifecycle.ViewModel
import app.dialogs.ProgressDialogHelper

/**
 * The screen's hold on the one progress dialog (ProgressDialogHelper): the delete and export jobs
 * close it through here when they end.
 */
class ProgressDialogHolder : ViewModel() {
    fun dismiss() {
        ProgressDialogHelper.dismissProgress()
    }

    /** The page now saved ([page] counts from 0) shows as the dialog's count. */
    fun updateProgress(page: Int) {
        ProgressDialogHelper.updateProgressText(progress1 = (page + 1).toString())
    }
}
