/*
 * Shows the images of one folder, named by the "displayName" argument, in a grid where taps toggle
 * selection. The name titles the toolbar at once. doAsync then fetches the images, and on the main
 * looper they are added along with an adapter, empty-view and toolbar-count refresh. Each tap adds
 * or removes the image in the shared SelectedItem, posts the new count and redraws the grid.
 */
package photopicker.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.photopicker.event.ToolbarEvent
import document.scanner.scan.pdf.image.text.photopicker.item.FileItem
import document.scanner.scan.pdf.image.text.photopicker.module.PickerSet
import document.scanner.scan.pdf.image.text.photopicker.module.SelectedItem
import document.scanner.scan.pdf.image.text.photopicker.widget.EmptyRecyclerView
import listfragment.GridListFragment
import adapter.FileListAdapter as ImageAdapter
import background.doAsync

class ImageListFragment : GridListFragment<FileItem>() {

    private val items = arrayListOf<FileItem>()
    private lateinit var adapter: ImageAdapter
    /**
     * The folder name read from the arguments, falling back to "" when absent; it is used both as
     * the toolbar title and as the getImageList key.
     */
    private var displayName: String = ""

    override fun spanCount(): Int {
        return PickerSet.getSettingItem().uiSetting.imageSpanCount
    }

    override fun getItems(): ArrayList<FileItem> {
        return items
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        displayName = arguments?.getString("displayName") ?: ""
        // This first toolbar event is posted before any image loads and passes no count.
        postEvent(ToolbarEvent(displayName, true))
        adapter = ImageAdapter(items) { imageItem, _, _ ->
            if (SelectedItem.contains(imageItem)) {
                //remove
                SelectedItem.removeItem(imageItem)
            } else {
                //add
                SelectedItem.addItem(imageItem, {
                    // No prior check against the limits is made here, so addItem's false result is
                    // the only limit feedback.
                    if (!it) Toast.makeText(
                        activity,
                        PickerSet.getLimitMessage(),
                        Toast.LENGTH_SHORT
                    ).show()
                })
            }
            postEvent(ToolbarEvent(displayName, true, SelectedItem.getSize()))
            // The whole grid is redrawn, and the tapped position is ignored.
            adapter.notifyDataSetChanged()
        }
        recyclerView = view.findViewById(R.id.recyclerView)
        recyclerView.setAdapter(adapter)

        // The images are loaded off the main thread; list, view and toolbar updates are posted back
        // to the main looper.
        doAsync {
            val loaded = PickerSet.getImageList(displayName)
            // Adapter and view updates must run on the UI thread, so the loaded list is handed to
            // the main looper.
            Handler(Looper.getMainLooper()).post(Runnable {
                // The adapter shares this list, so appending and then notifying makes the images
                // appear.
                items.addAll(loaded)
                adapter.notifyDataSetChanged()
                recyclerView.updateEmptyView()
                postEvent(ToolbarEvent(displayName, true, SelectedItem.getSize()))
            })
        }
    }

    companion object {
        val DEFAULT_POSITION = 0
    }
}
