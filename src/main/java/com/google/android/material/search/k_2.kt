package com.google.android.material.search

import sticker.StickerView

/**
 * R8-merged runnable (the app's code relocated here); the kind the app creates, 2, is posted by
 * StickerView once its image is laid out and keeps the image's height as the height divisor.
 */
class k_2(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {
    override fun run() {
        val stickerView = target as StickerView
        stickerView.heightDivisor = stickerView.clipArtImage.height
    }
}
