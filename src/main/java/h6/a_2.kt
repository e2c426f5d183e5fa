package h6

import android.view.View
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder

/** advrecyclerview's AbstractDraggableItemViewHolder under its shrunk name. */
abstract class a_2(view: View) : AbstractDraggableItemViewHolder(view)
