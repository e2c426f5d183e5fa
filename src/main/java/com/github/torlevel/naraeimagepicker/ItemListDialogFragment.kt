/*
 * Shows the image picker's folders in a bottom sheet, with a combined all-photos entry first when
 * any folder has items. Once the view exists, the list is bound straight away if PickerSet already
 * holds folders; otherwise the images are loaded first and binding follows. The list is built on
 * the IO dispatcher and then appended to the same ArrayList the adapter holds, so a notify
 * refreshes the rows. Items close the sheet through the DissmisDialoge callback. Coroutines run in
 * uiScope, whose job is cancelled in onDestroy.
 */
package com.github.torlevel.naraeimagepicker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.torlevel.naraeimagepicker.fragment.adapter.FileAdapter
import com.github.torlevel.naraeimagepicker.item.FolderItem
import com.github.torlevel.naraeimagepicker.module.PickerSet
import com.github.torlevel.naraeimagepicker.widget.EmptyRecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import document.scanner.scan.pdf.image.text.R
import kotlinx.coroutines.*
import org.greenrobot.eventbus.EventBus

class ItemListDialogFragment : BottomSheetDialogFragment() {
    private lateinit var recyclerView: EmptyRecyclerView
    private lateinit var progressBar: ProgressBar
    private lateinit var containerEmpty: LinearLayout
    private val itemList = ArrayList<FolderItem>()
    private lateinit var mRootView: View
    private lateinit var adapter: FileAdapter
    /**
     * Parent of uiScope; cancelling it in onDestroy stops any bindList work still running.
     */
    val job = Job()
    val uiScope = CoroutineScope(Dispatchers.Main + job)
    /**
     * Swallows every exception from the coroutines it is attached to, so a failed load leaves the
     * list unchanged rather than crashing.
     */
    val handler = CoroutineExceptionHandler { _, _ -> }

    /**
     * Passed to FileAdapter so a row can close this sheet without holding the fragment itself.
     */
    interface DissmisDialoge {
        fun dismissBottomSheet()
    }

    private fun bindList() {
        uiScope.launch(Dispatchers.Main + handler) {
            // Build the folder list off the main thread, then refresh the list on the main thread
            val deferred = async(Dispatchers.IO + handler) {
                val folderList = PickerSet.folderList

                // Only the first folder supplies the id and image path for the combined entry,
                // while every folder adds to the total. For example, folders with 3 and 5 items
                // give an entry of 8 that shows the first folder's image.
                var count = 0
                var total_count = 0
                var id = ""
                var path = ""
                folderList.forEach {
                    if (count == 0) {
                        id = it.id
                        path = it.imagePath
                    }
                    total_count += it.itemCount
                    count++
                }

                val result = ArrayList<FolderItem>()
                // With no folders, or only empty ones, no combined entry is added and the result
                // holds just the folders.
                if(total_count > 0){
                    result.add(FolderItem(getString(R.string.all_photos), id, path, total_count))
                }

                result.addAll(folderList)
                result
            }
            // itemList is the instance the adapter was built with, so appending here is what the
            // adapter displays.
            itemList.addAll(deferred.await())
            // This runs only after the IO work has built the list, and back on the main thread.
            recyclerView.notifyDataSetChanged()
        }
    }

    private fun initView(view: View) {
        recyclerView = view.findViewById(R.id.recyclerView)
        progressBar = view.findViewById(R.id.progressBar)
        containerEmpty = view.findViewById(R.id.containerEmpty)
    }

    private fun <T> sendEvent(event: T) {
        // Any exception thrown while posting is discarded.
        try {
            EventBus.getDefault().post(event)
        } catch (e: Exception) {
            // ignore
        }
    }

    fun hideBottomSheet() {
        dismiss()
    }

    override
    fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_item_list_dialog_list_dialog, container, false)
        mRootView = view
        return view
    }

    override fun onDestroy() {
        // Cancelled before super so no coroutine resumes against a destroyed fragment.
        job.cancel()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        initView(view)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.setEmptyView(containerEmpty)
        recyclerView.setLoadingView(progressBar)
        recyclerView.setHasFixedSize(true)

        adapter = FileAdapter(itemList, object : DissmisDialoge {
            override fun dismissBottomSheet() {
                hideBottomSheet()
            }
        })

        recyclerView.adapter = adapter

        // When no folders are cached, bindList runs in the load callback, after the data exists.
        if (PickerSet.isEmptyList()) {
            PickerSet.loadImageFirst(activity!!) {
                bindList()
            }
        } else {
            bindList()
        }
    }
}
