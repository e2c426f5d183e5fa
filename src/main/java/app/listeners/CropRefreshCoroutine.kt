/*
 * Saves the crop of the current page and then loads the next page into the crop screen.
 * cropRefreshCoroutine shows progress and runs LoadPage on Dispatchers.IO combined with
 * activity.job, so cancelling that job also cancels the loading. After awaiting the load, it
 * updates the fit label, rotation, counter and crop view. Both parts share CropingModifiedActivity
 * state (filesList, currentPosition, currentBitmap, cropPoints), so LoadPage must finish before
 * the UI reads it.
 */
package app.listeners

import android.graphics.BitmapFactory
import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.activities.CropingModifiedActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import java.io.File
import me.pqpo.smartcropperlib.SmartCropper
import kotlin.jvm.internal.Ref

suspend fun CoroutineScope.cropRefreshCoroutine(activity: CropingModifiedActivity, file: Ref.ObjectRef<File>) {
    activity.showProgress(true)
    val job = async(Dispatchers.IO + activity.job) {
            LoadPage(activity, file).run()
    }
    job.await()
    // currentPosition has already moved forward in LoadPage, so these values describe the next
    // page.
    if (activity.filesList[activity.currentPosition].isFite) {
        activity.ivRebase.setText(activity.getString(R.string.min))
    } else {
        activity.ivRebase.setText(activity.getString(R.string.fit))
    }
    val list_of_files = activity.filesList
    activity.rotate_image.angle = list_of_files[activity.currentPosition].routeAngle
    // For example, currentPosition 2 in a list of 5 shows "3 / 5".
    activity.tv_textcount.text = "${activity.currentPosition + 1} / ${list_of_files.size}"
    // If decoding failed, the crop view keeps its previous image, but progress is still hidden.
    if (activity.currentBitmap != null) {
        activity.iv_crop.setImageBitmap(activity.currentBitmap)
        activity.iv_crop.setCropPoints(activity.cropPoints)
    }
    activity.showProgress(false)
}

private class LoadPage(private val activity: CropingModifiedActivity, private val file: Ref.ObjectRef<File>) {
    suspend fun run() {
        // A null crop leaves the page's file and path untouched, but its angle is still saved
        // below.
        val b = activity.iv_crop.crop()
        val list_of_files = activity.filesList
        if (b != null) {
            val croppedAgain = activity.iv_crop.crop()
            if (croppedAgain != null) {
                BitmapFileUtils.saveBitmap(croppedAgain, file.element)
            }
            // The previous output file is removed before the page's path is replaced by the new
            // file.
            if (list_of_files[activity.currentPosition].filePath != null) {
                activity.removeOldFile(list_of_files[activity.currentPosition].filePath!!)
            }
            list_of_files[activity.currentPosition].filePath = file.element.absolutePath
            activity.updatePage(activity.currentPosition)
        }
        // The angle is stored on the page being left, before the position moves on.
        list_of_files[activity.currentPosition].setRouteAngle(activity.rotate_image.getAngle())
        // The net effect is one step forward: the pre-increment stores the new value and the
        // assignment writes it again. For example, 1 becomes 2.
        activity.currentPosition = ++activity.currentPosition
        val filepath = activity.getImagePath(activity, list_of_files[activity.currentPosition].originalFilePath)
        activity.currentBitmap = BitmapFactory.decodeFile(filepath)
        // A value of -1 means no crop points are stored for this page, so they are detected with
        // SmartCropper.scan. Otherwise the saved points are used.
        if (list_of_files[activity.currentPosition].imageCropPoint1X == -1) {
            if (activity.currentBitmap != null) {
                activity.cropPoints = SmartCropper.scan(activity.currentBitmap)
            }
        } else {
            if (activity.currentBitmap != null) {
                activity.cropPoints = activity.getCropPoints(list_of_files[activity.currentPosition])
            }
        }
    }
}
