/*
 * Deletes the image currently open in EditImageActivity and reports the outcome. run executes
 * DeleteImageFilesTask on the IO dispatcher and waits for its deleted-row count. It then launches
 * DeleteResultAction on the main thread under the activity's job, so UI work happens only after
 * the files, the deletion record and the table row are handled.
 */
package app.listeners

import android.widget.Toast
import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.activities.EditImageActivity
import document.scanner.scan.pdf.image.text.database.DeleteImagesTable
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class DeleteImageCoroutine2(private val activity: EditImageActivity) {

    suspend fun run(coroutineScope: CoroutineScope) {
        val effectedRows = coroutineScope.async(Dispatchers.IO) {
            DeleteImageFilesTask(activity).execute()
        }
        val deletedRows = effectedRows.await()
        coroutineScope.launch(Dispatchers.Main + activity.job) {
            DeleteResultAction(deletedRows, activity).execute()
        }
    }

    class DeleteImageFilesTask(private val activity: EditImageActivity) {
        /**
         * Removes the edited and original image files, records their names in the delete-images
         * table and deletes the file row, returning the number of rows deleted.
         */
        fun execute(): Int {
            val deleteImagesTable = DeleteImagesTable()
            val filePath = activity.getCurrentFile().filePath
            if (filePath != null) {
                val file = File(filePath)
                deleteImagesTable.name = file.name
                if (file.exists()) {
                    file.delete()
                }
            }
            val originalFilePath = activity.getCurrentFile().originalFilePath
            // The record is inserted only when an original path exists; without one the names are
            // never saved, and with a null filePath the record lacks its name.
            if (originalFilePath != null) {
                val file2 = File(originalFilePath)
                deleteImagesTable.orgFileName = file2.name
                val databaseHelper = activity.databaseHelper.value
                val deleteImagesDao = databaseHelper.getAppDatabase().deleteImagesDao()
                if (file2.exists()) {
                    file2.delete()
                }

                deleteImagesDao.insert(deleteImagesTable)
            }
            activity.changeNotifier.value.notifyChanged()
            return activity.databaseHelper.value.getAppDatabase().filesDao().deleteById(activity.getCurrentFile().fileId)

        }

    }

    class DeleteResultAction(private val effectedRows: Int, private val activity: EditImageActivity) {
        fun execute() {
            // Any positive count counts as success: result -1 (RESULT_OK) is set before leaving
            // the screen, while zero only shows the failure toast.
            if (effectedRows > 0) {
                Toast.makeText(
                    activity.applicationContext,
                    activity.getString(R.string.image_deleted_success),
                    Toast.LENGTH_SHORT
                )
                    .show()
                activity.setResult(-1)
                activity.onBackPressed()
                return
            }
            Toast.makeText(
                activity.applicationContext,
                activity.getString(R.string.deletion_failed),
                Toast.LENGTH_SHORT
            )
                .show()
        }
    }
}
