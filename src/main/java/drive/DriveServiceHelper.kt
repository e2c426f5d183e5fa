package drive

import android.content.Context
import com.google.android.gms.tasks.Tasks
import com.google.api.services.drive.Drive
import com.google.api.services.drive.model.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.concurrent.Callable
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * The Drive calls of the sync: folders, uploads, listing, downloads and deletes on the signed-in
 * account's Drive. A folder id "" is the Drive root. The calls run one at a time on [executor], in
 * the order given, so a delete handed there (DeleteFileTask) is done before the calls after it.
 */
class DriveServiceHelper(private val drive: Drive) {
    /** Runs the calls handed to Tasks.call, such as DeleteFileTask. */
    val executor: Executor = Executors.newSingleThreadExecutor()

    private fun <T> inOrder(call: () -> T): T = Tasks.await(Tasks.call(executor, Callable { call() }))

    /** Creates the folder in the parent and returns its id. */
    fun createFolder(name: String, parentId: String?): String? =
        inOrder { drive.createFolder(name, parentId ?: "").id }

    /** The first folder of that name anywhere on the Drive, or null. */
    fun searchFolder(name: String): File? =
        inOrder { drive.find(name, Drive.FOLDER_MIME_TYPE).firstOrNull() }

    /** Uploads the file under its own name into the folder and returns the new file's id. */
    fun uploadFile(file: java.io.File, folderId: String?): String? {
        if (!file.exists()) return null
        return inOrder { FileInputStream(file).use { drive.createFile(file.name, folderId ?: "", it).id } }
    }

    /** The files and folders directly in the folder. */
    fun queryFiles(folderId: String?): List<File> = inOrder { drive.list(folderId ?: "") }

    /** Writes the Drive file's content to the local file. */
    fun downloadFile(fileId: String, target: java.io.File) {
        target.parentFile?.mkdirs()
        inOrder { FileOutputStream(target).use { drive.download(fileId, it) } }
    }

    /** Deletes the file or folder; runs on the caller's thread (DeleteFileTask calls it on [executor]). */
    fun deleteFile(fileId: String) {
        drive.delete(fileId)
    }

    companion object {
        /** The helper for the account's Drive. */
        @JvmStatic
        fun getInstance(context: Context): DriveServiceHelper = DriveServiceHelper(Drive.local(context))
    }
}
