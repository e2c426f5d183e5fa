/*
 * Pairs a bucket name with the first file in its list; value[0] needs a non-empty list, the
 * condition NonEmptyEntryFilter tests.
 */
package document.scanner.scan.pdf.image.text.photopicker.module

import document.scanner.scan.pdf.image.text.photopicker.item.FileItem

object EntryToFirstPairMapper : (Map.Entry<String, List<FileItem>>) -> Pair<String, FileItem> {
    override fun invoke(entry: Map.Entry<String, List<FileItem>>): Pair<String, FileItem> {
        return Pair<String, FileItem>(entry.key, entry.value[0])
    }
}
