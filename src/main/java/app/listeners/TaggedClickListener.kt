/*
 * Handles a second family of click actions, where kind decides how target is cast. The branches
 * cover advancing the crop screen, a permission-gated media menu, the back behaviour on the PDF
 * list, closing the export dialog and clearing a signature pad. The two crop branches receive a
 * shared reference to a fresh cache image file, and the coroutine tasks they start fill in or read
 * that reference.
 */
package app.listeners

import android.view.View
import androidx.appcompat.widget.SearchView
import app.callbacks.MediaMenuPermissionCallback
import app.dialogs.ExportAsDialog
import app.dialogs.SignatureDialog2
import app.helpers.PermissionHelper
import app.files.AppHelper
import java.io.File
import com.github.gcacace.signaturepad.views.SignaturePad
import document.scanner.scan.pdf.image.text.activities.CropingModifiedActivity
import document.scanner.scan.pdf.image.text.activities.MainActivity
import document.scanner.scan.pdf.image.text.activities.ReadPdfFilesActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TaggedClickListener(val target: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val activity = target as CropingModifiedActivity
                val loaderRef = Ref.ObjectRef<File>()
                // A new cache file is created on every click, even when the page list turns out to
                // be empty.
                loaderRef.element = AppHelper.run { activity.createCacheImageFile() }
                val pages = activity.filesList
                if (pages.size > 0) {
                    // With 3 pages, currentPosition 2 is the last page, so CropLastPageTask runs
                    // with a completion flag; earlier positions step forward with
                    // CropNextPageTask.
                    if (activity.currentPosition + 1 == pages.size) {
                        val flagRef = Ref.BooleanRef()
                        activity.launch(
                            Dispatchers.Main + activity.contextElement,
                            block = CropLastPageTask(activity, flagRef, loaderRef)
                        )
                    } else {
                        activity.launch(
                            Dispatchers.Main + activity.contextElement,
                            block = CropNextPageTask(activity, loaderRef)
                        )
                    }
                }
            }
            1 -> {
                val activity = target as MainActivity
                if (PermissionHelper.hasPermissions(activity, PermissionHelper.requiredPermissions())) {
                    activity.bindMediaPopupMenu()
                } else {
                    PermissionHelper.requestPermissions(
                        activity,
                        activity.mediaPermissionRequester(),
                        MediaMenuPermissionCallback(activity)
                    )
                }
            }
            2 -> {
                val activity = target as ReadPdfFilesActivity
                // Nothing happens once the activity is finishing, which avoids touching views that
                // are being torn down.
                if (!activity.isFinishing) {
                    val searchView: SearchView = activity.searchview
                    // The first back press only collapses an open search field, and a second press
                    // performs the normal back navigation.
                    if (!searchView.isIconified) {
                        searchView.isIconified = true
                        activity.searchview.onActionViewCollapsed()
                    } else {
                        activity.onBackPressed()
                    }
                }
            }
            3 -> (target as ExportAsDialog).dismiss()
            else -> {
                // Every kind other than 0 to 3 assumes the target is the signature dialog.
                val signaturePad: SignaturePad = (target as SignatureDialog2).etSignaturePad
                signaturePad.clear()
            }
        }
    }
}
