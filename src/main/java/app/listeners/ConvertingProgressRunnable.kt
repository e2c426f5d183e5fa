/*
 * Runnable that requests garbage collection and then shows "current/total" progress on the shared
 * progress dialog while files convert, with the total shown reduced by two: current 3 and total 7
 * display "3/5".
 */
package app.listeners

import app.dialogs.ProgressDialogHelper
import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.activities.GroupActivity

class ConvertingProgressRunnable(
    private val activity: GroupActivity,
    private val current: Int,
    private val total: Int
) : Runnable {
    override fun run() {
        System.gc()
        ProgressDialogHelper.updateProgress(
            activity.getString(R.string.converting_file),
            "$current/${total - 2}",
            2
        )
    }
}
