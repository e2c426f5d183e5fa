/*
 * Runs one page's bitmap through a fixed chain: black-and-white conversion, then contrast and
 * brightness from the activity, then saving to outputFile and, when enabled, the gallery. Each
 * step is awaited before the next begins, so the steps run strictly in order and pass the working
 * bitmap along through resultRef. The bitmap is then recycled, onResult gets the file, and on the
 * last page the activity is told all files are processed.
 */
package app.listeners

import android.graphics.Bitmap
import app.util3.DocumentHelper
import document.scanner.scan.pdf.image.text.activities.FiltersModifyActivity
import imagefilter.NativeFilters
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import me.pqpo.smartcropperlib.SmartCropper

suspend fun applyFileCoroutine3(
    scope: CoroutineScope,
    page: Int,
    source: Bitmap,
    activity: FiltersModifyActivity,
    outputFile: File,
    countRef: Ref.IntRef,
    resultRef: Ref.ObjectRef<Bitmap?>,
    onResult: (File) -> Unit
) {

    // Apply b/w filter
    scope.async(Dispatchers.Default) {
        resultRef.element = SmartCropper.blackAndWhite2(source)
    }.await()

    // Apply contrast filter
    scope.async {
        // A value of zero means no adjustment, so the black-and-white bitmap passes through
        // unchanged; this block runs in the scope's own context, not on Dispatchers.Default.
        if (activity.contrast != 0.0) {
            val fx = activity.contrast.toFloat()
            resultRef.element =  NativeFilters.applyContrast(resultRef.element!!, fx)
        }
    }.await()

    // Apply brightness filter
    scope.async(Dispatchers.Default) {
        if (activity.brightness != 0.0) {
            // Brightness is truncated by toInt, so 12.7 becomes 12 and anything between -1 and 1
            // has the same effect as 0 after conversion.
            resultRef.element = NativeFilters.applyBrightness(resultRef.element!!, activity.brightness.toInt())
        }
    }.await()

    // Save the result, and a gallery copy when enabled
    scope.async(Dispatchers.Default) {
        resultRef.element?.let {
            BitmapFileUtils.saveBitmap(it, outputFile)
        }
        if (activity.isSaveToGalleryEnabled()) {
            // countRef's current value is passed as a string.
            DocumentHelper.saveBitmapToGallery(resultRef.element!!, activity, countRef.element.toString())
        }
    }.await()

    // Recycling happens only after both saves have been awaited, since they read the bitmap's
    // pixels.
    resultRef.element?.recycle()
    onResult(outputFile)

    // Compares against the last index, so with 3 files only page 2 triggers completion, and only
    // while the activity is not finishing.
    if (page == activity.filesList!!.size - 1) {
        if (!activity.isFinishing) {

            activity.onAllFilesProcessed()

        }
    }
}
