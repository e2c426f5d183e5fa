/*
 * Runs one image through a fixed filter chain: grey conversion, optional contrast, optional
 * brightness, then writing to a file and optionally to the gallery. Each step runs on the IO
 * dispatcher and is awaited before the next, so the steps hand the image along in order through
 * the shared bitmapRef. After saving, the bitmap is recycled and onFinished receives the file. The
 * run for the last index in the activity's filesList signals that all files are done.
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

class FilterApplyCoroutine2(
    private val index: Int,
    private val bitmap: Bitmap,
    private val activity: FiltersModifyActivity,
    private val file: File,
    private val onFinished: (File) -> Unit,
    private val returnTypeRef: Ref.IntRef,
    private val bitmapRef: Ref.ObjectRef<Bitmap?>
) {

    // Greys the bitmap, applies contrast and brightness, saves it to the file and reports back.
    suspend fun run(coroutineScope: CoroutineScope) {
        coroutineScope.async(Dispatchers.IO) {
            bitmapRef.element = SmartCropper.greyImageLogic(bitmap)
        }.await()

        coroutineScope.async(Dispatchers.IO) {
            // A contrast of exactly 0.0 leaves the image unchanged; the brightness step below
            // follows the same rule.
            if (activity.contrast != 0.0) {
                bitmapRef.element = NativeFilters.applyContrast(bitmapRef.element, activity.contrast.toFloat())
            }
        }.await()

        coroutineScope.async(Dispatchers.IO) {
            if (activity.brightness != 0.0) {
                bitmapRef.element = NativeFilters.applyBrightness(bitmapRef.element, activity.brightness.toInt())
            }
        }.await()

        coroutineScope.async(Dispatchers.IO) {
            val element = bitmapRef.element
            if (element != null) {
                BitmapFileUtils.saveBitmap(element, file)
            }

            if (activity.isSaveToGalleryEnabled()) {
                val bitmapToSave = bitmapRef.element!!
                DocumentHelper.saveBitmapToGallery(bitmapToSave, activity, returnTypeRef.element.toString())
            }
        }.await()

        bitmapRef.element?.recycle()
        onFinished(file)

        // With three files, filesSize is 2, so only the run with index 2 calls
        // onAllFilesProcessed, and not while the activity is finishing.
        val filesSize = activity.filesList!!.size - 1
        if (index == filesSize && !activity.isFinishing) {
           activity.onAllFilesProcessed()
        }
    }


}
