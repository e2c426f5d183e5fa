package callbacks

import android.graphics.Bitmap

/** The signing screen receives a drawn or typed signature from its dialogs. */
interface SignatureCallback {
    fun onImageSaved(bitmap: Bitmap)

    /** The drawn signature, under the name SignatureDialog2's save calls. */
    fun onSignatureCreated(bitmap: Bitmap) = onImageSaved(bitmap)

    /** The same, under the name the drawn-signature dialog's save listener calls. */
    fun addSignature(bitmap: Bitmap) = onImageSaved(bitmap)
}
