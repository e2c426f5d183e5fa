/*
 * A Serializable record pairing an item id with its image path.
 */
package document.scanner.scan.pdf.image.text.photopicker.item

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class FileItem(
    val id: String, val imagePath: String
) : Serializable
