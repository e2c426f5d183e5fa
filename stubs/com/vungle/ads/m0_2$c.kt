// Stands for an ad SDK internal (Vungle, a branch of app.files.PdfShareRunnable) that no job reaches.
package com.vungle.ads

import android.graphics.Bitmap
import android.widget.ImageView

abstract class `m0_2$c` {
    companion object {
        @JvmStatic
        fun b(view: ImageView, bitmap: Bitmap): Unit = throw UnsupportedOperationException("ad SDK internal")
    }
}
