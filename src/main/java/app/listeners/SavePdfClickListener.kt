/*
 * Gives a PDF the name the user typed, then closes the dialog that holds the editor. An empty name
 * only shows a toast and leaves the dialog open. On Android 10 the file is copied under the new
 * name, scanned into the media store, and a delayed step is posted. On other versions the content
 * row for the URI is updated with the new display name and MIME type. Any exception shows a
 * not-allowed toast, and the dialog is still cancelled.
 */
package app.listeners

import android.app.Dialog
import android.content.ContentValues
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.EditText
import toast.ToastHelper
import app.util3.CameraUtils
import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.activities.ReadPdfFilesActivity
import kotlin.jvm.internal.Ref

class SavePdfClickListener(
    private val editText: EditText,
    private val activity: ReadPdfFilesActivity,
    private val simpleUri: String,
    private val url: Uri,
    private val dialog: Ref.ObjectRef<Dialog>
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (editText.text.length == 0) {
            ToastHelper.showToast(activity, activity.getString(R.string.empty_text))
            return
        }
        try {
            var contentValues = ContentValues()
            val mimeTypeFromExtension = MimeTypeMap.getSingleton().getMimeTypeFromExtension("pdf")
            // The extension is added here, so the user types the name without it; for example,
            // "notes" becomes "notes.pdf".
            contentValues.put("_display_name", editText.text.toString() + ".pdf")
            contentValues.put("mime_type", mimeTypeFromExtension)
            if (Build.VERSION.SDK_INT == 29) {
                val file = CameraUtils.copyWithNewName(
                    activity,
                    editText.text.toString(),
                    simpleUri
                )
                // If the copy returns null, nothing is scanned or posted, but the dialog is still
                // closed below.
                if (file != null) {
                    val absolutePath = file.absolutePath
                    CameraUtils.scanFile(activity, absolutePath, FileSavedCallback.INSTANCE)
                    val handler = Handler()
                    val r0 = androidx.fragment.app.t0_2(2, activity, url)
                    // The follow-up runs 500 ms after the scan is requested, not when the scan
                    // callback fires.
                    handler.postDelayed(r0, 500)
                }
            } else {
                activity.contentResolver.update(url, contentValues, null, null)
                k2.a_2.a(activity).f(activity.loaderId, activity)
            }
        } catch (unused: Exception) {
            ToastHelper.showToast(activity, activity.getString(R.string.not_allowed))
        }
        // The dialog sits in an ObjectRef so it can be assigned after this listener is built; it
        // is cancelled only if it is set and still showing.
        val dialog = this.dialog.element
        if (dialog != null) {
            if (dialog.isShowing) {
                val dialog2 = this.dialog.element
                dialog2!!.cancel()
            }
        }
    }


}
