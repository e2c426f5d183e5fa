package app.listeners

import android.graphics.Point
import android.view.View
import document.scanner.scan.pdf.image.text.activities.CropSignatureModifyActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import me.pqpo.smartcropperlib.SmartCropper

// Detects the crop points of the signature bitmap on the IO dispatcher, then shows the
// bitmap with those points in the crop view and hides the progress bar.
internal class CropSignatureLoader(
    private val scope: CoroutineScope,
    private val activity: CropSignatureModifyActivity,
) {
    suspend fun load() {
        // Corner detection runs on the IO dispatcher; the view updates below run on the caller's
        // context after await.
        val loadData = scope.async(Dispatchers.IO) {
            if (activity.holder.value.signatureData.signatureImageView != null) {
                val detect: Array<Point> = SmartCropper.scan(activity.holder.value.signatureData.signatureImageView)
                // When the bitmap is null, cropPoints keeps its earlier value.
                activity.cropPoints = detect
            }
        }
        loadData.await()
        // Re-read after await; with no bitmap the crop view is left unchanged.
        val bitmap = activity.holder.value.signatureData.signatureImageView
        if (bitmap != null) {
            activity.iv_crop_signature.setImageToCrop(bitmap)
            activity.iv_crop_signature.setCropPoints(activity.cropPoints)
        }
        // Runs on every path, so the progress bar is always hidden.
        activity.pgBar.visibility = View.GONE
    }
}
