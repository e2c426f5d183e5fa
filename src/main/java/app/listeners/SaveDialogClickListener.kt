package app.listeners

import android.app.Dialog
import android.view.View
import document.scanner.scan.pdf.image.text.activities.SignatureActivity

/**
 * Closes the dialog first and then fires the signature screen's save button as if the user had
 * tapped it.
 */
class SaveDialogClickListener(private val dialog: Dialog, private val activity: SignatureActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
        activity.ivSaveImage.performClick()
    }
}
