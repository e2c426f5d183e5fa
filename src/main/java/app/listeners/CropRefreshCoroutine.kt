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

/**
 * Saves the current page's crop on IO and moves to the next page. It then updates the fit label,
 * angle, counter and crop points for that page.
 */
suspend fun CoroutineScope.cropRefreshCoroutine(activity: CropingModifiedActivity, file: Ref.ObjectRef<File>) {
    activity.showLoading(true)
    val job = async(Dispatchers.IO + activity.ioDispatcher) {
            LoadPage(activity, file).run()
    }
    job.await()
    if (activity.files[activity.currentIndex].isFite) {
        activity.rebaseIcon.setText(activity.getString(R.string.min))
    } else {
        activity.rebaseIcon.setText(activity.getString(R.string.fit))
    }
    val list_of_files = activity.files
    activity.rotateLayout.angle = list_of_files[activity.currentIndex].routeAngle
    // The counter is one-based: index 2 of 5 pages shows "3 / 5".
    activity.textCount.text = "${activity.currentIndex + 1} / ${list_of_files.size}"
    if (activity.previewBitmap != null) {
        activity.cropImageView.setImageBitmap(activity.previewBitmap)
        activity.cropImageView.setCropPoints(activity.cropPoints)
    }
    activity.showLoading(false)
}

private class LoadPage(private val activity: CropingModifiedActivity, private val file: Ref.ObjectRef<File>) {
    suspend fun run() {
        val b = activity.cropImageView.crop()
        val list_of_files = activity.files
        if (b != null) {
            val croppedAgain = activity.cropImageView.crop()
            if (croppedAgain != null) {
                BitmapSaver.saveBitmap(croppedAgain, file.element)
            }
            // The old file is deleted after the save attempt, and only when a path was set.
            if (list_of_files[activity.currentIndex].filePath != null) {
                activity.deleteOldFile(list_of_files[activity.currentIndex].filePath!!)
            }
            list_of_files[activity.currentIndex].filePath = file.element.absolutePath
            activity.saveCurrent(activity.currentIndex)
        }
        list_of_files[activity.currentIndex].setRouteAngle(activity.rotateLayout.getAngle())
        // Precondition: currentIndex + 1 < files.size, otherwise the lookup that follows throws.
        activity.currentIndex = ++activity.currentIndex
        val filepath = activity.resolveImagePath(activity, list_of_files[activity.currentIndex].originalFilePath)
        activity.previewBitmap = BitmapFactory.decodeFile(filepath)
        // A first X of -1 leads to automatic detection with SmartCropper. Any other value restores
        // the page's stored points. Both paths require a decoded preview.
        if (list_of_files[activity.currentIndex].imageCropPoint1X == -1) {
            if (activity.previewBitmap != null) {
                activity.cropPoints = SmartCropper.scan(activity.previewBitmap)
            }
        } else {
            if (activity.previewBitmap != null) {
                activity.cropPoints = activity.getCropPoints(list_of_files[activity.currentIndex])
            }
        }
    }
}
