/*
 * Shows the sync interval setting as text on the upload screen, mapping each stored code from 0 to
 * 5 to a string resource.
 */
package app.listeners

import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.activities.DriveUploadActivity

class IntervalTextUpdater(
    private val activity: DriveUploadActivity
) : () -> Unit {

    override fun invoke() {
        val interval = activity.getSyncManager().settings.dataSysnInterval

        // A value outside 0 to 5 matches no branch, so the label keeps whatever text it had
        // before.
        when (interval) {
            0 -> activity.tv_interval_time.text = activity.getString(R.string.daily)
            1 -> activity.tv_interval_time.text = activity.getString(R.string.only_tab)
            2 -> activity.tv_interval_time.text = activity.getString(R.string.one_hour)
            3 -> activity.tv_interval_time.text = activity.getString(R.string.two_hour)
            4 -> activity.tv_interval_time.text = activity.getString(R.string.weekly)
            5 -> activity.tv_interval_time.text = activity.getString(R.string.monthly)
        }
    }

}
