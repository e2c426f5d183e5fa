package app.tasks

import sticker.StickerView

/**
 * Posted by a sticker's scale handle when a resize starts (kind 4): the image's size at that
 * moment becomes the divisor the handle's scale factors are taken against.
 */
class ScaleRunnable(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {
    override fun run() {
        val stickerView = target as StickerView
        stickerView.widthDivisor = stickerView.clipArtImage.width
        stickerView.heightDivisor = stickerView.clipArtImage.height
    }
}
