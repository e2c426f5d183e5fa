/*
 * Process-wide selection of picked files kept in one list, with a cap set through limits, copies
 * for callers and conversion to distinct content URI strings.
 */
package document.scanner.scan.pdf.image.text.photopicker.module

import android.content.ContentUris
import android.provider.MediaStore.Images.Media
import androidx.annotation.Keep
import document.scanner.scan.pdf.image.text.photopicker.item.FileItem

@Keep
object SelectedItem {
    private val items: ArrayList<FileItem> = ArrayList()

    /**
     * Returns the live list; getSelectedItems returns a copy.
     */
    fun getItems() = items

    fun getSize() = items.size

    fun getSelectedItems(): ArrayList<FileItem> {
        val list = ArrayList<FileItem>()
        list.addAll(items)
        return list
    }

    fun removeItem(item: FileItem) {
        items.remove(item)
    }

    // A limit of 100 means no limit is applied
    fun addItem(item: FileItem, listener: (Boolean) -> Unit) {
        // With limits 5 and five items held, the listener gets false and nothing is added.
        if (limits != 100 && items.size == limits) {
            listener.invoke(false)
        } else {
            items.add(item)
            listener.invoke(true)
        }
    }

    var limits = 100

    fun clear() {
        items.clear()
        items.trimToSize()
    }

    fun getImageList(): ArrayList<String> {
        val list = ArrayList<String>()
        list.addAll(items.map {
            // An id of 42 becomes the external images URI with /42 appended; distinct drops
            // repeats of the same id.
            ContentUris.withAppendedId(
                Media.EXTERNAL_CONTENT_URI, it?.id!!.toLong()
            ).toString()
        }.distinct())
        return list
    }

    operator fun contains(item: FileItem) = items.contains(item)
}
