package app.listeners

import android.app.Dialog
import android.view.View
import document.scanner.scan.pdf.image.text.activities.ProcessOcrActivity

class ProcessOcrDismissListener(private val ocrActivity: ProcessOcrActivity, private val dialog: Dialog) : View.OnClickListener {
    /**
     * The flag is set and the dialog dismissed before onBackPressed runs, so the back handling
     * sees the confirmed flag.
     */
    override fun onClick(view: View) {
        // Mark the exit as confirmed before going back
        ocrActivity.exitConfirmed = true
        dialog.dismiss()

        // Call onBackPressed after the dialog has been dismissed
        ocrActivity.onBackPressed()
    }
}
