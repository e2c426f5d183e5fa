/*
 * Applies the filter chosen by filterType to the activity's originalBitmap and shows the result in
 * ivMainFilters. Types 0 to 7 write filteredBitmap inside async on Dispatchers.Default and await
 * it at once, so the caller suspends until the bitmap is ready. The shared last line then displays
 * it. Types above 7 hand the original bitmap to Glide with a FilterTransformation and return
 * early.
 */
package app.listeners

import com.bumptech.glide.Glide
import document.scanner.scan.pdf.image.text.activities.FiltersModifyActivity
import filters.FilterItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import me.pqpo.smartcropperlib.SmartCropper
import xd.FilterTransformation

/**
 * imageData is read only for types above 7, where its filterGroup supplies the transformation; for
 * types 0 to 7 it may be null.
 */
suspend inline fun CoroutineScope.ApplyFilterCoroutine3(
    filterType: Int,
    activity: FiltersModifyActivity,
    imageData: FilterItem?
) {
    when (filterType) {
        0 -> {
            // Awaiting straight after async keeps the steps in order while the work runs off the
            // calling thread, so the final setImageBitmap sees the new value.
            async(Dispatchers.Default) {
                activity.filteredBitmap =
                    activity.originalBitmap
            }.await()
        }

        1 -> {
            async(Dispatchers.Default) {
                activity.filteredBitmap =
                    SmartCropper.filterMagicLogic3(activity.originalBitmap)
            }.await()
        }

        2 -> {
            async(Dispatchers.Default) {
                activity.filteredBitmap =
                    SmartCropper.filterMagicLogic2(activity.originalBitmap)
            }.await()
        }

        3 -> {
            // Only this case adds the activity's exceptionHandler to the context.
            async(Dispatchers.Default + activity.exceptionHandler) {
                activity.filteredBitmap =
                    SmartCropper.getMagicLogic(activity.originalBitmap)
            }.await()
        }

        4 -> {
            async(Dispatchers.Default) {
                activity.filteredBitmap =
                    SmartCropper.polishImage3(activity.originalBitmap)
            }.await()
        }

        5 -> {
            async(Dispatchers.Default) {
                activity.filteredBitmap =
                    SmartCropper.greyImageLogic(activity.originalBitmap)
            }.await()
        }

        6 -> {
            async(Dispatchers.Default) {
                activity.filteredBitmap =
                    SmartCropper.blackAndWhite2(activity.originalBitmap)
            }.await()
        }

        7 -> {
            async(Dispatchers.Default) {
                activity.filteredBitmap =
                    SmartCropper.blackAndWhite3(activity.originalBitmap)
            }.await()
        }

        // types above 7 are rendered through Glide and never fall back to the filtered bitmap
        else -> if (filterType > 7) {
            val cardView = activity.originalBitmap
            val data = imageData
            // If the original bitmap, imageData or the filter group's name is null, nothing is
            // loaded and the view keeps its previous image.
            if (cardView != null && data != null) {
                val filter = data.filterGroup
                if (filter?.name != null) {
                    Glide.with(activity.applicationContext).asBitmap()
                        .load(cardView)
                        .transform(
                            FilterTransformation(
                                filter!!,
                                com.google.android.material.carousel.b_2(activity)
                            )
                        ).into(activity.ivMainFilters)
                }
            }
            // Returning here skips the final setImageBitmap, so it cannot replace the image Glide
            // delivers.
            return
        }
    }
    // Negative types match no branch and reach this line, redisplaying whatever filteredBitmap
    // already holds.
    activity.ivMainFilters.setImageBitmap(activity.filteredBitmap)
}
