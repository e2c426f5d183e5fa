/*
 * Checks a typed folder name against every stored group, then takes one of three outcomes. A
 * duplicate is reported, the folder cap is enforced, or the group is inserted. The new id then
 * goes to GroupInsertedRunnable on the UI thread. All database reads and the insert run on
 * whichever thread calls run, and only results are posted to the UI thread.
 */
package app.dialogs

import android.app.Activity
import document.scanner.scan.pdf.image.text.activities.MainActivity
import document.scanner.scan.pdf.image.text.database.GroupTable
import ui.DialogActionRunnable
import java.util.Calendar

internal class InsertGroupRunnable(
    private val text: String,
    private val  dialog: CreateFolderDialog,
    private val isFolder: Boolean
) : Runnable {
    override fun run() {
        val name = text.trim()
        val  folderList = dialog.database.value.getDatabase().groupDao().getAllGroups()
        var nameCount = 0
        for (groupTable in folderList) {
            // The trimmed name is compared ignoring case, so "Work " matches an existing "work"
            // and counts as a duplicate.
            if (name.equals(groupTable.groupName, ignoreCase = true)) {
                nameCount++
            }
        }


            if (nameCount > 0) {


                (dialog.appContext as Activity).runOnUiThread(DialogActionRunnable(dialog,4))

        } else {


                // The count covers all groups, so with three already stored a new one is refused
                // unless d_2.b() returns true.
                if (folderList.size >= 3 && !com.zipoapps.teldeza.d_2.b()) {

                    (dialog.appContext as MainActivity).onFolderLimitReached()

                return
            }

            val mInstance = Calendar.getInstance()
            // Creation and modification times share one Calendar reading, so a new group starts
            // with equal timestamps.
            val group = GroupTable(

                    name,
                mInstance.timeInMillis,
                mInstance.timeInMillis,
                "",
                "FOLDER_TYPE_FOLDER", -1
            )

                val groupId = dialog.database.value.getDatabase().groupDao().insertGroup(group)

                (dialog.appContext as Activity).runOnUiThread(
                GroupInsertedRunnable(groupId, dialog,
                    isFolder
                )
            )

        }
    }
}
