package handlers

import android.content.Intent
import android.view.View
import document.scanner.scan.pdf.image.text.activities.ReadPdfFilesActivity

/**
 * The PDF list's prompt (kind 4, from Android 11, where the list can't read the device's files):
 * the document picker opens for one PDF, its answer comes back under the list's pick request code.
 */
class RootClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val activity = target as ReadPdfFilesActivity
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "application/pdf"
        @Suppress("DEPRECATION")
        activity.startActivityForResult(intent, activity.pickPdfRequestCode)
    }
}
