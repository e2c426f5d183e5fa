/*
 * Carries a name and a flag telling whether it concerns an image.
 */
package document.scanner.scan.pdf.image.text.photopicker.event

import androidx.annotation.Keep

@Keep
data class FragmentTransitionEvent(
    val isImage: Boolean,
    val name: String
)
