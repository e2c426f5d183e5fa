/*
 * Previews the currently selected images in two views over one list: a horizontal RecyclerView
 * strip and a ViewPager2 slider, both fed from itemList, which is copied from SelectedItem and
 * sorted by file modification time. Tapping an image in either view toggles it in SelectedItem,
 * refreshes both adapters and posts a ToolbarEvent with the new selection count on the default
 * EventBus. onViewCreated must create adapterLib before bindList runs, because bindList notifies
 * it. When nothing is selected, the hosting activity is finished.
 */
package com.github.torlevel.naraeimagepicker.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.github.torlevel.naraeimagepicker.event.ToolbarEvent
import com.github.torlevel.naraeimagepicker.fragment.adapter.LibPreviewAdapter
import com.github.torlevel.naraeimagepicker.fragment.adapter.SliderAdapter
import com.github.torlevel.naraeimagepicker.item.FileItem
import com.github.torlevel.naraeimagepicker.module.PickerSet
import com.github.torlevel.naraeimagepicker.module.SelectedItem
import com.github.torlevel.naraeimagepicker.utils.toast

import document.scanner.scan.pdf.image.text.R

import org.greenrobot.eventbus.EventBus

import java.io.File

class LibPreviewFragment : Fragment() {

    /**
     * Backing list passed to both adapters; it is only changed in place, so the adapters must be
     * notified after each change.
     */
    private val itemList = ArrayList<FileItem>()

    private lateinit var recyclerView: RecyclerView
    private lateinit var containerEmpty: LinearLayout
    private lateinit var progressBar: ProgressBar
    private lateinit var mRootView: View

    private var ivPreview: ImageView? = null

    private lateinit var adapterLib: LibPreviewAdapter
    private lateinit var sliderAdapter: SliderAdapter


    /**
     * The callback gets false when SelectedItem refuses the item, and that case is reported with
     * PickerSet.limitMessage.
     */
    private fun addSelectedItem(item: FileItem) = SelectedItem.addItem(item) {
        if (!it) {
            activity?.toast(PickerSet.limitMessage)
        }
    }


    private fun bindList() {
        sliderAdapter = SliderAdapter(itemList) { item, _, _ ->
            onImageClick(item)
        }

        // view!! throws if the fragment has no view, so this only works between onCreateView and
        // onDestroyView.
        val pager = view!!.findViewById(R.id.imageSlider) as ViewPager2
        pager.adapter = sliderAdapter

        // Oldest file comes first; File.lastModified returns 0 for a missing file, so such items
        // sort to the front.
        itemList.sortBy { File(it.imagePath).lastModified() }
        sliderAdapter.notifyDataSetChanged()
        adapterLib.notifyDataSetChanged()
    }

    /**
     * Appends the selection to itemList without clearing it or notifying either adapter.
     */
    private fun bindList(list: ArrayList<String>) {
        itemList.addAll(SelectedItem.getSelectedItems())
        itemList.sortBy { File(it.imagePath).lastModified() }

    }

    private fun initView(view: View) {
        recyclerView = view.findViewById(R.id.recyclerView)
        progressBar = view.findViewById(R.id.progressBar)
        containerEmpty = view.findViewById(R.id.containerEmpty)
    }

    /**
     * Toggles membership: with 2 selected, tapping a selected image leaves 1 and the toolbar shows
     * 1, while an add that the limit refuses leaves the count at 2. Either way the item stays in
     * itemList.
     */
    private fun onImageClick(item: FileItem) {
        val selectedItem = SelectedItem
        if (selectedItem.contains(item)) {
            selectedItem.removeItem(item)
        } else {
            addSelectedItem(item)
        }

        adapterLib.notifyDataSetChanged()
        sliderAdapter.notifyDataSetChanged()
        val event = ToolbarEvent(
            getString(R.string.all_photos),
            PickerSet.settingItem.uiSetting.enableUpInParentView,
            selectedItem.size
        )
        sendEvent(event)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_preview, container, false)
        mRootView = rootView
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Detaches the kept root view so it is not left attached to its parent.
        if (mRootView.parent != null) {
            (mRootView.parent as ViewGroup).removeView(mRootView)
        }
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val event = ToolbarEvent(
            getString(R.string.all_photos),
            PickerSet.settingItem.uiSetting.enableUpInParentView,
            SelectedItem.size
        )
        sendEvent(event)

        initView(view)
        adapterLib = LibPreviewAdapter(itemList) { item, _, _ ->
            onImageClick(item)
        }
        recyclerView.adapter = adapterLib
        recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        recyclerView.setHasFixedSize(true)

        // Clearing first keeps a re-created view from appending to the previous list.
        itemList.clear()
        itemList.addAll(SelectedItem.getSelectedItems())
        itemList.sortBy { File(it.imagePath).lastModified() }


        bindList()


        if (itemList.isEmpty()) {
            requireActivity().finish()
        } else {
            bindList()
        }

    }

    fun <T> sendEvent(event: T) = EventBus.getDefault().post(event)

    fun setData(imagesList: ArrayList<String>) {
        bindList(imagesList)
    }
}
