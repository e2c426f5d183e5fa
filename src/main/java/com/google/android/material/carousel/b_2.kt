package com.google.android.material.carousel

import android.graphics.Bitmap
import document.scanner.scan.pdf.image.text.activities.FiltersModifyActivity
import xd.BitmapLoader

/** App callback R8 put in a library package: a list filter's result becomes the screen's filtered page. */
class b_2(private val activity: FiltersModifyActivity) : BitmapLoader.Callback {
    override fun onBitmap(bitmap: Bitmap?) {
        activity.filteredBitmap = bitmap
    }
}
