/*
 * Shows the image folders from PickerSet in a grid. bindList refills the list the adapter wraps
 * from getFolderList, and onViewCreated calls loadImageFirst beforehand when PickerSet is empty.
 * The empty-view update runs in a scope owned by the fragment, whose SupervisorJob is cancelled in
 * onDestroy, and any exception from it goes to FolderFragmentExceptionHandler.
 */
package photopicker.fragment

import android.os.Bundle
import android.view.View
import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.photopicker.item.FolderItem
import document.scanner.scan.pdf.image.text.photopicker.module.PickerSet
import document.scanner.scan.pdf.image.text.photopicker.widget.EmptyRecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import listfragment.GridListFragment
import adapter.FolderAdapter

class FolderFragment : GridListFragment<FolderItem>() {
    private val items = arrayListOf<FolderItem>()
    private lateinit var adapter: FolderAdapter
    /**
     * With a SupervisorJob, a failing child does not cancel the scope, and cancelling this job in
     * onDestroy stops any launch that is still pending.
     */
    private val loadJob = SupervisorJob()
    private val coroutineScope = CoroutineScope(Dispatchers.Main + loadJob)
    /**
     * This handler is added to the launch context, so an exception from updateEmptyView reaches it
     * instead of propagating.
     */
    private val exceptionHandler = FolderFragmentExceptionHandler()
    override fun spanCount(): Int {
        return PickerSet.getSettingItem().uiSetting.folderSpanCount
    }

    override fun getItems(): ArrayList<FolderItem> {
        return items
    }

    fun bindList() {
        // Replaces the retained list with the current folder list.
        items.clear()
        items.addAll(PickerSet.getFolderList())
        // Dispatching on Main runs the empty-view update on the UI thread whatever thread called
        // bindList.
        coroutineScope.launch(Dispatchers.Main + exceptionHandler) {
            recyclerView.updateEmptyView()
        }
    }

    override fun onDestroy() {
        loadJob.cancel()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = FolderAdapter(items)
        recyclerView = view.findViewById(R.id.recyclerView)
        recyclerView.setAdapter(adapter)
        // Loading is started first only when PickerSet has no list; its callback then binds the
        // folders.
        if (PickerSet.isEmptyList())
            PickerSet.loadImageFirst(
                activity!!
            ) { bindList() }
        else bindList()
    }
    companion object {
        val DEFAULT_POSITION = 0
    }
}
