/*
 * Once layout gives photoView a width, shrinks the image container to the bitmap's aspect ratio,
 * then unregisters itself so it runs only once.
 */
package app.listeners

import android.graphics.Bitmap
import android.view.ViewTreeObserver
import document.scanner.scan.pdf.image.text.activities.SignatureActivity

class SignatureLayoutListener(private val bitmap: Bitmap, private val activity: SignatureActivity) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        if (bitmap.width > activity.photoView.width) {
            // A 2000x1000 bitmap in a view 1000 wide gives a scale of 0.5 and a height of 500.
            val scale = activity.photoView.width.toFloat() / bitmap.width
            val newHeight = (scale * bitmap.height).toInt()

            // Retrieve the layout params, change them and set them again
            val lParams = activity.rootImageLayout.layoutParams
            lParams.height = newHeight
            activity.rootImageLayout.layoutParams = lParams
        }
        activity.rootImageLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
