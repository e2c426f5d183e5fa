/*
 * Shows a bottom sheet listing photo folders taken from PickerSet, with an extra first entry that
 * sums the item counts of all folders. When the view is created it wires the recycler view to its
 * empty and loading views and to an adapter whose close callback dismisses the sheet. It then
 * either asks PickerSet to load images first or builds the list right away. bindList computes the
 * list on the IO dispatcher, then on the main thread appends it to folderItems and calls
 * finishLoading. Every coroutine runs under one Job that is cancelled in onDestroy.
 */
package app.picker

import adapter.FolderAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.photopicker.item.FolderItem
import document.scanner.scan.pdf.image.text.photopicker.module.PickerSet
import document.scanner.scan.pdf.image.text.photopicker.widget.EmptyRecyclerView
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 *  Bottom sheet that lists the photo folders
 */
class ItemListDialogFragment : BottomSheetDialogFragment() {

    //interface for close listener from adapter
    interface OnCloseListener{
        /**
         * Implemented in onViewCreated, where it dismisses this sheet.
         */
        fun onClose()
    }

    //Views for the folder list
    private lateinit var recyclerView: EmptyRecyclerView
    private lateinit var progressBar: ProgressBar
    private lateinit var containerEmpty: LinearLayout
    /**
     * Holds the inflated layout returned by onCreateView.
     */
    private var rootView : View? = null

    //List of folder items to display on screen
    private val folderItems: ArrayList<FolderItem> = ArrayList()

    // Job to manage coroutines, error handler and coroutine scope
    private val job = Job()
    /**
     * Coroutines launched here run on the UI thread and are all cancelled together when job is
     * cancelled.
     */
    private val scope = CoroutineScope(Dispatchers.Main+job)
    /**
     * Added to both the outer launch and the inner async context.
     */
    private val errorHandler = ErrorHandler()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(
            R.layout.fragment_item_list_dialog_list_dialog,
            container,
            false
        )
        return rootView
    }

    override fun onDestroy() {
        // Cancels any bindList work still running before the fragment is destroyed.
        job.cancel()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        recyclerView = view.findViewById<EmptyRecyclerView>(R.id.recyclerView)
        progressBar = view.findViewById<ProgressBar>(R.id.progressBar)
        containerEmpty = view.findViewById<LinearLayout>(R.id.containerEmpty)

        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.setEmptyView(containerEmpty)
        recyclerView.setLoadingView(progressBar)
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = FolderAdapter(folderItems,object : OnCloseListener{
            override fun onClose() {
                dismiss()
            }
        })
        // If PickerSet has nothing loaded yet, bindList runs in the load callback; otherwise it
        // runs now. activity!! throws if the fragment is not attached.
        if(PickerSet.isEmptyList()){
            PickerSet.loadImageFirst(this.activity!!){
                bindList()
            }
        }else{
            // run in background thread and update folder list
            bindList()
        }

    }
    private fun bindList(){
        scope.launch(Dispatchers.Main + errorHandler) {
            // build the folder list with an "all photos" entry on top
            val loadJob = async(Dispatchers.IO + errorHandler) {
                // Example: folders with 3 and 5 items give a first entry with count 8, using the
                // first folder's id and image path.
                var totalItemCount = 0
                var firstFolderId = ""
                var firstImagePath: String? = ""
                val folderList = PickerSet.folderList
                folderList.forEachIndexed { index, folderItem ->
                    if (index == 0) {
                        firstFolderId = folderItem.id
                        firstImagePath = folderItem.imagePath
                    }
                    totalItemCount+=folderItem.itemCount
                }
                val result = ArrayList<FolderItem>()
                // When the folder list is empty or all counts are zero, no combined entry is added
                // and only the folders, if any, are shown.
                if(totalItemCount>0) {
                    // A null image path of the first folder becomes an empty string here.
                    result.add(INITIAL_INDEX, FolderItem( getString(R.string.all_photos),firstFolderId,firstImagePath ?: "",totalItemCount))
                }
                result.addAll(folderList)
                result
            }

            // Runs on the main thread after the IO work finishes, so the adapter's list is only
            // changed on the UI thread.
            folderItems.addAll(loadJob.await())
            recyclerView.finishLoading()
        }
    }
    // errors of the folder loading are ignored
    class ErrorHandler: AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {

        }
    }
    companion object{
        /**
         * Position of the combined entry at the top of the list.
         */
        private const val INITIAL_INDEX=0
    }
}
