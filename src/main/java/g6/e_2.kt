package g6

import androidx.recyclerview.widget.RecyclerView
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange

/**
 * advrecyclerview's DraggableItemAdapter under its shrunk name, with the shrunk member names the
 * adapters implement; each real member hands on to its shrunk one.
 */
interface e_2<T : RecyclerView.ViewHolder> : DraggableItemAdapter<T> {
    fun k(viewHolder: T, x: Int, y: Int): Boolean
    fun n(holder: T): ItemDraggableRange?
    fun b(fromPosition: Int, toPosition: Int)
    fun h(position: Int): Boolean
    fun t()
    fun i(position: Int)

    override fun onCheckCanStartDrag(holder: T, position: Int, x: Int, y: Int): Boolean = k(holder, x, y)
    override fun onGetItemDraggableRange(holder: T, position: Int): ItemDraggableRange? = n(holder)
    override fun onMoveItem(fromPosition: Int, toPosition: Int) = b(fromPosition, toPosition)
    override fun onCheckCanDrop(draggingPosition: Int, dropPosition: Int): Boolean = h(dropPosition)
    override fun onItemDragStarted(position: Int) = t()
    override fun onItemDragFinished(fromPosition: Int, toPosition: Int, result: Boolean) = i(toPosition)
}
