/*
 * Shows a list of PDF files in a RecyclerView, one row per FilesModel in files. Each bind fills in
 * the name and a date-and-size line, then attaches new click listeners to the icon, name and date,
 * each of which opens the file through ReadPdfFilesActivity, plus a handler on the menu button.
 * Nothing in the adapter calls a notify method, so code that changes files must notify the adapter
 * itself.
 */
package app.group

import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.yandex.mobile.ads.impl.oi2
import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.models.FilesModel
import app.util3.StorageUtils

class FilesAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder?>() {
    val files = ArrayList<FilesModel>()

    /** The same list under the name the PDF list's search fills it by. */
    val items: ArrayList<FilesModel> get() = files

    override fun getItemCount(): Int {
        return files.size
    }

    /**
     * Listeners are created on every bind, so a recycled holder always points at the model for its
     * current position and never at one it showed earlier.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as FileViewHolder
        val model = files[position]
        val tvDate = holder.dateView
        val fileNameTextView = holder.fileNameView


        fileNameTextView.text = model.fileName

        // The line is the modeifyData value, a spaced dash, then fileSize formatted by
        // StorageUtils; for example a fileSize of "2048" is parsed to 2048L before formatting.
        try {
            // If fileSize is null or cannot be converted, the exception is caught and the date
            // text is cleared so the recycled row's earlier text is not shown.
            tvDate.text = "${model.modeifyData} - ${StorageUtils.formatFileSize(model.fileSize!!.toLong())}"
        } catch (e: Exception) {
            tvDate.text = ""
        }

        holder.pdfIcon.setOnClickListener(FileIconClickListener(holder, model))
        holder.fileNameView.setOnClickListener(FileNameClickListener(holder, model))
        holder.dateView.setOnClickListener(FileDateClickListener(holder, model))

        // three dot icon
        holder.menuButton.setOnClickListener(oi2(holder, model,1))
    }

    /**
     * Every row uses the same layout whatever the viewType; attaching is left to RecyclerView,
     * which is why the last argument is false.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_read_pdf_file, parent, false)
        return FileViewHolder(view)
    }

    /**
     * Looks up the row's child views once, when the holder is created, so binding does no view
     * lookups; each id must exist in layout_read_pdf_file or construction throws.
     */
    class FileViewHolder(val rootView: View) :
        RecyclerView.ViewHolder(rootView) {
        val rootLayout: ConstraintLayout = rootView.findViewById(R.id.root_constrent)


        val pdfIcon: ImageView = rootView.findViewById(R.id.iv_pdf_icon)
        val fileNameView: TextView = rootView.findViewById(R.id.file_name)
        val dateView: TextView = rootView.findViewById(R.id.tv_date)
        val menuButton: ImageView = rootView.findViewById(R.id.tv_three_dots)

        companion object {
            const val viewType: Int =0

            // Builds text that begins with the drawable as an icon. Four spaces are prepended and
            // the first one is replaced by the image, so "Report" becomes the icon, three spaces,
            // then "Report". A null string gives the text "null" after the icon.
            @JvmStatic
            fun createDrawableSpan(drawable: Drawable, string: String?): SpannableString {
                // Bounds must be set before the span draws, or the image has zero size; using the
                // intrinsic size keeps the drawable's own dimensions.
                drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                val spaces = "    "
                val spannable = SpannableString(spaces + string)
                val imageSpan = ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BOTTOM)
                spannable.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                return spannable
            }
        }
    }
}
