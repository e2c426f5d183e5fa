package app.listeners

import app.analytics.AnalyticsLogger
import android.app.Dialog
import android.view.View
import android.widget.Toast
import app.dialogs.DeleteFileDialog
import app.dialogs.SignatureDialog2
import app.dispatch.DeleteFilesRunnable
import app.group.FolderDocsAdapter
import app.util3.DocumentHelper
import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.activities.CropSignatureModifyActivity
import document.scanner.scan.pdf.image.text.activities.MainActivity
import document.scanner.scan.pdf.image.text.activities.QrResultActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref.BooleanRef

/**
 * Shared [View.OnClickListener] for several screens.
 *
 * The [kind] parameter selects which action to execute, and [target] is cast
 * to the expected type before use.
 *
 * @param target The context object; cast to the appropriate type based on [kind].
 * @param kind   The action kind.
 * @see CropSignatureModifyActivity
 * @see MainActivity
 * @see QrResultActivity
 * @see FolderDocsAdapter.DocViewHolder
 * @see DeleteFileDialog
 * @see SignatureDialog2
 */
class ClickHandler3(private val target: Any, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        // Each kind expects its own target type, and a mismatched target throws ClassCastException
        // at click time. Any kind outside 0–5 is treated as a SignatureDialog2.
        when (kind) {
            0 -> {
                val activity = target as CropSignatureModifyActivity
                // A fresh flag set to true is created for every click and handed to the save
                // coroutine.
                val clickFlag = BooleanRef().apply { element = true }
                // The save runs in the activity's own coroutine scope on the main dispatcher, so
                // it follows that scope's lifecycle.
                activity.launch(Dispatchers.Main) {
                    CropSignatureSaveCoroutine(activity, clickFlag)
                }
            }
            1 -> {
                val dialog = target as Dialog
                dialog.dismiss()
            }
            2 -> {
                val activity = target as MainActivity
                AnalyticsLogger.tag("Home_Screen_Events").event("new_folder_button_clicked")
                activity.createNewFolder(false)
            }
            3 -> {
                val activity = target as QrResultActivity
                AnalyticsLogger.tag(activity.screenTag).event("Copy QR Code text Button clicked")
                DocumentHelper.copyToClipboard(activity, activity.resultText)
                Toast.makeText(activity, activity.getString(R.string.text_copied), Toast.LENGTH_SHORT).show()
            }
            4 -> {
                val holder = target as FolderDocsAdapter.DocViewHolder
                // This delegates to the row's normal layout, so the same click handling runs as
                // for a direct tap on it.
                holder.rootNormalLayout.performClick()
            }
            5 -> {
                val dialog = target as DeleteFileDialog
                // Deletion runs on a new plain thread rather than a coroutine, so it is not tied
                // to any scope's cancellation.
                Thread(DeleteFilesRunnable(dialog, 1)).start()
            }
            else -> {
                val dialog = target as SignatureDialog2
                dialog.dismiss()
            }
        }
    }
}
