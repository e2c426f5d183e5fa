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
import kotlin.jvm.internal.Ref.IntRef
import kotlin.jvm.internal.Ref.ObjectRef

/**
 * Coroutine worker that applies a multi-step image filter pipeline to a single document page.
 *
 * ## Filter Pipeline
 *
 * Each page goes through 3 sequential filter steps, each executed as an
 * async coroutine that is awaited before the next one starts:
 *
 * 1. **Black & White** — Applies [SmartCropper.blackAndWhite3] on [Dispatchers.IO].
 * 2. **Contrast Adjustment** — If [FiltersModifyActivity.contrast] is non-zero, applies
 *    [NativeFilters.applyContrast] with the requested value, in the scope's own context.
 * 3. **Brightness Adjustment** — If [FiltersModifyActivity.brightness] is non-zero, applies
 *    [NativeFilters.applyBrightness] with the requested value on [Dispatchers.IO].
 *
 * ## Post-Processing
 *
 * After all filters are applied, on [Dispatchers.IO]:
 * - The filtered bitmap is saved to [file] via [BitmapFileUtils.saveBitmap].
 * - If enabled in the activity's settings, the bitmap is also passed to
 *   [DocumentHelper.saveBitmapToGallery].
 *
 * The filtered bitmap is then recycled and [onDone] is invoked with the output [file].
 * If this is the last page in the list and the activity is not finishing,
 * [FiltersModifyActivity.onAllFilesProcessed] is called.
 *
 * @param index     The page index within the activity's file list.
 * @param bitmap    The source [Bitmap] to apply filters on.
 * @param file      The output [File] where the filtered bitmap will be persisted.
 * @param counter   An [IntRef] whose value is passed as text to the gallery save.
 * @param bitmapRef An [ObjectRef] holding the current filtered bitmap; updated at each step.
 * @param onDone    Callback invoked with [file] when processing is complete.
 * @see FiltersModifyActivity.onAllFilesProcessed
 * @see SmartCropper.blackAndWhite3
 * @see NativeFilters.applyContrast
 * @see NativeFilters.applyBrightness
 */
class FilterApplyCoroutine3(
    val index: Int,
    val bitmap: Bitmap,
    private val activity: FiltersModifyActivity,
    val file: File,
    private val onDone: (File) -> Unit,
    val counter: IntRef,
    val bitmapRef: ObjectRef<Bitmap>
) {
    /**
     * Executes the full sequential filter pipeline for this page.
     *
     * **Step 1 — Black & White:** Invokes [SmartCropper.blackAndWhite3] on IO dispatcher.
     * **Step 2 — Contrast:** If [FiltersModifyActivity.contrast] ≠ 0, applies NativeFilters.applyContrast.
     * **Step 3 — Brightness:** If [FiltersModifyActivity.brightness] ≠ 0, applies NativeFilters.applyBrightness.
     * **Step 4 — Save:** Persists the filtered bitmap and optionally saves to gallery.
     *
     * Each step is run as a separate async coroutine awaited sequentially to ensure
     * correct ordering. The [bitmapRef] is updated after each filter step.
     *
     * Afterwards the bitmap is recycled and [onDone] is invoked with the output [file].
     * If this is the last page (`index == activity.filesList.size - 1`) and the activity
     * is not finishing, [FiltersModifyActivity.onAllFilesProcessed] is called.
     *
     * @param coroutineScope The parent [CoroutineScope] the steps are started in.
     */
    suspend fun process(coroutineScope: CoroutineScope) {
        // Each step is awaited before the next starts, so every filter reads what the previous
        // step stored in bitmapRef. Step one always reads the original bitmap, never bitmapRef.
        coroutineScope.async(Dispatchers.IO) {
            bitmapRef.element = SmartCropper.blackAndWhite3(bitmap)
        }.await()
        coroutineScope.async {
            // A contrast of exactly zero skips the call and leaves bitmapRef unchanged. Otherwise
            // the Double is narrowed to Float for the native call.
            if (activity.contrast != 0.0) {
                bitmapRef.element = NativeFilters.applyContrast(bitmapRef.element, activity.contrast.toFloat())
            }
        }.await()
        coroutineScope.async(Dispatchers.IO) {
            // The check uses the Double but the call gets toInt, which truncates toward zero. For
            // example, 0.7 passes the check yet applies a brightness of 0, and -1.9 applies -1.
            if (activity.brightness != 0.0) {
                bitmapRef.element = NativeFilters.applyBrightness(bitmapRef.element, activity.brightness.toInt())
            }
        }.await()
        coroutineScope.async(Dispatchers.IO) {
            // The file is written only when a filtered bitmap exists.
            bitmapRef.element?.let {
                BitmapFileUtils.saveBitmap(it, file)
            }
            if (activity.isSaveToGalleryEnabled()) {
                DocumentHelper.saveBitmapToGallery(bitmapRef.element!!, activity, counter.element.toString())
            }
        }.await()
        // Recycling waits until the save step has been awaited, so both the file write and the
        // gallery write have finished with the bitmap. It must not be used after this line.
        bitmapRef.element?.recycle()
        onDone(file)
        // Only the page at the last index of filesList triggers the completion call. With 5 files
        // that is index 4; an empty list gives -1, which no page index matches.
        if (index == activity.filesList!!.size - 1 && !activity.isFinishing) {
            activity.onAllFilesProcessed()
        }
    }
}
