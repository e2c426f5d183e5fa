/*
 * Runs one of four actions chosen by kind: processing a pending request, starting a MediaCodec,
 * placing a seek bar's percentage label, or copying a clip-art width into a StickerView.
 */
package app.files

import android.media.MediaCodec
import android.view.ViewGroup
import android.widget.LinearLayout
import document.scanner.scan.pdf.image.text.activities.ScanQualitySizeScreenActivity
import sticker.StickerView

class SeekThumbRunnable(
    val target: Any?,
    val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (target as PendingRequest).process()
            1 -> (target as MediaCodec).start()
            2 -> {
                val seekBar = target as ScanQualitySizeScreenActivity
                // The label adds 30 to the progress, so progress 0 reads 30% and progress 40 reads
                // 70%.
                seekBar.seekThumbText.text = (seekBar.imageQuality.progress + 30).toString() + "%"
                // Horizontal offset that keeps the percentage label next to the thumb
                val endVal = if (seekBar.imageQuality.progress < 3) {
                    seekBar.tempView.width.toFloat() / 70 * seekBar.imageQuality.progress
                } else if (seekBar.imageQuality.progress > 67) {
                    seekBar.tempView.width.toFloat() / 70 * seekBar.imageQuality.progress - seekBar.seekThumbText.width * 1.3f
                } else if (seekBar.imageQuality.progress > 60) {
                    seekBar.tempView.width.toFloat() / 70 * seekBar.imageQuality.progress - 20 * (seekBar.resources.displayMetrics.densityDpi.toFloat() / 160)
                } else {
                    seekBar.tempView.width.toFloat() / 70 * seekBar.imageQuality.progress - 12 * (seekBar.resources.displayMetrics.densityDpi.toFloat() / 160)
                }
                val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // Only the left margin is set, and these new params replace the label's old ones.
                params.setMargins(endVal.toInt(), 0, 0, 0)
                // Bottom padding is 7 dp, converted to pixels the same way.
                seekBar.seekThumbText.setPadding(0, 0, 0, (7f * (seekBar.resources.displayMetrics.densityDpi.toFloat() / 160)).toInt())
                seekBar.seekThumbText.layoutParams = params
            }
            else -> {
                val stickerView = target as StickerView
                // The width is read when this runs, so if the image has not been laid out yet it
                // is 0 and the divisor becomes 0.
                stickerView.widthDivisor = stickerView.clipArtImage.width
            }
        }
    }
}
