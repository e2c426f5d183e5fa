/*
 * Runs after a folder insert and reports the outcome with a toast. A positive group id counts as
 * success. Inside MainActivity it then either opens the new group or switches the main screen into
 * it. A non-positive id gives the failure toast instead. Only the failure path and the
 * MainActivity stay-on-list path go on to post s_2 with code 1 to the UI thread.
 */
package app.dialogs

import android.app.Activity
import android.widget.Toast
import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.activities.MainActivity
import app.events.DispatchRunnable
import com.google.android.material.search.FocusOrDismissRunnable as s_2

internal class GroupInsertedRunnable (
    private val groupId: Long,
    private val dialog: CreateFolderDialog,
    private val  openGroup: Boolean
) : Runnable {
    override fun run() {
        // The id comes from InsertGroupRunnable's DAO insert, and zero or below takes the failure
        // branch.
        if (groupId > 0)
        {
            Toast.makeText(
                dialog.appContext, dialog.getString(
                    R.string.folder_added_sucess_)
                , Toast.LENGTH_SHORT).show()

            if (dialog.appContext is MainActivity) {
                if (openGroup)
                {
                    (dialog.context as MainActivity).openGroup(groupId.toInt(), FolderOpenCallback(dialog,groupId))
                    // The early return skips the final s_2 post, leaving the rest to openGroup and
                    // FolderOpenCallback.
                    return
                }else {
                    (dialog.appContext as MainActivity).getTitleView().setText(
                        dialog.folderNameInput?.text.toString()
                            .trim())
                    // Static state is set before DispatchRunnable starts, so its background thread
                    // already sees the new group as current.
                    MainActivity.currentGroupId = groupId.toInt()
                    MainActivity.isInsideGroup = true
                    Thread(DispatchRunnable(dialog, 6)).start()
                }
            } else {
                return
            }
        }
        else
        {
            Toast.makeText(dialog.appContext, dialog.getString(R.string.folder_added_failed_), Toast.LENGTH_SHORT).show()
        }
        (dialog.appContext as Activity).runOnUiThread(
            s_2(
                dialog,1))
    }
}
