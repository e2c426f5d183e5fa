/*
 * Runs one of two unrelated jobs, chosen by kind. Kind 0 handles a pending camera reopen unless
 * the owner's flag is already set. Any other kind deletes a file record for a DeleteFileDialog: it
 * removes the stored files from disk, records their names, deletes the database row and marks the
 * data for sync. It then posts a success toast when a row was removed, notifies the listener and
 * dismisses the dialog.
 */
package app.dispatch

import android.app.Activity

import app.dialogs.DeleteFileDialog
import document.scanner.scan.pdf.image.text.database.DeleteImagesTable

import java.io.File

import app.dispatch.g0_2

class DeleteFilesRunnable(val owner: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val reopen = owner as g0_2.g_2.b_2
                if (!reopen.d) {
                    val callback = reopen.`this$1`
                    hf.t0_2.h(callback.`this$0`.g == g0_2.f_2.REOPENING, null)
                    val canReopen = callback.c()
                    val camera = callback.`this$0`
                    // The result of callback.c() decides which of the two camera calls runs, and
                    // both are passed true.
                    if (canReopen) {
                        camera.I(true)
                    } else {
                        camera.J(true)
                    }
                }
            }

            else -> {
                val dialog = owner as DeleteFileDialog
                // When no row exists for fileId, the disk cleanup is skipped, but the row delete,
                // sync, listener call and dismiss below still run.
                dialog.dataRepository.getDatabase().getFileDao().getFile(dialog.fileId)?.let { table ->
                    var fileToDelete = File(table.filePath)
                    // One DeleteImagesTable collects both names, so the original file's name is
                    // written onto the same object as the main file's name.
                    val deleteImagesTable = DeleteImagesTable()
                    if (fileToDelete.exists()) {
                        deleteImagesTable.name = fileToDelete.name
                        dialog.dataRepository.getDatabase().getDeleteImageDao().addName(deleteImagesTable)
                        fileToDelete.delete()
                    }
                    fileToDelete = File(table.originalFilePath ?: "")
                    if (fileToDelete.exists()) {
                        deleteImagesTable.orgFileName = fileToDelete.name
                        fileToDelete.delete()
                    }
                    dialog.dataRepository.getDatabase().getDeleteImageDao().addName(deleteImagesTable)
                }
                val rowsAffected = dialog.dataRepository.getDatabase().getFileDao().delete(dialog.fileId)
                dialog.dataRepository.setSysnOnUpdateOrDeleteFile()
                // Only a delete that removed at least one row shows the toast, and the listener
                // and dismiss run either way.
                if (rowsAffected > 0) {
                    val context = dialog.context
                    (context as Activity).runOnUiThread(ViewRunnable(dialog, 5))
                }
                dialog.listener?.onFilesChanged(true)
                dialog.dismiss()
            }
        }
    }
}
