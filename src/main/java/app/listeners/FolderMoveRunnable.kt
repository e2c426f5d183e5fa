/*
 * Moves the checked groups of a list into a target folder on whatever thread runs it, loading each
 * group fresh from the database. It then refreshes the list and posts a completion step to the UI
 * thread. The shared BooleanRef records whether any row was written, and the completion step
 * receives it along with the callback.
 */
package app.listeners

import android.util.SparseBooleanArray
import app.dialogs.FolderOpenCallback
import document.scanner.scan.pdf.image.text.activities.MainActivity
import document.scanner.scan.pdf.image.text.database.GroupDao
import document.scanner.scan.pdf.image.text.database.GroupTable

class FolderMoveRunnable(
    private val activity: MainActivity,
    private val data: List<GroupTable>,
    private val sparseData: SparseBooleanArray,
    private val folderId: Int,
    private val isAnyFolderMoved: kotlin.jvm.internal.Ref.BooleanRef,
    private val onMoveFinished: FolderOpenCallback?
) : Runnable {
    override fun run() {
        val groupDao: GroupDao = activity.getDatabaseHelper().getDatabase().groupDao()
        val size = data.size
        for (i2 in 0 until size) {
            // sparseData is keyed by list position, so the flag at i2 belongs to data[i2].
            if (sparseData.get(i2)) {
                val groupTable2 = groupDao.getGroupById(data[i2].groupId)
                val folderID = groupTable2.folderID
                val folderIdToMoveTo = folderId
                // A group already in the target folder is not rewritten; a UI-thread action is
                // posted for it instead.
                if (folderID == folderIdToMoveTo) {
                    activity.runOnUiThread(androidx.fragment.app.b0_2(activity, 6))
                } else {
                    groupTable2.folderID = folderIdToMoveTo
                    // Only group entries are written back to the database
                    if (groupTable2.folderType == "FOLDER_TYPE_GROUP") {
                        isAnyFolderMoved.element = true
                        groupDao.updateGroup(groupTable2)
                    }
                }
            }
        }
        activity.refreshList()
        // Posted after the loop, so every database update above is done before completion runs.
        activity.runOnUiThread(MoveFolderCompletion(isAnyFolderMoved, onMoveFinished, activity))
    }
}
