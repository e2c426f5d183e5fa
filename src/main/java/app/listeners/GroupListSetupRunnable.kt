/*
 * Builds the reorderable two-column document grid of GroupActivity. On the initial load it starts
 * a background reload when the file list is null or empty, binds a FolderDocsAdapter to the
 * current list, and may start GroupPhotoPathCoroutine. The adapter is wrapped by a
 * RecyclerViewDragDropManager, which needs stable IDs. The manager is attached to the list last,
 * after which any pull-to-refresh spinner is stopped.
 */
package app.listeners

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager
import app.group.FolderDocsAdapter
import document.scanner.scan.pdf.image.text.activities.GroupActivity
import document.scanner.scan.pdf.image.text.activities.GroupReorderCallback
import document.scanner.scan.pdf.image.text.database.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GroupListSetupRunnable(
    private val isInitialLoad: Boolean,
    private val activity: GroupActivity,
    private val dbInstance: AppDatabase
) : Runnable {

    override fun run() {


        val groupActivity = this.activity
        val database = this.dbInstance
        val initialLoad = this.isInitialLoad
        if (initialLoad && groupActivity.filesList == null) {
            // The load runs on a plain thread, and the adapter below is created without waiting
            // for it to finish.
            Thread { groupActivity.loadFiles(database) }.start()
        } else if (initialLoad) {
            val files = groupActivity.filesList
            if (files != null && files.isEmpty()) {
                Thread { groupActivity.loadFiles(database) }.start()
            }
        }
        val adapter = FolderDocsAdapter(groupActivity.filesList)
        groupActivity.docsAdapter = adapter
        adapter.reorderCallback = GroupReorderCallback(groupActivity)
        adapter.filesItemsCallback = groupActivity
        val dragManager = RecyclerViewDragDropManager()
        dragManager.setInitiateOnLongPress(true)
        val size = groupActivity.filesList.size
        // The photo-path coroutine is launched on IO under the activity's job only on the initial
        // load with three or more files, for example a size of 3.
        if (initialLoad && groupActivity.filesList.size > 2) {
            groupActivity.launch(Dispatchers.IO + groupActivity.job) {
                GroupPhotoPathCoroutine(groupActivity, size, null).invokeSuspend(Unit)
            }
        }
        // Dragging starts after a 750 ms long press or on move, never on first touch.
        dragManager.setInitiateOnMove(true)
        dragManager.setInitiateOnTouch(false)
        dragManager.setLongPressTimeout(750)
        // Wrap the adapter so the list items can be reordered by dragging
        val docsAdapter = groupActivity.docsAdapter!!
        if (!docsAdapter.hasStableIds()) {
            throw IllegalArgumentException("The passed adapter does not support stable IDs")
        }
        val wrappedAdapter = dragManager.createWrappedAdapter(docsAdapter)
        groupActivity.rv_group_list.adapter = wrappedAdapter
        val layoutManager = GridLayoutManager(groupActivity, 2)
        groupActivity.gridLayputManger = layoutManager
        // The span lookup receives the wrapped adapter, the one now set on the list.
        layoutManager.spanSizeLookup = GridSpanSizeLookup(wrappedAdapter)
        groupActivity.rv_group_list.layoutManager = groupActivity.gridLayputManger
        // This cast assumes the list's animator is a SimpleItemAnimator; change animations are
        // then turned off.
        val itemAnimator = groupActivity.rv_group_list.itemAnimator
        (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // Attach the drag manager to the list
        val recyclerView = groupActivity.rv_group_list
        run {
            dragManager.attachRecyclerView(recyclerView)
            if (groupActivity.swipeRefresh.isRefreshing) {
                groupActivity.swipeRefresh.isRefreshing = false
            }
        }
    }
}
