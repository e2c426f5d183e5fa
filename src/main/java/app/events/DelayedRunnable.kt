/*
 * Deletes a folder picked in the delete-folder dialog, then reports on the UI thread. run looks
 * the group up by the dialog's id and gathers child documents only for a folder-typed group. It
 * passes each group to deleteGroup, which writes deletion records, removes the page files, then
 * the rows.
 */
package app.events

import android.app.Activity
import android.widget.Toast
import app.dialogs.DeleteGroupDialog
import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.activities.MainActivity
import document.scanner.scan.pdf.image.text.database.AppDatabase
import document.scanner.scan.pdf.image.text.database.DeleteImagesTable
import document.scanner.scan.pdf.image.text.database.GroupTable
import java.io.File

/**
 * The delete-folder dialog's delete (kind 5), on a worker thread: the folder's documents with
 * their page files and rows, then the folder, each recorded for the Drive sync; then the main
 * screen goes back to the root, or the document screen closes (ActivityActionRunnable).
 */
class DelayedRunnable(private val dialog: DeleteGroupDialog, private val kind: Int) : Runnable {
    override fun run() {
        // Only kind 5 does anything; any other kind returns at once without touching the dialog.
        if (kind != 5) return
        val repository = dialog.repository
        val db = repository.database()
        val folder = db.groupDao().getGroupById(dialog.groupId)
        if (folder != null) {
            val groups = if (folder.folderType == "FOLDER_TYPE_FOLDER") {
                db.groupDao().getGroupsInFolder(folder.groupId)
            } else {
                ArrayList()
            }
            // groups + folder puts the folder last, so its contents go before it; two documents
            // inside make three deletions.
            for (group in groups + folder) {
                deleteGroup(db, group)
            }
            repository.setSysnOnUpdateOrDeleteFile()
        }
        // This runs even when no folder was found, so the dialog still closes.
        val host = dialog.requireHostContext() as Activity
        host.runOnUiThread {
            Toast.makeText(host, host.getString(R.string.folder_deleted), Toast.LENGTH_SHORT).show()
            dialog.dismiss()
            if (host is MainActivity) host.showRoot() else app.files.ActivityActionRunnable(host, 4).run()
        }
    }

    private fun deleteGroup(db: AppDatabase, group: GroupTable) {
        val record = DeleteImagesTable()
        record.name = group.groupName
        // Unlike the page records below, the group's record gets this fixed orgFileName.
        record.orgFileName = "delete_group_type_980"
        db.deleteImagesDao().insert(record)
        for (file in db.filesDao().getFilesByGroupId(group.groupId)) {
            val deleted = DeleteImagesTable()
            // A null path or a missing file leaves that name unset, but the record is inserted
            // anyway.
            file.filePath?.let { File(it) }?.takeIf { it.exists() }?.let { deleted.name = it.name; it.delete() }
            file.originalFilePath?.let { File(it) }?.takeIf { it.exists() }?.let { deleted.orgFileName = it.name; it.delete() }
            db.deleteImagesDao().insert(deleted)
        }
        db.filesDao().deleteFilesByGroupId(group.groupId)
        db.groupDao().deleteGroup(group.groupId)
    }
}
