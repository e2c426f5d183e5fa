/*
 * Opens EditImageActivity for one document when its view is clicked, passing the item at the
 * position fixed at construction along with that position. The activity is started for a result,
 * so the hosting Activity receives the outcome under request code 1991.
 */
package app.group

import android.app.Activity
import android.content.Intent
import android.view.View
import document.scanner.scan.pdf.image.text.activities.EditImageActivity

class EditImageClickListener(
    val viewHolder: FolderDocsAdapter.DocViewHolder,
    val fragment: FolderDocsAdapter,
    val position: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        try {
            val intent =
                viewHolder.imagesCounter.context.run ins@{
                    Intent(this, EditImageActivity::class.java).also {
                        it.putExtra("ITEM_FILE", fragment.itemList[position])
                        it.putExtra("ItemPosition", position)
                    }
                }
            (viewHolder.imagesCounter.context as Activity).startActivityForResult(
                intent,
                1991
            )
        } catch (e: Exception) {
        }
    }
}
