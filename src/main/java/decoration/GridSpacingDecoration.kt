package decoration

import android.content.Context
import android.graphics.Rect
import android.graphics.RectF
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Even spacing around the cells of a grid of spanCount columns: the outer edges get the full
 * spacing, the gaps between cells are shared by their two neighbours.
 */
class GridSpacingDecoration(
    private val spacing: RectF,
    private val items: List<*>,
    private val spanCount: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position < 0 || position >= items.size) return
        val column = position % spanCount
        outRect.left = (spacing.left - column * spacing.left / spanCount).toInt()
        outRect.right = ((column + 1) * spacing.right / spanCount).toInt()
        outRect.top = if (position < spanCount) spacing.top.toInt() else 0
        outRect.bottom = spacing.bottom.toInt()
    }

    companion object {
        /** Two density-independent pixels, in pixels. */
        @JvmStatic
        fun spacing(context: Context): Float =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, context.resources.displayMetrics)
    }
}
