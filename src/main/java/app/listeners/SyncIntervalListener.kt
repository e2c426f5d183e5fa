/*
 * Handles the choice of sync interval in a dialog. Each of six radio ids re-checks its button in
 * the dialog's ratio_group, stores a code in the sync settings' dataSysnInterval, and then calls
 * appRated. Ids outside these six change nothing.
 */
package app.listeners

import android.app.Dialog
import android.content.Context
import android.widget.RadioGroup
import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.activities.DriveUploadActivity
import kotlin.jvm.internal.Ref

class SyncIntervalListener(
    private val dialog: Dialog,
    private val appRated: () -> Unit,
    private val context: Ref.ObjectRef<Context?>
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // Codes do not follow the order of the list: only_when_i_tap stores 1, one_h 2, two_hour
        // 3, daily 0, weekly 4 and monthly 5, so the stored number has meaning only under this
        // mapping.
        when (checkedId) {
            R.id.only_when_i_tap -> {
                dialog.findViewById<RadioGroup>(R.id.ratio_group)
                    .check(R.id.only_when_i_tap)
                (context.element as DriveUploadActivity).getSyncSettings().syncData.dataSysnInterval = 1
                appRated()
            }
            
            R.id.one_h -> {
                dialog.findViewById<RadioGroup>(R.id.ratio_group).check(R.id.one_h)
                (context.element as DriveUploadActivity).getSyncSettings().syncData.dataSysnInterval = 2
                appRated()
            }
            
            R.id.two_hour -> {
                dialog.findViewById<RadioGroup>(R.id.ratio_group).check(R.id.two_hour)
                (context.element as DriveUploadActivity).getSyncSettings().syncData.dataSysnInterval = 3
                appRated()
            }
            
            // daily stores 0 rather than the number after two_hour's 3, so renumbering any branch
            // changes what an existing saved setting means.
            R.id.daily -> {
                dialog.findViewById<RadioGroup>(R.id.ratio_group).check(R.id.daily)
                (context.element as DriveUploadActivity).getSyncSettings().syncData.dataSysnInterval = 0
                appRated()
            }
            
            R.id.weekly -> {
                dialog.findViewById<RadioGroup>(R.id.ratio_group).check(R.id.weekly)
                (context.element as DriveUploadActivity).getSyncSettings().syncData.dataSysnInterval = 4
                appRated()
            }
            
            R.id.monthly -> {
                dialog.findViewById<RadioGroup>(R.id.ratio_group).check(R.id.monthly)
                (context.element as DriveUploadActivity).getSyncSettings().syncData.dataSysnInterval = 5
                // As in every branch, appRated runs after the value is stored, so the callback
                // already sees the new interval.
                appRated()
            }
        }
    }

}
