/*
 * Abstract base fragment showing items in a grid: onCreateView inflates the shared list layout,
 * then onViewCreated posts a toolbar event built from PickerSet settings and wires the recycler
 * with its progress and empty views. Subclasses give the column count and items, which
 * onViewCreated reads once.
 */
package listfragment

import android.content.Context
import android.graphics.RectF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import ci.c_2
import decoration.GridSpacingDecoration
import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.photopicker.event.ToolbarEvent
import document.scanner.scan.pdf.image.text.photopicker.module.PickerSet
import document.scanner.scan.pdf.image.text.photopicker.widget.EmptyRecyclerView

abstract class GridListFragment<T> : Fragment() {

    lateinit var mRootView: View
    lateinit var recyclerView: EmptyRecyclerView
    lateinit var progressBar: ProgressBar
    lateinit var containerEmpty: LinearLayout

    fun postEvent(event: ToolbarEvent) {
        c_2.b().e(event)
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates without attaching, as the fragment manager adds the returned view to the
        // container itself.
        mRootView = inflater.inflate(R.layout.fragment_list, container, false)
        return mRootView
    }

    final override fun onDestroyView() {
        if (mRootView.parent != null) {
            (mRootView.parent as ViewGroup).removeView(mRootView)
        }
        super.onDestroyView()
    }

    abstract fun spanCount(): Int

    abstract fun getItems(): ArrayList<T>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        postEvent(ToolbarEvent(PickerSet.settingItem.uiSetting.toolbarTitle, PickerSet.settingItem.uiSetting.toolbarStyle))

        // A null context fails this cast, so this must run while the fragment is attached; the one
        // margin value pads all four sides.
        val margin = GridSpacingDecoration.spacing(context as Context)
        val spacing = RectF(margin, margin, margin, margin)
        // Read once so the layout manager and the spacing decoration share the same column count.
        val spanCount = spanCount()
        recyclerView = view.findViewById(R.id.recyclerView)
        progressBar = view.findViewById(R.id.progressBar)
        containerEmpty = view.findViewById(R.id.containerEmpty)
        with(recyclerView) {
            layoutManager = GridLayoutManager(activity, spanCount)
            setEmptyView(containerEmpty)
            setLoadingView(progressBar)
            setHasFixedSize(true)
            // getItems is called here, once, and its list is handed to the decoration.
            addItemDecoration(GridSpacingDecoration(spacing, getItems(), spanCount))
        }
    }
}
