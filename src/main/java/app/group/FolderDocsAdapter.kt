/*
 * Lists a folder's files in a RecyclerView with three kinds of rows: document pages, an add-image
 * tile and a drag-here tile, chosen by each FilesTable's item type. The overridden methods h and k
 * let only documents be dragged, and only from their drag handle, and b moves an entry within
 * itemList and passes the new order to reorderCallback. t and i flip the shared normalMode and
 * addButtonVisible flags, report drag mode to filesItemsCallback and rebind every row, which swaps
 * which tile is visible. filesItemsCallback must be set before any add-tile tap or any i or t
 * call.
 */
package app.group

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.listeners.ClickHandler3
import com.bumptech.glide.load.resource.gif.GifOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.Glide
import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.activities.GroupActivity
import document.scanner.scan.pdf.image.text.database.FilesTable
import app.callbacks.FilesItemsCallback
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar

class FolderDocsAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>(), g6.e_2<RecyclerView.ViewHolder> {

    lateinit var itemList: ArrayList<FilesTable>
    lateinit var filesItemsCallback: FilesItemsCallback

    /**
     * The list is copied, so later changes to docItems don't reach the adapter; stable ids let
     * rows keep their identity across full notifyDataSetChanged calls.
     */
    constructor(docItems: List<FilesTable>) : this() {


        val calendar = Calendar.getInstance()
        val dateFormat = SimpleDateFormat("M / d / yyyy")
        itemList = ArrayList(docItems)
        setHasStableIds(true)
    }

    var reorderCallback: GroupActivity.ReorderListener? = null

    override fun getItemCount(): Int {
        return itemList.size
    }

    /**
     * Ids come from fileId, so every entry, the two tiles included, needs a distinct fileId.
     */
    override fun getItemId(position: Int): Long {
        return itemList[position].fileId.toLong()
    }

    /**
     * Item type 1 marks the add-image tile, 2 the drag-here tile, and anything else a document,
     * which gets view type 0.
     */
    override fun getItemViewType(position: Int): Int {
        val doc = itemList[position]

        return when (doc.getItemType()) {
            1 -> 1
            2 -> 2
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = itemList[position]


        when (holder) {
            is DocViewHolder -> {
                // Each bind starts a new Glide request into groupImage, and this replaces any
                // request still pending on that view.
                val request = Glide.with(holder.itemView.context)
                    .load(File(item.filePath))
                    .g(u4.l_2.a)
                    .u()
                // The options: placeholder, centre crop, no animation
                request
                    .apply(RequestOptions().placeholder(R.drawable.no_image_available).set(GifOptions.DISABLE_ANIMATION, true))
                    .fitCenter()
                    .i(R.drawable.no_image_available)
                    .into(holder.groupImage)
                holder.groupImage.setOnClickListener(ClickHandler3(holder, 4))
                // Position 0 is the drag-here tile, so the counter reads "1" for the first document.
                holder.imagesCounter.setText(position.toString())
                holder.rootNormalLayout.setOnClickListener(EditImageClickListener(holder, this, position))
            }

            is DragHereViewHolder -> {
                // While normalMode is true, the tile collapses to zero size so it takes no space;
                // otherwise it spans the full width.
                val params = if (normalMode) {
                    holder.dragRoot.setVisibility(View.GONE)
                    RecyclerView.LayoutParams(0, 0)
                } else {
                    holder.dragRoot.setVisibility(View.VISIBLE)
                    RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }

                holder.dragRoot.setLayoutParams(params)

            }

            is AddImageViewHolder -> {
                // The add tile is visible only while addButtonVisible is false, so t hides it and
                // i shows it again.
                holder.rootLayoutAddImage.setVisibility(
                    if (addButtonVisible) View.GONE else View.VISIBLE
                )

            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The document layout is inflated first; types 1 and 2 inflate their own layouts instead,
        // and unknown types fall back to a document row.
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_folder_doc_list, parent, false)
        return when (viewType) {
            0 -> DocViewHolder(view)


            1 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_folder_doc_list_last_item, parent, false)
                 AddImageViewHolder(view)
            }

            2 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_folder_doc_list_drag_here, parent, false)
                 DragHereViewHolder(view)
            }

