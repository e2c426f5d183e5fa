/*
 * Processes one image into a file: an automatic filter, then contrast and brightness if nonzero,
 * then saving to the file and optionally to the gallery. Each stage is awaited before the next
 * starts, so they run in order across dispatchers, passing the image along through the shared
 * bitmap Ref.
 */
package app.listeners

import android.graphics.Bitmap
import app.util3.DocumentHelper
import document.scanner.scan.pdf.image.text.activities.FiltersModifyActivity
import imagefilter.NativeFilters
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import me.pqpo.smartcropperlib.SmartCropper
import java.io.File
import kotlin.jvm.internal.Ref

suspend fun CoroutineScope.ApplyFileCoroutine2(
    fileCount: Int, originalBitmap: Bitmap, activity: FiltersModifyActivity, file: File, listener: (File) -> Unit,
    i: Ref.IntRef, bitmap: Ref.ObjectRef<Bitmap>
) {
    async(Dispatchers.Default){
        bitmap.element = SmartCropper.filterMagicLogic2(originalBitmap)
    }.await()

    async(Dispatchers.IO) {
        if (activity.contrast != 0.toFloat().toDouble()) {
            bitmap.element =
                NativeFilters.applyContrast(bitmap.element, activity.contrast.toFloat())
        }
    }.await()

    async(Dispatchers.IO) {
        // Brightness is truncated to an Int, so 2.7 is applied as 2.
        if (activity.brightness != 0.toDouble()) {
            bitmap.element =
                NativeFilters.applyBrightness(bitmap.element, activity.brightness.toInt())
        }
    }.await()

    async(Dispatchers.IO) {
        bitmap.element?.let { BitmapFileUtils.saveBitmap(it, file) }
        val isAutoSaveInGalleryEnabled =
            activity.isSaveToGalleryEnabled()
        if (isAutoSaveInGalleryEnabled) {
            DocumentHelper.saveBitmapToGallery(
                bitmap.element!!, activity, i.element.toString()
            )
        }
    }.await()
    // The bitmap is recycled only after both saves, so the caller's Ref holds a recycled bitmap
    // once this returns.
    bitmap.element?.recycle()
    listener.invoke(file)
    // the last file of the batch finishes the processing
    if (fileCount == (activity.filesList!!.size - 1) && !activity.isFinishing) {
        // fileCount works as a zero-based index here: with 3 entries in filesList, only the call
        // with fileCount 2 gets this far.
        activity.onAllFilesProcessed()
    }
}
