/*
 * Handles the choice of network type for Drive sync in a dialog. Each of three radio ids stores a
 * code in the sync settings' connectionDataState, re-checks that button in the dialog's
 * ratio_group, and then calls appRated.
 */
package app.listeners

import android.app.Dialog
import android.content.Context
import android.widget.RadioGroup
import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.activities.DriveUploadActivity
import kotlin.jvm.internal.Ref

class ConnectionTypeListener(
    private val dialog: Dialog,
    private val appRated: () -> Unit,
    private val context: Ref.ObjectRef<Context?>
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // Codes: check_wifi stores 0, celler stores 1 and check_wifi_or_celler stores 2, so the
        // numbers do not follow the button order; any other id changes nothing.
        when (checkedId) {
            R.id.check_wifi -> {
                (context.element as DriveUploadActivity).getSyncSettings().syncData.connectionDataState = 0
                dialog.findViewById<RadioGroup>(R.id.ratio_group).check(R.id.check_wifi)
                appRated()
            }
            
            R.id.check_wifi_or_celler -> {
                (context.element as DriveUploadActivity).getSyncSettings().syncData.connectionDataState = 2
                dialog.findViewById<RadioGroup>(R.id.ratio_group).check(R.id.check_wifi_or_celler)
                appRated()
            }
            
            R.id.celler -> {
                (context.element as DriveUploadActivity).getSyncSettings().syncData.connectionDataState = 1
                dialog.findViewById<RadioGroup>(R.id.ratio_group).check(R.id.celler)
                appRated()
            }
        }
    }
}
