package pickeradapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.photopicker.event.FragmentTransitionEvent
import document.scanner.scan.pdf.image.text.photopicker.item.FolderItem
import org.greenrobot.eventbus.EventBus
import java.io.File

/**
 * Grid cells of folders: cover image, name and image count. A tap posts FragmentTransitionEvent
 * (isImage = true, the folder's name), which opens the folder's images.
 */
class FolderAdapter(private val items: ArrayList<FolderItem>) :
    RecyclerView.Adapter<FolderAdapter.ViewHolder>() {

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
        holder.itemView.setOnClickListener {
            EventBus.getDefault().post(FragmentTransitionEvent(true, item.name))
        }
    }
}
