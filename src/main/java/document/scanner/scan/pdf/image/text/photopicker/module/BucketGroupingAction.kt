/*
 * Builds a row handler that files the cursor's current image under its bucket name in the given
 * map and also appends it to PickerSet.list.
 */
package document.scanner.scan.pdf.image.text.photopicker.module

import android.database.Cursor
import android.provider.MediaStore.Images.Media
import document.scanner.scan.pdf.image.text.photopicker.item.FileItem
import utils.ToastHelper

fun BucketGroupingAction(cursor: Cursor, imageFileMap: HashMap<String, ArrayList<FileItem>>): () -> Unit = {
    val name = ToastHelper.getColumnString(cursor, Media.BUCKET_DISPLAY_NAME)
    val path = ToastHelper.getColumnString(cursor, Media.DATA)
    val id = ToastHelper.getColumnString(cursor, Media._ID)
    name?.let {
        // Rows with no bucket name skip the map but are still added to PickerSet.list below.
        if (imageFileMap.containsKey(it)) {
            imageFileMap[it]!!.add(FileItem(id!!, path!!))
        } else {
            imageFileMap[it] = arrayListOf(FileItem(id!!, path!!))
        }
    }
    PickerSet.list.add(FileItem(id!!, path!!))
}
