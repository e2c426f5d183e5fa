/*
 * Shows the items held by SelectedItem in two views, a horizontal RecyclerView and a ViewPager2
 * slider, both backed by the same items list. onViewCreated copies the selection into items and
 * builds the list adapter, then calls refreshSlider, which needs imageSlider and adapterLib to be
 * set first since both are lateinit. Tapping an item in either view goes to toggleSelection, which
 * flips that item's membership in SelectedItem, notifies both adapters and passes a fresh
 * ToolbarEvent with the selection count to c_2.b().e.
 */
package photopicker.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import ci.c_2
import app.helpers.ActivityHelper
import ke.u_2
import adapter.FileListAdapter as FileItemAdapter
import adapter.FileListAdapter
import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.photopicker.event.ToolbarEvent
import document.scanner.scan.pdf.image.text.photopicker.item.FileItem
import document.scanner.scan.pdf.image.text.photopicker.module.PickerSet
import document.scanner.scan.pdf.image.text.photopicker.module.SelectedItem

class PreviewFragment : Fragment() {
  private  lateinit var rootView: View
    private  lateinit var imageSlider: ViewPager2
    private  lateinit var recyclerView: RecyclerView
    private  lateinit var adapterLib: FileListAdapter
    private  lateinit var sliderAdapter: FileItemAdapter
    /**
     * Shared by both adapters, so any change to it must be followed by notifying both of them.
     */
    private val items: ArrayList<FileItem> = ArrayList<FileItem>()

    /**
     * Builds a new slider adapter on each call and then notifies both adapters; calling it before
     * onViewCreated has set imageSlider and adapterLib throws
     * UninitializedPropertyAccessException.
     */
    fun refreshSlider() {
        sliderAdapter =
            FileItemAdapter(items, R.layout.row_preview_page) { fileItem, _, _ ->
                PreviewFragment.Companion.toggleSelection(
                    this,
                    fileItem
                )
            }
        imageSlider.adapter = sliderAdapter
        u_2.O(items, ModifiedTimeSorterA())
        sliderAdapter.notifyDataSetChanged()
        adapterLib.notifyDataSetChanged()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.fragment_preview, container, false)
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()

    }

    override fun onDestroyView() {
        if (rootView.parent != null) (rootView.parent as ViewGroup).removeView(
            rootView
        )
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        c_2.b().e(
            ToolbarEvent(
                getString(R.string.all_photos),
                PickerSet.settingItem.uiSetting.showSelectAll,
                SelectedItem.getSize()
            )
        )
        imageSlider = view.findViewById(R.id.imageSlider)
        recyclerView = view.findViewById(R.id.recyclerView)
        val progress = view.findViewById<ProgressBar>(R.id.progressBar)
        val containerEmpty = view.findViewById<LinearLayout>(R.id.containerEmpty)
        adapterLib =
            FileListAdapter(items) { fileItem, _, _ ->
                PreviewFragment.Companion.toggleSelection(
                    this,
                    fileItem
                )
            }
        recyclerView.setAdapter(adapterLib)
        recyclerView.setLayoutManager(
            LinearLayoutManager(
                requireContext(),
                RecyclerView.HORIZONTAL,
                false
            )
        )
        recyclerView.setHasFixedSize(true)
        // Cleared first so that a repeated onViewCreated on the same fragment does not duplicate
        // the selection in items.
        items.clear()
        items.addAll(SelectedItem.getSelectedItems())
        u_2.O(items, ModifiedTimeSorterB())
        refreshSlider()
        // With nothing selected there is nothing to preview, so the hosting activity is closed
        // instead.
        if (items.isEmpty()) {
            requireActivity().finish()
        } else {
            refreshSlider()
        }
        // requireActivity throws IllegalStateException if a page change arrives while the fragment
        // is not attached.
        imageSlider.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                ActivityHelper.updateLayout(requireActivity())
            }
        })
    }

    companion object {
        /**
         * Takes the fragment explicitly; its adapterLib and sliderAdapter must both be
         * initialized, since both are notified after every toggle.
         */
        private fun toggleSelection(fragment: PreviewFragment, item: FileItem) {
            if (SelectedItem.contains(item)) {
                SelectedItem.removeItem(item)
            } else {
                SelectedItem.addItem(item, FolderLimitResultHandler(fragment))
            }
            fragment.adapterLib.notifyDataSetChanged()
            fragment.sliderAdapter.notifyDataSetChanged()
            // The toolbar count is read after the change, so it reflects the add or removal just
            // made.
            c_2.b().e(
                ToolbarEvent(
                    fragment.getString(R.string.all_photos),
                    PickerSet.settingItem.uiSetting.showSelectAll,
                    SelectedItem.getSize()
                )
            )
        }
    }
}
