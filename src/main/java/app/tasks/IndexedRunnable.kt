package app.tasks

import android.graphics.Bitmap
import document.scanner.scan.pdf.image.text.activities.FiltersModifyActivity

/** Shows an adjusted page on the filters screen (kind 4 of the merged runnable). */
class IndexedRunnable(val kind: Int, private val activity: FiltersModifyActivity, private val bitmap: Bitmap) : Runnable {
    override fun run() {
        activity.ivMainFilters.setImageBitmap(bitmap)
    }
}
