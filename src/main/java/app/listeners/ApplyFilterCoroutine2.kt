/*
 * Runs one page through a fixed pipeline: automatic enhancement, optional contrast, optional
 * brightness, then saving to the file and optionally to the gallery. Each step is awaited before
 * the next one starts, so the steps run strictly in order and hand the working bitmap along in
 * bitmapHolder. Afterwards that bitmap is recycled, onComplete gets the file, and the activity is
 * told once the last position in filesList is done.
 */
package app.listeners

import android.graphics.Bitmap
import app.util3.DocumentHelper
import document.scanner.scan.pdf.image.text.activities.FiltersModifyActivity
import imagefilter.NativeFilters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import me.pqpo.smartcropperlib.SmartCropper
import java.io.File
import kotlin.jvm.internal.Ref

suspend fun applyFilterCoroutine2(
    position: Int,
    bitmap: Bitmap,
    activity: FiltersModifyActivity,
    file: File,
    onComplete: (File) -> Unit,
    sizeHolder: Ref.IntRef,
    bitmapHolder: Ref.ObjectRef<Bitmap>
) {
    coroutineScope {
        // I-1 Enhanced the documanet quality
        async(Dispatchers.Default + activity.exceptionHandler) {
            bitmapHolder.element = SmartCropper.getMagicLogic(bitmap)
        }.await()

        // I-2 Apply contrast
        async(Dispatchers.Default) {
            // A zero setting skips the native call, so the enhanced bitmap passes on as it is.
            if (activity.contrast != 0.0){
                bitmapHolder.element = NativeFilters.applyContrast(
                    bitmapHolder.element, activity.contrast.toFloat()
                )
            }
        }.await()

        // I-3 Apply brightness on image
        async(Dispatchers.Default) {
            if (activity.brightness != 0.0){
                bitmapHolder.element = activity.brightness.let {
                    NativeFilters.applyBrightness(
                        bitmapHolder.element, it.toInt()
                    )
                }
            }

        }.await()

        // I-4 Save image
        async(Dispatchers.Default) {
            bitmapHolder.element?.let {
                BitmapFileUtils.saveBitmap(it, file)
            }
            if (activity.isSaveToGalleryEnabled()) {
                DocumentHelper.saveBitmapToGallery(
                    bitmapHolder.element!!,
                    activity,
                    sizeHolder.element.toString()
                )
            }
        }.await()

    }
    // This runs only after both saves have finished, so bitmapHolder.element must not be drawn
    // after this point.
    bitmapHolder.element?.recycle()
    onComplete(file)



    //===================================================================================================Logic of Finalization Activities
    if (position == activity.filesList!!.size-1) {
        // With five files, only position 4 calls onAllFilesProcessed, and it does not do so while
        // the activity is finishing.
        if (!activity.isFinishing) {
            activity.onAllFilesProcessed()
        }
    }
    }
