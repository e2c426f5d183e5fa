/*
 * Runs one page bitmap through contrast and then brightness filters, writes the result to a file
 * and, when enabled, to the gallery, then recycles it and reports back. The caller's
 * processedBitmap ref holds the bitmap between stages, so each filter replaces what the previous
 * one produced. Each Dispatchers.Default block is awaited before the next starts, so the stages
 * run strictly in order.
 */
package app.listeners

import android.graphics.Bitmap
import document.scanner.scan.pdf.image.text.activities.FiltersModifyActivity
import imagefilter.NativeFilters
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import app.util3.DocumentHelper
import java.io.File
import kotlin.jvm.internal.Ref

suspend fun applyFileCoroutine(
    scope: CoroutineScope,
    pos: Int,
    bmp: Bitmap,
    modifyActivity: FiltersModifyActivity,
    file: File,
    onComplete: (File) -> Unit,
    index: Ref.IntRef,
    processedBitmap: Ref.ObjectRef<Bitmap?>  // Pass Ref from outside
) {
    // 1. Set initial bitmap
    processedBitmap.element = bmp

    // 2. Apply contrast
    scope.async(Dispatchers.Default) {
        // Exactly 0.0 skips the filter and keeps the current bitmap reference.
        if (modifyActivity.contrast != 0.0) {
            processedBitmap.element = NativeFilters.applyContrast(
                processedBitmap.element,
                modifyActivity.contrast.toFloat()
            )
        }
    }.await()

    // 3. Apply brightness
    scope.async(Dispatchers.Default) {
        if (modifyActivity.brightness != 0.0) {
            // The double is truncated, so a brightness of 0.7 passes the check but sends 0 to the
            // filter.
            processedBitmap.element = NativeFilters.applyBrightness(
                processedBitmap.element,
                modifyActivity.brightness.toInt()
            )
        }
    }.await()

    // 4. Save the modified bitmap
    scope.async(Dispatchers.Default) {

        // The index ref's current value, as text, becomes the gallery image name.
        processedBitmap.element?.let {  BitmapFileUtils.saveBitmap(it, file) }

        if (modifyActivity.isSaveToGalleryEnabled()) {
            DocumentHelper.saveBitmapToGallery(
                processedBitmap.element!!,
                modifyActivity,
                index.element.toString()
            )
        }
    }.await()

    // 5. Recycle the bitmap
    processedBitmap.element?.recycle()

    // 6. Notify and handle progress
    onComplete(file)

    // With three files, only pos 2 triggers the all-done callback, and only if the activity is not
    // finishing.
    if (pos == modifyActivity.filesList!!.size - 1 && !modifyActivity.isFinishing) {
        modifyActivity.onAllFilesProcessed()
    }
}