            else ->    DocViewHolder(view)
        }
    }

    inner class DocViewHolder(view: View) : h6.a_2(view) {
        val dragHandle: View = view.findViewById(R.id.dragHandle)
        val groupImage: ImageView = view.findViewById(R.id.groupImage)
        val rootNormalLayout: CardView = view.findViewById(R.id.rootNormalLayout)
        val imagesCounter: TextView = view.findViewById(R.id.imagesCounter)
    }

    inner class DragHereViewHolder(view: View) : h6.a_2(view) {
        val dragRoot: LinearLayout = view.findViewById(R.id.dragRoot)
    }

    inner class AddImageViewHolder(view: View) : h6.a_2(view), View.OnClickListener {
        val rootLayoutAddImage: CardView = view.findViewById(R.id.rootLayoutAddImage)

        init {
            rootLayoutAddImage.setOnClickListener(this@AddImageViewHolder)
        }

        override fun onClick(view: View?) {
            filesItemsCallback.onAddImageClicked()

        }
    }

    /**
     * Set by h and reset to -1 by b when an item is moved onto it; i reads it to decide whether to
     * report a drop.
     */
    var selectedPosition = RecyclerView.NO_POSITION

    /**
     * The position is recorded first, even for the two tiles, which are then refused.
     */
    override fun h(position: Int): Boolean {
        selectedPosition = position
        // Only make draggable if it's neither the add button nor the drag-here item
        return when (itemList[position].getItemType()) {
            1, 2 -> false
            else -> true
        }
    }

    /**
     * The item now at the given position is reported through onItemDropped only when the recorded
     * position is 0; after that both flags are reset, drag mode is set to true and every row is
     * rebound.
     */
    override fun i(position: Int) {
        if (selectedPosition == 0)
        {
            filesItemsCallback
            filesItemsCallback.onItemDropped(itemList[position])
        }

        normalMode = true
        addButtonVisible = false
        filesItemsCallback
        filesItemsCallback.setDragMode(true)
        notifyDataSetChanged()
    }

    override fun k(viewHolder: RecyclerView.ViewHolder, x: Int, y: Int): Boolean {
        when (viewHolder) {
            is AddImageViewHolder -> {
                // AddImageViewHolder is not draggable
                return false
            }

            is DragHereViewHolder -> {
                return false
            }


            else -> {
                // Dragging starts only from the drag handle
                val handle = (viewHolder as DocViewHolder).dragHandle
                val left = handle.left
                val top = handle.top
                val right = left + handle.width
                val bottom = top + handle.height
                // Bounds come from the handle's left, top, width and height; for example, a handle
                // at left 10 with width 40 accepts x from 10 to 49 and rejects 50.
                return x >= left && x < right && y >= top && y < bottom
            }
        }
    }

    /**
     * Reverses i: the drag-here tile is shown, the add tile is hidden, drag mode is set to false
     * and all rows are rebound.
     */
    override fun t() {
        normalMode = false
        addButtonVisible = true
        filesItemsCallback
        filesItemsCallback.setDragMode(false)
        notifyDataSetChanged()
    }

    override fun n(holder: RecyclerView.ViewHolder): com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange? {
        // No ItemDraggableRange is supplied.
        return null
    }

    override fun b(fromPosition: Int, toPosition: Int) {
        Log.i("tag1231231231-", "fromPosition : $fromPosition  toPosition :  $toPosition ")
        val docFrom = itemList[fromPosition]
        val docFromm = itemList[fromPosition]
        val docTo = itemList[toPosition]

        // When the target is the recorded position, that position is cleared, so a following i
        // call without a new h call reports no drop.
        if (selectedPosition == toPosition) {
            selectedPosition = -1
        }

        // Skip reordering if the moved item is the add button or the drag-here item
        val itemType = docFrom.getItemType()
        if (itemType == 1 || itemType == 2) {
            return
        }



        // Move the item to its new position
        val movedDoc = itemList.removeAt(fromPosition)
        // For [A, B, C, D] moved from 1 to 3, removing B gives [A, C, D], and inserting it at 3
        // gives [A, C, D, B].
        itemList.add(toPosition, movedDoc)

        notifyDataSetChanged()
        // The callback gets the adapter's own list after the move, not a copy.
        reorderCallback?.onReorder(itemList)
    }

    /**
     * Both flags live in the companion, so every FolderDocsAdapter instance shares them.
     */
    companion object {
        var normalMode = true
        var addButtonVisible = false
    }
}
