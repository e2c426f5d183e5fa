/*
 * Groups the cursor's rows by bucket name, closes the cursor, then registers each bucket's list
 * with PickerSet.addPictureMap.
 */
package document.scanner.scan.pdf.image.text.photopicker.module

import android.database.Cursor
import document.scanner.scan.pdf.image.text.photopicker.item.FileItem

suspend fun LoadBucketsCoroutine(cursor: Cursor?) {
    val imageFileMap: HashMap<String, ArrayList<FileItem>> = HashMap()
    if (cursor != null) {
        PickerSet.doWhile(cursor, BucketGroupingAction(cursor, imageFileMap))
    }
    cursor?.close()
    imageFileMap.forEach { entry ->
        PickerSet.addPictureMap(entry.key, entry.value)
    }
}
