package document.scanner.scan.pdf.image.text.photopicker.item

import androidx.annotation.Keep

import java.io.Serializable

/**
 * Equality compares all four fields, so folders differing only in itemCount are unequal.
 */
@Keep
data class FolderItem(
    val name: String,
    val id: String,
    val imagePath: String,
    val itemCount: Int
) : Serializable {
    // The given id is kept; items built this way carry no item count.
    constructor(name: String, id: String = "", imagePath: String) : this(name, id, imagePath, 0)
}
