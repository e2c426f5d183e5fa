/*
 * Compares FileItems by handing the last-modified times of their image paths to a_2.d; missing
 * files count as 0, and any non-FileItem argument fails the cast.
 */
package photopicker.fragment

import document.scanner.scan.pdf.image.text.photopicker.item.FileItem
import a8.a_2
import java.io.File
import java.util.Comparator

class ModifiedTimeSorterB<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return a_2.d(
            File((o1 as FileItem).imagePath).lastModified(),
            File((o2 as FileItem).imagePath).lastModified()
        )
    }
}
