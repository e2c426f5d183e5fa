package app.listeners

import android.widget.CompoundButton
import app.prefs.AppPreferences
import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.activities.DriveUploadActivity

// Updates the Drive sync flag and the sync status and e-mail labels when the switch changes.
internal class DriveSyncSwitchListener(
    private val activity: DriveUploadActivity,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (isChecked) {
            // Checking the switch allows sync and shows the enabled label; unchecking disallows it
            // and shows the enable prompt.
            activity.syncViewModel().driveAccount.isSysnAllowd = true
            activity.tv_syne.text =
                activity.getString(R.string.cloude_sysn_enabled)
            // Falls back to an empty label when no Drive e-mail is stored.
            activity.tv_email.text = AppPreferences.getInstance(activity).prefs.getString("SysnDriveEmail", "")
        } else {
            activity.syncViewModel().driveAccount.isSysnAllowd = false
            activity.tv_syne.text =
                activity.getString(R.string.enable_cloude_sycn)
            activity.tv_email.text = ""
        }
    }
}
