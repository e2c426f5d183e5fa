/*
 * Runs one image through a fixed chain of steps: a filter from the cropping library, then optional
 * contrast and brightness, then a save to the given file and, if enabled, to the gallery. Each
 * step is started with async on the supplied scope and awaited before the next one starts, so the
 * steps run one after another and hand the image along through the shared bitmapRef. After
 * recycling the bitmap, it passes the file to the callback and, for the last index of the
 * activity's file list, notifies the activity.
 */
package app.listeners

import android.graphics.Bitmap
import document.scanner.scan.pdf.image.text.activities.FiltersModifyActivity
import imagefilter.NativeFilters
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import me.pqpo.smartcropperlib.SmartCropper
import app.util3.DocumentHelper
import kotlin.jvm.internal.Ref
import java.io.File

class ApplyFilterCoroutine(
    private val index: Int,
    private val bitmap: Bitmap,
    private val activity: FiltersModifyActivity,
    private val file: File,
    private val callback: (File) -> Unit,
    private val counter: Ref.IntRef,
    private val bitmapRef: Ref.ObjectRef<Bitmap>
) {
    suspend fun invokeSuspend(coroutineScope: CoroutineScope){
        val magicalFilter = coroutineScope.async(Dispatchers.Default) {
            bitmapRef.element = SmartCropper.filterMagicLogic3(bitmap)
        }
        magicalFilter.await()

        val contrastFilter = coroutineScope.async(Dispatchers.IO) {
            // Zero means no change, so this step leaves the bitmap untouched; a non-zero value is
            // passed on as a float.
            if (activity.contrast != 0.0) {
                bitmapRef.element = NativeFilters.applyContrast(
                    bitmapRef.element,
                    activity.contrast.toFloat()
                )
            }
        }
        contrastFilter.await()

        val brightnessFilter = coroutineScope.async(Dispatchers.IO) {
            if (activity.brightness != 0.0) {
                bitmapRef.element = NativeFilters.applyBrightness(
                    bitmapRef.element,
                    activity.brightness.toInt()
                )
            }
        }
        brightnessFilter.await()

        val writeFile = coroutineScope.async(Dispatchers.IO) {
            bitmapRef.element?.let {
                BitmapFileUtils.saveBitmap(
                    it,
                    file
                )
            }
            // The gallery copy is labelled with the shared counter's current value as a string.
            if (activity.isSaveToGalleryEnabled()) {
                DocumentHelper.saveBitmapToGallery(
                    bitmapRef.element!!, activity, counter.element.toString()
                )
            }
        }
        writeFile.await()
        // The bitmap is recycled only after the write step is awaited, because both saves still
        // read it.
        bitmapRef.element?.recycle()

        callback(file)
        // Finish once the last file of the list has been processed
        if (index == activity.filesList!!.size - 1) {
            if (!activity.isFinishing) {
                activity.onAllFilesProcessed()
            }
        }
    }
}
