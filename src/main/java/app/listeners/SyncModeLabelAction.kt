/*
 * Sets the drive upload screen's sync-mode label from the stored network mode, which can be Wi-Fi,
 * cellular or either.
 */
package app.listeners

import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.activities.DriveUploadActivity

class SyncModeLabelAction(val activity: DriveUploadActivity) : Function0<Unit> {
    override fun invoke() {
        // Any mode other than 0, 1 or 2 leaves the label text unchanged.
        if (activity.syncSettings().networkMode() == 0) {
            activity.tv_sys_mode_check.text = activity.getString(R.string.wifi)
        } else if (activity.syncSettings().networkMode() == 1) {
            activity.tv_sys_mode_check.text = activity.getString(R.string.celler)
        } else if (activity.syncSettings().networkMode() == 2) {
            activity.tv_sys_mode_check.text = activity.getString(R.string.wifi_or_celler)
        }
    }
}
