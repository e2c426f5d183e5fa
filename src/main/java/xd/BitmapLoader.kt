package xd

import android.graphics.Bitmap

/** Hands on the bitmap a filter transformation produced. */
object BitmapLoader {
    interface Callback {
        fun onBitmap(bitmap: Bitmap?)
    }

    /** For loads whose result only goes into the view (the filter list's thumbnails). */
    @JvmField
    val NONE: Callback = object : Callback {
        override fun onBitmap(bitmap: Bitmap?) {}
    }
}
