package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.listeners.QualityLowClickListener
import com.bumptech.glide.Glide
import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.photopicker.item.FileItem
import document.scanner.scan.pdf.image.text.photopicker.module.SelectedItem
import java.io.File

/**
 * Images of the picker, marked while selected; a tap hands the item, its position and the cell to
 * onItemClick. [layout]: grid cells and the preview's strip (row_image) or the preview slider's
 * full-size pages (row_preview_page).
 */
class FileListAdapter(
    private val items: ArrayList<FileItem>,
    private val layout: Int = R.layout.row_image,
    val onItemClick: (FileItem, Int, View?) -> Unit
) : RecyclerView.Adapter<FileListAdapter.FileViewHolder>() {

    class FileViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imgThumbnail: ImageView = view.findViewById(R.id.imgThumbnail)
        val viewSelected: View = view.findViewById(R.id.viewSelected)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        FileViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: FileViewHolder, position: Int) {
        val item = items[position]
        Glide.with(holder.imgThumbnail).load(File(item.imagePath)).into(holder.imgThumbnail)
        holder.viewSelected.visibility = if (SelectedItem.contains(item)) View.VISIBLE else View.GONE
        holder.itemView.setOnClickListener(QualityLowClickListener(this, item, holder, 1))
    }
}
