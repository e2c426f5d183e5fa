/*
 * Keeps only map entries whose file list holds at least one item.
 */
package document.scanner.scan.pdf.image.text.photopicker.module

import document.scanner.scan.pdf.image.text.photopicker.item.FileItem

object NonEmptyEntryFilter : (Map.Entry<*, ArrayList<FileItem>>) -> Boolean {
    override fun invoke(entry: Map.Entry<*, ArrayList<FileItem>>) = entry.value.isNotEmpty()
}
