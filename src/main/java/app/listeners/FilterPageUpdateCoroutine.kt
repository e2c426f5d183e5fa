/*
 * Moves a filter editing screen to the next page. The nested class raises the shared
 * currentPosition and decodes that page's image on the IO dispatcher. The outer invoke waits for
 * it, ends the loading state, then updates the rotation angle and the page counter. Both classes
 * read and write the same activity fields, so the decode has to finish before the counter is
 * refreshed.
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

class FilterPageUpdateCoroutine(
    private val activity: FiltersModifyActivity,
    private val list: ArrayList<FilesTable>?
) {

    suspend operator fun invoke(coroutineScope: CoroutineScope) {

        val decodeDeferred = coroutineScope.async(Dispatchers.IO) {
            NextFilterDecodeCoroutine(activity, list).invoke()
        }

        // Awaiting here means the code below reads the position the decode step already raised.
        decodeDeferred.await()

        ActivityHelper.finishLoading(activity)



        try {
            val obj = list!![activity.currentPosition]

            activity.rl_filers.angle = obj.routeAngle
            // currentPosition is zero-based; for example, position 2 of 5 files shows "3 / 5".
            val index2 = activity.currentPosition + 1
            activity.tv_textcount.text =
                "$index2 / ${activity.filesList?.size}"
        } catch (e: Exception) {
        }


    }

    class NextFilterDecodeCoroutine(
        private val activity: FiltersModifyActivity,
        private val list: ArrayList<FilesTable>?
    ) {
        suspend operator fun invoke() {
            // The position moves before the decode, so the file read is the new page's file.
            activity.currentPosition += 1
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
