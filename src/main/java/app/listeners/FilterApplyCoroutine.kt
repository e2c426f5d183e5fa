/*
 * Runs one image through the filter pipeline and saves it. Each step is launched on the IO
 * dispatcher and awaited at once, so polishing, contrast, brightness and saving happen strictly in
 * that order, passing the working bitmap through the shared bitmapRef. After saving, the bitmap is
 * recycled, onDone receives the output file, and the activity is told all files are processed when
 * label equals the last index of its file list.
 */
package app.listeners

import android.graphics.Bitmap
import document.scanner.scan.pdf.image.text.activities.FiltersModifyActivity
import imagefilter.NativeFilters
import app.util3.DocumentHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import me.pqpo.smartcropperlib.SmartCropper
import java.io.File
import kotlin.jvm.internal.Ref

class FilterApplyCoroutine(
    val label: Int,
    val bitmap: Bitmap,
    val activity: FiltersModifyActivity,
    val outputFile: File,
    val onDone: (File) -> Unit,
    val typeRef: Ref.IntRef,
    val bitmapRef: Ref.ObjectRef<Bitmap?>
) {
    suspend fun run(scope: CoroutineScope) {
        val polishJob = scope.async(Dispatchers.IO) {
            bitmapRef.element = SmartCropper.polishImage3(bitmap)
        }
        polishJob.await()

        val contrastJob = scope.async(Dispatchers.IO) {
            // A contrast of exactly 0.0 skips the native call and keeps the polished bitmap;
            // brightness below is likewise skipped at 0.0, and otherwise truncated to an int, so
            // 12.7 becomes 12.
            if (activity.contrast != 0.0) {
                bitmapRef.element =
                    NativeFilters.applyContrast(bitmapRef.element, activity.contrast.toFloat())
            }
        }
        contrastJob.await()

        val brightnessJob = scope.async(Dispatchers.IO) {
            if (activity.brightness != 0.0) {
                bitmapRef.element =
                    NativeFilters.applyBrightness(bitmapRef.element, activity.brightness.toInt())
            }
        }
        brightnessJob.await()

        val saveJob = scope.async(Dispatchers.IO) {
            bitmapRef.element?.saveBitmap(outputFile)
            if (activity.isSaveToGalleryEnabled()) {
                DocumentHelper.saveBitmapToGallery(
                    bitmapRef.element!!,
                    activity,
                    typeRef.element.toString()
                )
            }
        }
        saveJob.await()

        bitmapRef.element?.recycle()
        onDone(outputFile)

        if (label == activity.filesList!!.size - 1 && !activity.isFinishing) {
            activity.onAllFilesProcessed()
        }
    }
}
