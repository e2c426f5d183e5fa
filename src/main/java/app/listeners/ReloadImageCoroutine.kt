/*
 * Reloads the image at the current position into the crop screen, with a progress indicator shown
 * while it runs.
 */
package app.listeners

import android.graphics.BitmapFactory
import document.scanner.scan.pdf.image.text.activities.CropingModifiedActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import me.pqpo.smartcropperlib.SmartCropper

class ReloadImageCoroutine(
    private val activity: CropingModifiedActivity,
    private val scope: CoroutineScope
) {
    private var job: Deferred<Unit>? = null

    suspend fun reload() {
        activity.showProgress(true)
        // Decoding and crop detection run on IO as a child of activity.job, so cancelling that job
        // cancels the load.
        job = scope.async(Dispatchers.IO + activity.job) {
            val file = activity.filesList[activity.currentPosition]
            activity.currentBitmap = BitmapFactory.decodeFile(
                CropingModifiedActivity.prepareImagePath(activity,activity,file.originalFilePath))
            // An imageCropPoint1X of -1 means no crop is saved, so SmartCropper detects the edges.
            // Otherwise the stored points are used.
            if (activity.filesList[activity.currentPosition].imageCropPoint1X == -1) {
                activity.cropPoints = SmartCropper.scan(activity.currentBitmap)
            } else {
                activity.cropPoints =  CropingModifiedActivity.getCropPoints(activity.filesList[activity.currentPosition])
            }
        }
        // If the load throws, await rethrows, and the view updates below are skipped.
        job!!.await()

        activity.rotate_image.angle =
            activity.filesList[activity.currentPosition].routeAngle
        // The counter is 1-based, so position 0 of 5 files shows "1 / 5".
        activity.tv_textcount.text = activity.currentPosition.plus(1).toString()+" / "+ activity.filesList.size
        activity.iv_crop.setImageBitmap(activity.currentBitmap)
        activity.iv_crop.setCropPoints(activity.cropPoints)
        activity.showProgress(false)

    }
}
