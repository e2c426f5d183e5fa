/*
 * Turns a bucket name and its cover file into a FolderItem, taking the count from
 * PickerSet.PICTURE_MAP and using 0 when that map has no such bucket.
 */
package document.scanner.scan.pdf.image.text.photopicker.module

import document.scanner.scan.pdf.image.text.photopicker.item.FileItem
import document.scanner.scan.pdf.image.text.photopicker.item.FolderItem

object PairToFolderItemMapper : (Pair<String, FileItem>) -> FolderItem {
    override fun invoke(pair: Pair<String, FileItem>): FolderItem = FolderItem(
        name = pair.first,
        id = pair.second.id,
        imagePath = pair.second.imagePath,
        itemCount = PickerSet.PICTURE_MAP[pair.first]?.size ?: 0,
    )
}
