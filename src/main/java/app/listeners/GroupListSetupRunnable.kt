package app.listeners

import android.view.ViewConfiguration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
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
        // On the initial load, files are loaded on a background thread when the list is null or
        // empty.
        if (initialLoad && groupActivity.filesList == null) {
            Thread { groupActivity.loadFiles(database) }.start()
        } else if (initialLoad) {
            val files = groupActivity.filesList
            if (files != null && files.isEmpty()) {
                Thread { groupActivity.loadFiles(database) }.start()
            }
        }
        // The adapter gets the list as it is now, which may still be empty while loadFiles runs.
        val adapter = FolderDocsAdapter(groupActivity.filesList)
        groupActivity.docsAdapter = adapter
        adapter.reorderCallback = GroupReorderCallback(groupActivity)
        adapter.filesItemsCallback = groupActivity
        val dragManager = g6.n_2()
        dragManager.p = true
        // The count is captured here and passed to the coroutine.
        val size = groupActivity.filesList.size
        // Photo paths are fetched only on the initial load and only when there are more than two
        // files.
        if (initialLoad && groupActivity.filesList.size > 2) {
            groupActivity.launch(Dispatchers.IO + groupActivity.job) {
                GroupPhotoPathCoroutine(groupActivity, size).run(this)
            }
        }
        dragManager.m = true
        dragManager.n = false
        dragManager.o = 750
        // Wrap the adapter so the list items can be reordered by dragging
        val docsAdapter = groupActivity.docsAdapter!!
        // Wrapping needs stable IDs, and a manager that already holds a wrapped adapter throws
        // instead of wrapping a second one.
        if (!docsAdapter.hasStableIds()) {
            throw IllegalArgumentException("The passed adapter does not support stable IDs")
        }
        if (dragManager.x != null) {
            throw IllegalStateException("already have a wrapped adapter")
        }
        val wrappedAdapter = g6.h_2(dragManager, docsAdapter)
        dragManager.x = wrappedAdapter
        groupActivity.rv_group_list.adapter = wrappedAdapter
        // Two-column grid; the span lookup is set before the layout manager is handed to the
        // RecyclerView.
        val layoutManager = GridLayoutManager(groupActivity, 2)
        groupActivity.gridLayputManger = layoutManager
        layoutManager.h = GroupSpanSizeLookup(wrappedAdapter)
        groupActivity.rv_group_list.layoutManager = groupActivity.gridLayputManger
        // The cast throws if the animator is not a SimpleItemAnimator. With change animations off,
        // notifyItemChanged rebinds items without a crossfade.
        val itemAnimator = groupActivity.rv_group_list.itemAnimator
        (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // Attach the drag manager to the list
        val recyclerView = groupActivity.rv_group_list
        val itemTouchListener = dragManager.d
        // Attaching fails if the listener was released or if a RecyclerView is already set.
        if (itemTouchListener == null) {
            throw IllegalStateException("Accessing released object")
        } else if (dragManager.a != null) {
            throw IllegalStateException("RecyclerView instance has already been set")
        } else {
            dragManager.a = recyclerView
            recyclerView.addOnScrollListener(dragManager.e)
            dragManager.a.addOnItemTouchListener(itemTouchListener)
            dragManager.g = dragManager.a.resources.displayMetrics.density
            dragManager.h = ViewConfiguration.get(dragManager.a.context).scaledTouchSlop
            // 1.5 times the touch slop, rounded to the nearest integer: a slop of 7 gives 10.5 +
            // 0.5 = 11.
            dragManager.i = (dragManager.h * 1.5f + 0.5f).toInt()
            dragManager.R = g6.n_2.e_2(dragManager)
            val orientation = h6.b_2.g(dragManager.a)
            var decorator: g6.c_2? = null
            // A decorator is created only for orientation values 0 and 1; for any other value f
            // keeps its previous value.
            if (orientation != 0) {
                if (orientation == 1) {
                    decorator = g6.p_2(dragManager.a)
                    dragManager.f = decorator
                }
            } else {
                decorator = g6.m_2(dragManager.a)
                dragManager.f = decorator
            }
            val edgeDecorator = dragManager.f
            // The d flag ensures the decoration is added only once.
            if (edgeDecorator != null && !edgeDecorator.d) {
                edgeDecorator.e = edgeDecorator.e(0)
                edgeDecorator.f = edgeDecorator.e(1)
                edgeDecorator.a.addItemDecoration(edgeDecorator)
                edgeDecorator.d = true
            }
            // The refresh indicator is cleared only when e is set.
            if (groupActivity.swipeRefresh.e) {
                groupActivity.swipeRefresh.isRefreshing = false
            }
        }
    }
}
