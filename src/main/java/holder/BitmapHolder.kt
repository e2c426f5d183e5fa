package holder

import android.graphics.Bitmap

/** Hands a page bitmap to the OCR screen without passing it through an intent. */
object BitmapHolder {
    @JvmStatic
    var bitmap: Bitmap? = null
}
