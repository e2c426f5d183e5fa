/*
 * Shows every image from PickerSet in a grid and lets the user select or deselect images by
 * tapping them. bindList loads the images on the IO dispatcher inside a coroutine tied to the view
 * lifecycle, copies them into the list the adapter wraps, then refreshes the adapter and the empty
 * view on the main thread. If PickerSet has no list yet, onViewCreated first calls loadImageFirst,
 * whose callback runs bindList. Each tap updates the shared SelectedItem state, posts a
 * ToolbarEvent with the new count and redraws only that cell; onResume reposts the event and
 * redraws the whole grid.
 */
package photopicker.fragment

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.photopicker.event.ToolbarEvent
import document.scanner.scan.pdf.image.text.photopicker.item.FileItem
import document.scanner.scan.pdf.image.text.photopicker.module.PickerSet
import document.scanner.scan.pdf.image.text.photopicker.module.SelectedItem
import document.scanner.scan.pdf.image.text.photopicker.widget.EmptyRecyclerView
import toast.ToastHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import listfragment.GridListFragment
import adapter.FileListAdapter as ImageAdapter

class AllFragment : GridListFragment<FileItem>() {

    /**
     * The adapter holds this same list instance, so it is cleared and refilled in place rather
     * than replaced; getItems also hands it to the base class.
     */
    private val items = arrayListOf<FileItem>()
    private lateinit var adapter: ImageAdapter

    override fun spanCount(): Int {
        return PickerSet.getSettingItem().uiSetting.imageSpanCount
    }

    override fun getItems(): ArrayList<FileItem> {
       return items
    }

    fun bindList() {
        // Because the coroutine is bound to viewLifecycleOwner, it is cancelled when the view is
        // destroyed, and await suspends the main thread without blocking it.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            val loaded = async(Dispatchers.IO) {
                PickerSet.getImageList()
            }.await()
            // Clearing first keeps a repeated bindList call from doubling the entries.
            items.clear()
            items.addAll(loaded)
            adapter.notifyDataSetChanged()
            recyclerView.updateEmptyView()
        }

    }

    override fun onResume() {
        super.onResume()
        postEvent(ToolbarEvent(this@AllFragment.getString(R.string.all_photos),
        PickerSet.getSettingItem().uiSetting.showToolbarCount,
        SelectedItem.getSize()))
        adapter.notifyDataSetChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            adapter = ImageAdapter(items) { fileItem, p, _ ->
                if (SelectedItem.contains(fileItem)) {
                    //remove
                    SelectedItem.removeItem(fileItem)
                } else {
                    //add
                    if (SelectedItem.getSize() >= SelectedItem.limits) {
                        // This branch runs when the count has already reached SelectedItem.limits,
                        // for example 10 of 10; the message appends pickLimit, and returning from
                        // the lambda skips the toolbar event and the redraw.
                        val message = getString(R.string.photo_selection_limit_is) + " " + PickerSet.getSettingItem().pickLimit
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                        return@ImageAdapter
                    }
                    // addItem can still refuse the image; on a false result the limit message is
                    // shown only if the fragment still has an activity.
                    SelectedItem.addItem(fileItem) {
                        if (!it) {
                            activity?.let {
                                ToastHelper.showToast(it, PickerSet.getLimitMessage())
                            }
                        }
                    }

                }
                postEvent(ToolbarEvent(this@AllFragment.getString(R.string.all_photos),
                    PickerSet.getSettingItem().uiSetting.showToolbarCount,
                    SelectedItem.getSize()))
                // Only the tapped position p is redrawn, not the whole grid.
                adapter.notifyItemChanged(p)
            }
            recyclerView = view.findViewById(R.id.recyclerView)
            recyclerView.setAdapter(adapter)
            // When PickerSet holds no list yet, loading starts first and bindList runs from its
            // callback; otherwise the existing list is bound immediately.
            if (PickerSet.isEmptyList()) PickerSet.loadImageFirst(activity!!) { bindList() } else {
                bindList()
            }
        } catch (e: Exception) {

        }
    }

    companion object {
        val DEFAULT_POSITION = 0
    }
}
