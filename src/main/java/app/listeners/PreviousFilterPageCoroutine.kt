/*
 * Moves a filter editing screen back one page. The nested class lowers the shared currentPosition
 * and decodes that page's image on the IO dispatcher. The outer invoke waits for it, ends loading,
 * then updates the rotation angle and the page counter. It mirrors the next-page flow, except that
 * an error while reading the list here goes to the caller instead of being caught.
 */
package app.listeners

import android.graphics.BitmapFactory
import android.util.Log
import app.helpers.ActivityHelper
import document.scanner.scan.pdf.image.text.activities.FiltersModifyActivity
import document.scanner.scan.pdf.image.text.database.FilesTable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class PreviousFilterPageCoroutine(
    private val activity: FiltersModifyActivity,
    private val list: ArrayList<FilesTable>?
) {

    suspend operator fun invoke(coroutineScope: CoroutineScope) {

        val decodeDeferred = coroutineScope.async(Dispatchers.IO) {
            PrevFilterDecodeCoroutine(activity, list).invoke()
        }

        decodeDeferred.await()

        ActivityHelper.finishLoading(activity)

        // list must be non-null and the position in range here, or this line throws.
        val obj = list!![activity.currentPosition]
        activity.rl_filers.angle = obj.routeAngle
        // For example, going back from index 3 to 2 with 6 files shows "3 / 6".
        val index = activity.currentPosition + 1
        activity.tv_textcount.text = "$index / ${activity.filesList?.size}"

    }



    class PrevFilterDecodeCoroutine(
        private val activity: FiltersModifyActivity,
        private val list: ArrayList<FilesTable>?
    ) {
        suspend operator fun invoke() {
            // The position drops before the decode, so the bitmap read is the previous page's
            // file.
            activity.currentPosition -= 1
            val bitmap = BitmapFactory.decodeFile(list?.get(activity.currentPosition)?.filePath)
            activity.originalBitmap = bitmap
            val processedBitmap = activity.selectedFilter
            val p = activity.currentFilter
            Log.d("CHECKING_CALL", "applyFilter: called")
            activity.launch(Dispatchers.Main) {
                ApplyFilterCoroutine3(processedBitmap, activity, p)
            }

        }
    }

}
