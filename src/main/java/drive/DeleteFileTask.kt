package drive

import java.util.concurrent.Callable

/** Deletes one Drive file (or folder) by id, run through Tasks.call on the helper's executor. */
class DeleteFileTask(private val fileId: String, private val helper: DriveServiceHelper) : Callable<Void?> {
    override fun call(): Void? {
        helper.deleteFile(fileId)
        return null
    }
}
