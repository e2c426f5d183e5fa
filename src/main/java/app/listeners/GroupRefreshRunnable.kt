/*
 * Refreshes a group screen's document list and its adapter. It makes sure two placeholder entries
 * exist: one with group id -1 at the head and one with group id -2 at the tail. It then hands the
 * list to the adapter or creates one, may start loading the group's documents on an IO coroutine,
 * and stops the swipe-refresh spinner.
 */
package app.listeners

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.files.MiscActionRunnable
import app.group.FolderDocsAdapter
import document.scanner.scan.pdf.image.text.activities.GroupActivity
import document.scanner.scan.pdf.image.text.database.FilesTable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GroupRefreshRunnable(
    private val activity: GroupActivity,
    private val isMoveCompleted: Boolean
) :
    Runnable {
    override fun run() {
        // After a completed move with a null or empty list, a MiscActionRunnable starts on a new
        // thread. run does not wait for it and carries on with the current list.
        if (isMoveCompleted) {
            if (activity.docItems == null || activity.docItems!!.isEmpty()) {
                val runnable = MiscActionRunnable(activity, 5)
                val thread = Thread(runnable)
                thread.start()
            }
        }

        var docFolderItem = FilesTable("", -1, "")
        var noteFolderItem = FilesTable("", -2, "")
        docFolderItem.itemType = 2
        noteFolderItem.itemType = 1

        var docFolderCount = 0
        var noteFolderCount = 0

        // Check whether the placeholder items already exist
        for (item in activity.docItems!!) {
            // Counting by group id keeps the placeholders from being added twice on repeated
            // refreshes.
            if (item.groupId == (-1) && docFolderItem.itemType == 2) {
                docFolderCount++
            }
            if (item.groupId == (-2) && noteFolderItem.itemType == 1) {
                noteFolderCount++
            }
        }

        // Add the missing placeholder items
        if (docFolderCount == 0) {
            activity.docItems!!.add(
                0,
                docFolderItem
            ) // Adding the first placeholder at the start of the list
        }
        if (noteFolderCount == 0) {
            activity.docItems!!.add(noteFolderItem)
        }

        // Update the adapter with the updated list
        if (activity.adapter != null) {
            val adapter: FolderDocsAdapter = activity.adapter!!

            val itemsToAdd: MutableList<FilesTable> = activity.docItems!!
            val itemsToRemove: MutableList<FilesTable> =
                adapter.itemList

            itemsToRemove.clear() // Clear all elements from itemsToRemove

            // An existing adapter gets a copy, so later edits to docItems reach it only on the
            // next refresh. notifyDataSetChanged then redraws every row.
            adapter.itemList = ArrayList(itemsToAdd)
            adapter.notifyDataSetChanged()
        } else {
            activity.adapter = FolderDocsAdapter(activity.docItems!!)
        }

        val totalDOcs = activity.docItems!!.size
        if (isMoveCompleted) {
            // Both placeholders are present at this point, so a size above 2 means at least one
            // real entry. For example, [-1 placeholder, one document, -2 placeholder] has size 3
            // and triggers loadGroupDocuments.
            if (activity.docItems!!.size > 2) {
                activity.launch(Dispatchers.IO + activity.extraContext) {
                    loadGroupDocuments(activity)
                }
            }
        }

        // Hide the swipe-to-refresh indicator
        val swipeRefresh: SwipeRefreshLayout = activity.swipeRefresh
        if (swipeRefresh.isRefreshing) {
            swipeRefresh.setRefreshing(false)
        }
    }
}
