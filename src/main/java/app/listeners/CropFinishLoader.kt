/*
 * Applies the crop to the current page on a background coroutine, then reports the result.
 * CropApplyTask saves the cropped bitmap to the file held in fileRef and replaces the page's old
 * file and path. It also stores the rotation angle, publishes the page list to ScanSessionHolder,
 * and sets errorFlag if any page has an empty path. load waits for the task, hides progress, and
 * calls onCropFinished only when currentBitmap exists and errorFlag is unset. errorFlag and
 * fileRef are Ref holders shared with the caller, which sees every change; this code only ever
 * sets the flag to true.
 */
package app.listeners

import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.activities.CropingModifiedActivity
import app.prefs.ScanSessionHolder
import toast.ToastHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import java.io.File
import kotlin.jvm.internal.Ref

class CropFinishLoader(
    private val activity: CropingModifiedActivity,
    private val errorFlag: Ref.BooleanRef,
    private val fileRef: Ref.ObjectRef<File>
) {

    class CropApplyTask(
        private val activity: CropingModifiedActivity,
        private val fileRef: Ref.ObjectRef<File>,
        private val errorFlag: Ref.BooleanRef
    ) {

        suspend fun execute() {
            // When crop returns null, the page list stays unchanged and errorFlag is not touched.
            if (activity.iv_crop.crop() != null) {
                val bitmap = activity.iv_crop.crop()


                if (bitmap != null) {
                    // fileRef.element must be set before execute runs, or the !! throws.
                    BitmapFileUtils.saveBitmap(bitmap, fileRef.element!!)
                }
                // The old image file is removed before the page is pointed at the new one.
                val oldPath = activity.filesList.get(activity.currentPosition).filePath
                if (oldPath != null) {
                    activity.removeOldFile(oldPath)
                }
                activity.filesList.get(activity.currentPosition).filePath = fileRef.element!!.absolutePath
                activity.filesList.get(activity.currentPosition).setRouteAngle(activity.rotate_image.getAngle())
                activity.updatePage(activity.currentPosition)
                val holder = ScanSessionHolder.ScanSessionInstance.getInstance()
                val files = activity.filesList
                // The holder receives the activity's own list object, not a copy, and the
                // assignment is made under the shared lock.
                synchronized(ScanSessionHolder.lock) {
                    holder.filesList = files
                }
                // Any page without a saved file marks the result as failed
                for (item in activity.filesList) {
                    if (item.filePath.length == 0) {
                        errorFlag.element = true
                    }
                }
            }
        }
    }

    suspend fun CoroutineScope.load() {
        // The task runs on IO with activity.job as its parent, so cancelling that job cancels it.
        // await rethrows any failure, and in that case the lines below are skipped.
        val job = async(Dispatchers.IO + activity.job) { CropApplyTask(activity, fileRef, errorFlag).execute() }
        job.await()
        activity.showProgress(false)

        if (activity.currentBitmap != null && !errorFlag.element) {
            activity.onCropFinished()
        } else {
            ToastHelper.show(activity, activity.getString(R.string.error_occured))
        }
    }
}
