/*
 * Confirms an exit dialog: it sets the exit flag first, so the flag is already true when
 * onBackPressed runs after the dialog closes.
 */
package app.listeners

import android.app.Dialog
import android.view.View
import document.scanner.scan.pdf.image.text.activities.SignatureActivity

class SignatureDialogClickListener(
    private val dialog: Dialog,
    private val activity: SignatureActivity
) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.exitConfirmed = true
        dialog.dismiss()
        activity.onBackPressed()
    }
}
