package document.scanner.scan.pdf.image.text.utils

import android.content.Context
import document.scanner.scan.pdf.image.text.database.AppDatabase
import document.scanner.scan.pdf.image.text.database.Document
import java.io.File

/**
 * Saves an enhanced page as a new document inside folder [folderId]: the document row, then
 * [file] as its one page; [listener] gets the new document's id. Runs off the main thread.
 */
class DocumentInsertTask(
    private val folderId: Int,
    private val document: Document,
    private val listener: Utility.InsertGroupListener,
    private val imageId: Long,
    private val file: File,
    private val context: Context,
    private val isServerSynced: Boolean
) : Runnable {

    override fun run() {
        document.folderID = folderId
        val groupId = AppDatabase.getInstance(context).groupDao().insert(document).toInt()
        Utility.addPage(context, groupId, imageId, file, isServerSynced)
        listener.onGroupInserted(groupId)
    }
}
