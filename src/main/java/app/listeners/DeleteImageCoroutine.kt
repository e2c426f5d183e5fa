package app.listeners

import android.graphics.BitmapFactory
import document.scanner.scan.pdf.image.text.activities.CropingModifiedActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import me.pqpo.smartcropperlib.SmartCropper

class DeleteImageCoroutine(private val activity: CropingModifiedActivity) {
    /**
     * The loading flag covers the whole step. The view updates after await need a main-thread
     * scope.
     */
    suspend fun CoroutineScope.deleteImage() {
        activity.loading = true
        val async = async(Dispatchers.IO + activity.extraContext) { LoadNextImageCoroutine(activity).loadNext() }
        async.await()
        activity.rotate_image.setAngle(activity.files[activity.currentIndex].routeAngle)
        activity.tv_textcount.text = (activity.currentIndex + 1).toString() + " / " + activity.files.size
        activity.iv_crop.setImageBitmap(activity.currentBitmap)
        activity.iv_crop.cropPoints = activity.mcropPoints
        activity.loading = false
    }

    class LoadNextImageCoroutine(private val activity: CropingModifiedActivity) {
        suspend fun loadNext() {
            // The index moves forward before it is read, so a next file must exist or the list
            // lookup throws.
            activity.currentIndex++
            val fName = activity.files[activity.currentIndex].originalFilePath
            val fNameTobeRead = activity.compressImage(activity, fName)
            activity.currentBitmap = BitmapFactory.decodeFile(fNameTobeRead)
            // A value of -1 here marks a file with no saved crop, so SmartCropper detects the
            // corners.
            if (activity.files[activity.currentIndex].imageCropPoint1X == -1) {
                activity.mcropPoints = SmartCropper.scan(activity.currentBitmap)
            } else {
                activity.mcropPoints = CropingModifiedActivity.getCropPointsFrom(activity.files[activity.currentIndex])
            }
        }
    }
}
