/*
 * Applies the contrast slider to the filter screen. While the user drags, it only updates the
 * percentage label. When the drag ends, it logs the value, stores a contrast factor on the
 * activity and re-filters the activity's original bitmap on an IO dispatcher. Any nonzero
 * brightness is then reapplied, and the resulting bitmap is posted to the UI thread.
 */
package app.listeners

import android.graphics.Bitmap
import app.analytics.AnalyticsLogger
import app.dispatch.ArgsDispatchRunnable as IndexedRunnable
import document.scanner.scan.pdf.image.text.activities.FiltersModifyActivity
import document.scanner.scan.pdf.image.text.customViews.OwnCustomVerticalSlide
import imagefilter.NativeFilters
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class ContrastSlideListener(val activity: FiltersModifyActivity) : OwnCustomVerticalSlide.ProgressListener {
    override fun onProgressChange(progress: Float) {
        // progress is a fraction, so 0.427 shows as "42 %" because toInt truncates.
        activity.tv_title_contrass.setText("" + (progress * 100f).toInt() + " %")
    }

    override fun onProgressCompleteChange(progress: Float) {
        activity.launch(Dispatchers.Main + activity.exceptionHandler) {
            runContrastProgress(progress, activity)
        }
    }

    private suspend fun CoroutineScope.runContrastProgress(progress: Float, activity: FiltersModifyActivity) {
        var bitmap: Bitmap? = null
        try {
            val value = progress * 100
            AnalyticsLogger.tag("Filter_Screen_Events").log("contrast_changed_to_$value")
            // This maps the range 0..100 linearly onto 0.10..3.0; for example, value 50 gives 0.10
            // + 50 * 2.9 / 100 = 1.55.
            val output = 0.10 + ((value - 0) * (3.0 - 0.10)) / (100 - 0)
            activity.contrast = output
            async(Dispatchers.IO + activity.exceptionHandler) {
                // The filter always starts from originalBitmap, so repeated slides replace the
                // earlier contrast rather than stacking it.
                bitmap = NativeFilters.applyContrast(activity.originalBitmap, activity.contrast.toFloat())
            }.await()

            // Brightness runs only after the contrast job has been awaited, because it reads the
            // bitmap that job wrote.
            if (activity.brightness != 0.0) {
                async(Dispatchers.IO + activity.exceptionHandler) {
                    bitmap = NativeFilters.applyBrightness(bitmap, activity.brightness.toInt())
                }.await()
            }
            bitmap?.let {
                activity.runOnUiThread(IndexedRunnable(4, activity, it))
            }
        } catch (e: Exception) {
            // Filtering failures are ignored
        }
    }
}
