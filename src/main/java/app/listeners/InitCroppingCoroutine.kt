/*
 * Saves the crop of the current page, then moves to the next page and loads that page's bitmap and
 * crop points. The file and bitmap work runs in an async block on the IO dispatcher, tied to the
 * activity's job. Once it is awaited, the caller's coroutine updates the crop view, the rotation,
 * the fit label and the page counter. A page must exist after currentPosition.
 */
package app.listeners

import android.graphics.BitmapFactory
import app.helpers.ActivityHelper
import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.activities.CropingModifiedActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import me.pqpo.smartcropperlib.SmartCropper
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * outputFileRef.element is the file that receives the cropped bitmap, and its absolute path
 * replaces the page's filePath.
 */
internal class InitCroppingCoroutine(private val scope: CoroutineScope, private val activity: CropingModifiedActivity, private val outputFileRef: Ref.ObjectRef<File>) {
    suspend fun initialize() {
        val job = scope.async(Dispatchers.IO + activity.job) {
            // This first crop only decides whether anything is saved at all, and a null result
            // skips the whole save step.
            val bitmap = activity.iv_crop.crop()
            val filesList = activity.filesList

            if (bitmap != null) {
                // the cropped image is taken again for saving
                val crop = activity.iv_crop.crop()
                if (crop != null) {
                    BitmapFileUtils.saveBitmap(crop, outputFileRef.element)
                }
                // The old file is removed before the page is pointed at the new file, and a null
                // path skips the removal.
                var originalFilePath: String? = filesList[activity.currentPosition].filePath
               if (originalFilePath != null) {
                   activity.removeOldFile(originalFilePath)
                }
                filesList[activity.currentPosition].filePath = outputFileRef.element.absolutePath
                filesList[activity.currentPosition].routeAngle = activity.rotate_image.getAngle()
                activity.updatePage(activity.currentPosition)
            }
            // The position moves forward even when the crop was null, so the next page opens
            // either way.
            activity.currentPosition++
            ActivityHelper.refresh(activity)
            val originalFilePath2 = filesList[activity.currentPosition].originalFilePath
            activity.currentBitmap = BitmapFactory.decodeFile(activity.getImagePath(activity, originalFilePath2))
            // A stored imageCropPoint1X of -1 means the page has no saved crop, so
            // SmartCropper.scan detects points on the bitmap; otherwise the saved points are
            // rebuilt from the entry. If decoding failed, neither runs and cropPoints keeps its
            // old value.
            if (activity.filesList[activity.currentPosition].imageCropPoint1X == -1) {
                if (null != activity.currentBitmap) {
                    activity.cropPoints = (SmartCropper.scan(activity.currentBitmap!!))
                }
            } else if (null != activity.currentBitmap) {
                val fileEntry = activity.filesList[activity.currentPosition]
                activity.cropPoints = (activity.getCropPoints(fileEntry))
            }
        }

        // await suspends until the IO block finishes and rethrows any exception from it, so the
        // view updates below see the new position and bitmap.
        job.await()

        job.let {
            if (activity.filesList[activity.currentPosition].isFite()) {
                activity.ivRebase.setText(activity.getString(R.string.min))
            } else {
                activity.ivRebase.setText(activity.getString(R.string.fit))
            }
            activity.rotate_image.setAngle(activity.filesList[activity.currentPosition].routeAngle)
            // The counter is one-based: currentPosition 2 with 5 files shows "3 / 5".
            activity.tv_textcount.setText(
                (activity.currentPosition + 1).toString() + " / " + activity.filesList.size
            )
            // If the bitmap is null, the crop view keeps its previous image and points, but the
            // progress indicator is still hidden.
            if (null != activity.currentBitmap) {
                activity.iv_crop.setImageBitmap(activity.currentBitmap)
                activity.iv_crop.setCropPoints(activity.cropPoints)
            }
            activity.showProgress(false)
        }
    }
}
