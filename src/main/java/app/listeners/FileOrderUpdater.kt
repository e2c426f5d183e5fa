/*
 * Renumbers a group's files in their current list order and saves each one through the files DAO.
 * If the list is non-empty, it then takes the first file's path as the group's photo path and
 * refreshes the group record on the IO dispatcher. The list is read through a Ref holder, so the
 * caller can swap the list before update runs.
 */
package app.listeners

import document.scanner.scan.pdf.image.text.activities.GroupActivity
import document.scanner.scan.pdf.image.text.database.FilesTable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import app.util3.DocumentHelper

class FileOrderUpdater(
    private val files: Ref.ObjectRef<ArrayList<FilesTable>>,
    private val activity: GroupActivity
) {
    fun update(){

        var idx=0
        for(fi in files.element){
            // The pre-increment makes orders start at 1, so a list of three files is saved with
            // orders 1, 2 and 3.
            fi.fileOrder = ++idx
            DocumentHelper.getInjected().database().filesDao().updateFile(fi)
        }

        // An empty list skips the group update, and an empty first path keeps the existing group
        // photo while the group is still refreshed.
        if (files.element.size > 0) {
            val path = files.element[0].filePath
            try {
                if (activity.groupTable != null) {
                    if (path.isNotEmpty()) {
                        activity.groupTable?.setGroupPhotoPath(path)
                    }
                    activity.launch(Dispatchers.IO) {
                        GroupTableUpdateCoroutine(activity, null).invokeSuspend(Unit)
                    }
                }
            } catch (e: Exception) {
            }

        }
    }
}
