/*
 * Saves the crop of the current page and finishes the crop flow when every page has a file. On
 * Dispatchers.IO plus activity.job, it writes the crop, updates the page's path and angle, and
 * publishes filesList to the ScanSessionHolder session. The caller's Ref flags are written from
 * the background job and read only after await returns, which then chooses between onCropFinished
 * and an error toast.
 */
package app.listeners

import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.activities.CropingModifiedActivity
import document.scanner.scan.pdf.image.text.database.FilesTable
import toast.ToastHelper
import app.prefs.ScanSessionHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import java.io.File
import kotlin.jvm.internal.Ref

suspend fun CoroutineScope.cropSaveCoroutine(activity: CropingModifiedActivity, incomplete: Ref.BooleanRef, file: Ref.ObjectRef<File>) {
    activity.showProgress(true)
    val job = async(Dispatchers.IO + activity.job) {
        if (activity.iv_crop.crop() != null) {
            val b = activity.iv_crop.crop()
            if (b != null) {
                BitmapFileUtils.saveBitmap(b, file.element)
                // The bitmap is recycled right after saving, because nothing later in this method
                // uses it.
                b.recycle()
            }
            activity.filesList[activity.currentPosition].filePath = file.element.absolutePath
            activity.filesList[activity.currentPosition].setRouteAngle(activity.rotate_image.getAngle())
            activity.updatePage(activity.currentPosition)
            val sessionHolder = ScanSessionHolder.get()
            val files = activity.filesList
            // The list is assigned under ScanSessionHolder.lock, so code locking the same object
            // sees it consistently.
            synchronized(ScanSessionHolder.lock) {
                sessionHolder.sessionFiles = files
            }
            // A page without a saved file marks the result as incomplete
            val cropFiles: List<FilesTable> = activity.filesList
            // Any one empty path sets the flag. The flag is never reset here, so a true value from
            // the caller persists.
            for (cropFile in cropFiles) {
                if (cropFile.filePath!!.length == 0) {
                    incomplete.element = true
                }
            }
        } else {
            incomplete.element = true
        }
    }
    job.await()
    activity.showProgress(false)
    // Both a decoded currentBitmap and a complete page set are needed to finish. Any other case
    // shows error_occured.
    if (activity.currentBitmap != null && !incomplete.element){
        activity.onCropFinished()
    }else{
        ToastHelper.showToast(activity, activity.getString(R.string.error_occured))
    }
}
