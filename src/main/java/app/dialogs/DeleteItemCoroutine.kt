/*
 * Deletes a group's image files from disk and records each deleted file's names. It then removes
 * the group's file rows and the group row, reports the outcome with a toast and dismisses the
 * dialog. The database and file work runs on the IO dispatcher. The count returned by deleteGroup
 * picks either the success path, which also starts a TaskRunnable thread, or the failure toast.
 */
package app.dialogs

import android.widget.Toast
import app.events.TaskRunnable
import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.activities.MainActivity
import document.scanner.scan.pdf.image.text.database.DeleteImagesTable
import document.scanner.scan.pdf.image.text.database.FilesTable
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.supervisorScope
import java.io.File

suspend fun CoroutineScope.DeleteItemCoroutine(dialog: DeleteDialog) {
    var count:Int? =null
    // supervisorScope waits for its child, so a failure is held in the Deferred and surfaces at
    // the await below instead of cancelling the caller.
    val processImage = supervisorScope { async(Dispatchers.IO + dialog.exceptionHandler) {

        val deleteItems= async(Dispatchers.IO) {
            // A null result throws at !!, which reaches the catch below and counts as failure.
            val csl: List<FilesTable>  = dialog.database.value.getDatabase().filesDao().getFilesByGroup(dialog.groupId)!!
            for (i in csl) {
                val deleteImagesTable = DeleteImagesTable()
                i.filePath?.let {
                    val fl = File(it)
                    deleteImagesTable.name = fl.name
                    if (fl.exists()) {
                        fl.delete()
                    }
                }
                i.originalFilePath?.let {
                    val fl = File(it)
                    deleteImagesTable.orgFileName = fl.name
                    if (fl.exists()) {
                        fl.delete()
                    }
                }
                // One row is inserted per file, even when neither path was set.
                dialog.database.value.getDatabase().deleteImagesDao().insert(deleteImagesTable)
            }

            dialog.repository.value.setSysnOnUpdateOrDeleteFile()
        }
        deleteItems.await()
        dialog.database.value.getDatabase().filesDao().deleteFilesByGroup(dialog.groupId)
         count = dialog.database.value.getDatabase().groupDao().deleteGroup(dialog.groupId)
    } }
    try {
        processImage.await()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        count = 0
    }
    if(count!! > 0){
        // With a positive count but a host that is not a MainActivity, no toast is shown.
        if (dialog.activity != null && dialog.activity is MainActivity) {
            Toast.makeText(dialog.activity,dialog.getString(R.string.group_delete_sucess),Toast.LENGTH_SHORT).show()
            val thread: Thread = Thread(TaskRunnable(dialog, 6))
            thread.start()
        }
        } else if (dialog.activity != null) {

            Toast.makeText(dialog.activity,dialog.getString(R.string.group_del_failed),Toast.LENGTH_SHORT).show()

        }


    // This and the toasts run on the caller's dispatcher after the await, so the caller must be on
    // the main thread.
    dialog.dismiss()
}
