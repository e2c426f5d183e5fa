package ui

import android.widget.Toast
import app.dialogs.CreateFolderDialog
import document.scanner.scan.pdf.image.text.R

/**
 * UI step of the create-folder dialog posted from its worker thread: kind 4 says the name is taken
 * and leaves the dialog open for another name.
 */
class DialogActionRunnable(private val dialog: CreateFolderDialog, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 4) {
            Toast.makeText(dialog.appContext, dialog.getString(R.string.folder_name_already_exists), Toast.LENGTH_SHORT).show()
            dialog.folderNameInput?.requestFocus()
        }
    }
}
