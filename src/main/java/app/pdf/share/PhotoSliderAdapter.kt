/*
 * Shows a list of FilesTable entries as swipeable PhotoView pages. Each image is loaded by Glide
 * from the entry's filePath. The adapter keeps the same list object it was given, so later edits
 * to it appear only after the adapter is notified.
 */
package app.pdf.share

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.github.chrisbanes.photoview.PhotoView
import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.database.FilesTable

class PhotoSliderAdapter(private val itemList: java.util.ArrayList<FilesTable>) :
    RecyclerView.Adapter<PhotoSliderAdapter.PhotoViewHolder>() {

    inner class PhotoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The view is looked up once per holder and reused each time the holder is bound again.
         */
        val photoView: PhotoView = view.findViewById(R.id.photoSliderItem)
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
        val curr = itemList[position]
        // Each bind starts a new Glide load into the reused PhotoView, tied to that item view's
        // context.
        Glide.with(holder.itemView.context).load(curr.filePath).g(u4.l_2.a).u().into(holder.photoView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder {
        return PhotoViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.photo_slider_item,
                parent,
                false
            )
        )
    }
}
