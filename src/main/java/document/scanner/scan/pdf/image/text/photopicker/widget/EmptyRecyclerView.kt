package document.scanner.scan.pdf.image.text.photopicker.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView that shows a loading view until its list is loaded (updateEmptyView or
 * finishLoading), then either itself or, when the adapter has no items, the empty view.
 */
class EmptyRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {
    private var emptyView: View? = null
    private var loadingView: View? = null

    fun setEmptyView(view: View) {
        emptyView = view
    }

    fun setLoadingView(view: View) {
        loadingView = view
        view.visibility = View.VISIBLE
        emptyView?.visibility = View.GONE
    }

    /** The list is loaded: hide the loading view and show the list or the empty view. */
    fun updateEmptyView() {
        adapter?.notifyDataSetChanged()
        loadingView?.visibility = View.GONE
        val empty = (adapter?.itemCount ?: 0) == 0
        emptyView?.visibility = if (empty) View.VISIBLE else View.GONE
        visibility = if (empty) View.GONE else View.VISIBLE
    }

    fun finishLoading() = updateEmptyView()
}
