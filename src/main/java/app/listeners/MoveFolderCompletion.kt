/*
 * Runs after a move-to-folder attempt finishes. It hides the progress dialog, shows a success or
 * nothing-moved toast, and closes any MoveToFolderDialog still shown under the "MoveToDialogue"
 * tag.
 */
package app.listeners

import android.widget.Toast
import app.dialogs.MoveToFolderDialog
import app.dialogs.FolderOpenCallback as LoadingDialog
import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.activities.MainActivity
import kotlin.jvm.internal.Ref

class MoveFolderCompletion(val flagged: Ref.BooleanRef, val progressDialog: LoadingDialog?, val activity: MainActivity) : Runnable {
    override fun run() {
        // The UI is refreshed only when the shared flag reports that files moved.
        val stringForMessage: Int = if (flagged.element) {
            progressDialog?.hide()
            activity.refreshUi()
            R.string.folder_moved_success
        } else {
            progressDialog?.hide()
            R.string.no_files_moved_6
        }
        Toast.makeText(activity, activity.getString(stringForMessage), Toast.LENGTH_SHORT).show()
        val existingDialog = activity.supportFragmentManager.findFragmentByTag("MoveToDialogue")
        // The is-check also covers a missing fragment, since findFragmentByTag returns null then.
        if (existingDialog is MoveToFolderDialog) {
            existingDialog.dismiss()
        }
    }
}
