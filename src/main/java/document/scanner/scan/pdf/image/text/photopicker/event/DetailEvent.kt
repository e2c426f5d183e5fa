/*
 * Pairs an image path with a position that can change later.
 */
package document.scanner.scan.pdf.image.text.photopicker.event

import androidx.annotation.Keep

@Keep
data class DetailEvent(
    val path: String,
    var position: Int
)
