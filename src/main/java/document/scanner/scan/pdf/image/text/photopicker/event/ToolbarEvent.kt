/*
 * Carries a toolbar item label, an up flag and a count.
 */
package document.scanner.scan.pdf.image.text.photopicker.event

import androidx.annotation.Keep

@Keep
data class ToolbarEvent(
    val item: String,
    val isUp: Boolean = false,
    val itemCount: Int
) {
    /**
     * Calls that give no count get an itemCount of zero.
     */
    constructor(item: String, isUp: Boolean = false) : this(item, isUp, 0)
}
