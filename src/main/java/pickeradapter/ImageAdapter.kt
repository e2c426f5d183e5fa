package pickeradapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.photopicker.item.FileItem
import document.scanner.scan.pdf.image.text.photopicker.module.SelectedItem
import java.io.File

/**
 * Grid cells of images: the thumbnail, marked when the image is in SelectedItem; a tap hands the
 * item, its position and the cell to onItemClick.
 */
class ImageAdapter(
    private val items: ArrayList<FileItem>,
    val onItemClick: (FileItem, Int, View?) -> Unit
) : RecyclerView.Adapter<ImageAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imgThumbnail: ImageView = view.findViewById(R.id.imgThumbnail)
        val viewSelected: View = view.findViewById(R.id.viewSelected)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_image, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        Glide.with(holder.imgThumbnail).load(File(item.imagePath)).into(holder.imgThumbnail)
        holder.viewSelected.visibility = if (SelectedItem.contains(item)) View.VISIBLE else View.GONE
        holder.itemView.setOnClickListener { onItemClick(item, holder.adapterPosition, it) }
    }
}
