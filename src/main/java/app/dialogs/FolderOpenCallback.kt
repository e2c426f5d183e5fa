package app.dialogs

/**
 * Given with a folder made from the move dialog: once the selection is in the new folder
 * (groupId), hide() closes the create-folder dialog.
 */
class FolderOpenCallback(private val dialog: CreateFolderDialog, val groupId: Long) {
    fun hide() {
        if (dialog.isAdded) {
            dialog.dismiss()
        }
    }
}
