package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.picker.ItemListDialogFragment
import com.bumptech.glide.Glide
import com.google.android.material.search.i_2
import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.photopicker.event.FragmentTransitionEvent
import document.scanner.scan.pdf.image.text.photopicker.item.FolderItem
import org.greenrobot.eventbus.EventBus
import java.io.File

/**
 * Folders of the picker: the folders grid, and the rows of the folder bottom sheet
 * (ItemListDialogFragment, with [closeListener]), "All photos" first. A tap posts
 * FragmentTransitionEvent: a folder row (isImage = true) opens that folder's images; the sheet's head
 * row (isImage = false) returns to all photos; then the sheet closes.
 */
class FolderAdapter(
    private val items: ArrayList<FolderItem>,
    private val closeListener: ItemListDialogFragment.OnCloseListener? = null
) : RecyclerView.Adapter<FolderAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imgThumbnail: ImageView = view.findViewById(R.id.imgThumbnail)
        val txtName: TextView = view.findViewById(R.id.txtName)
        val tvItmesCount: TextView = view.findViewById(R.id.tvItmesCount)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_folder, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        Glide.with(holder.imgThumbnail).load(File(item.imagePath)).into(holder.imgThumbnail)
        holder.txtName.text = item.name
        holder.tvItmesCount.text = item.itemCount.toString()
        // The folders grid: the folder click (i_2). The sheet: its head row returns
        // to all photos, then the sheet closes.
        if (closeListener == null) holder.itemView.setOnClickListener(i_2(item, 7))
        else holder.itemView.setOnClickListener {
            val allPhotos = item.name == it.context.getString(R.string.all_photos) && holder.adapterPosition == 0
            EventBus.getDefault().post(FragmentTransitionEvent(!allPhotos, item.name))
            closeListener.onClose()
        }
    }
}
