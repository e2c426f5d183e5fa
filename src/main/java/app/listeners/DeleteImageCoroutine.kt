/*
 * Moves the cropping screen on to the next image. deleteImage shows the progress indicator, runs
 * LoadNextImageCoroutine.loadNext on the IO dispatcher and waits for it. It then pushes the new
 * position's angle, counter, bitmap and crop points into the views.
 */
package app.listeners

import android.graphics.BitmapFactory
import document.scanner.scan.pdf.image.text.activities.CropingModifiedActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import me.pqpo.smartcropperlib.SmartCropper

class DeleteImageCoroutine(private val activity: CropingModifiedActivity) {
    /**
     * Declared as an extension on CoroutineScope so that async starts in the caller's scope;
     * adding activity.job means cancelling that job also cancels the load.
     */
    suspend fun CoroutineScope.deleteImage() {
        activity.showProgress(true)
        val async = async(Dispatchers.IO + activity.job) { LoadNextImageCoroutine(activity).loadNext() }
        async.await()
        // These view updates run only after await, so they read the bitmap and crop points that
        // loadNext has just stored.
        activity.rotate_image.setAngle(activity.filesList[activity.currentPosition].routeAngle)
        // The counter is one-based: position 0 of 5 items shows "1 / 5".
        activity.tv_textcount.text = (activity.currentPosition + 1).toString() + " / " + activity.filesList.size
        activity.iv_crop.setImageBitmap(activity.currentBitmap)
        activity.iv_crop.cropPoints = activity.cropPoints
        activity.showProgress(false)
    }

    class LoadNextImageCoroutine(private val activity: CropingModifiedActivity) {
        suspend fun loadNext() {
            // The position is incremented before anything is read, so every later line uses the
            // next item; the caller must make sure one exists, since indexing past the end of
            // filesList throws.
            activity.currentPosition++
            val fName = activity.filesList[activity.currentPosition].originalFilePath
            val fNameTobeRead = activity.getImagePath(activity, fName)
            activity.currentBitmap = BitmapFactory.decodeFile(fNameTobeRead)
            // A value of -1 marks an item with no stored crop, and SmartCropper.scan then finds
            // the corners from the bitmap instead.
            if (activity.filesList[activity.currentPosition].imageCropPoint1X == -1) {
                activity.cropPoints = SmartCropper.scan(activity.currentBitmap)
            } else {
                activity.cropPoints = CropingModifiedActivity.getCropPoints(activity.filesList[activity.currentPosition])
            }
        }
    }
}
