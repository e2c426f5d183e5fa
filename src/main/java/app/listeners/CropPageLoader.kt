/*
 * Saves the crop of the current page and steps the crop editor back one page. CropSaver.save runs
 * on IO: it writes the crop to a new cache file, stores the angle, moves currentPosition down by
 * one, decodes that page's original image, and chooses crop points. load shows progress, awaits
 * the save, then updates the fit/min label, rotation, page counter and crop view. currentPosition
 * must be at least 1 beforehand, or the lookup after the decrement fails at index -1.
 */
package app.listeners

import android.graphics.BitmapFactory
import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.activities.CropingModifiedActivity
import app.files.AppHelper
import app.helpers.ActivityHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import me.pqpo.smartcropperlib.SmartCropper

class CropPageLoader(private val activity: CropingModifiedActivity) {

    class CropSaver(private val activity: CropingModifiedActivity) {

        // Stores the crop of the current page, then loads the previous page.
        suspend fun save() {
            val newFile = with(AppHelper) { activity.createCacheImageFile() }
            val bitmap = activity.iv_crop.crop()


            val table2 = activity.filesList.get(activity.currentPosition)

            // If the crop is null, the page keeps its old file, but its angle is still stored at
            // the next step.
            if (bitmap != null) {
                val bitmap1 = activity.iv_crop.crop()
                if (bitmap1 != null) {
                    BitmapFileUtils.saveBitmap(bitmap1, newFile)
                }
                val oldPath = table2.filePath
                if (oldPath != null) {
                    activity.removeOldFile(oldPath)
                }
                activity.filesList.get(activity.currentPosition)
                    .filePath = newFile.absolutePath
                activity.updatePage(activity.currentPosition)
            }

            activity.filesList.get(activity.currentPosition).setRouteAngle(activity.rotate_image.getAngle())
            activity.currentPosition--
            ActivityHelper.update(activity)
            val originalFilePath = activity.filesList.get(activity.currentPosition)
                .getOriginalFilePath()
            val file = activity.getImagePath(activity, originalFilePath)
            activity.currentBitmap = BitmapFactory.decodeFile(file)
            // An X value of -1 means no crop points are stored, so SmartCropper detects them from
            // the decoded image. Otherwise the saved points are read back.
            if (activity.filesList.get(activity.currentPosition).getImageCropPoint1X() == -1) {
                val bitmap2 = activity.currentBitmap
                if (bitmap2 != null) {

                    activity.cropPoints = SmartCropper.scan(bitmap2)

                }
            } else if (activity.currentBitmap != null) {

                val table5 = activity.filesList.get(activity.currentPosition)
                activity.cropPoints = activity.getCropPoints(table5)

            }
        }
    }

    suspend fun CoroutineScope.load() {
        activity.showProgress(true)
        val saveJob = async(Dispatchers.IO + activity.job) { CropSaver(activity).save() }
        saveJob.await()
        // A page flagged by isFite offers the "min" label; any other page offers "fit".
        if (activity.filesList.get(activity.currentPosition).isFite()) {
            activity.ivRebase.text = activity.getString(R.string.min)
        } else {
            activity.ivRebase.text = activity.getString(R.string.fit)
        }
        activity.rotate_image.setAngle(activity.filesList.get(activity.currentPosition).routeAngle)
        // The page number is 1-based; for example, position 2 in a list of 5 pages shows "3 / 5".
        activity.tv_textcount.text =
            ((activity.currentPosition + 1).toString() + " / " + activity.filesList.size).toString()


        // If decoding failed, the view keeps the previous bitmap but still hides progress.
        if (activity.currentBitmap != null) {
            activity.iv_crop.setImageBitmap(activity.currentBitmap)
            activity.iv_crop.setCropPoints(activity.cropPoints)

        }
        activity.showProgress(false)
    }
}
