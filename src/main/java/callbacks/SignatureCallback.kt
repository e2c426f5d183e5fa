package callbacks

import android.graphics.Bitmap

/** The signing screen receives a drawn or typed signature from its dialogs. */
interface SignatureCallback {
    fun onImageSaved(bitmap: Bitmap)
}
