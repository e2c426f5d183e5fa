/*
 * Shows a filter preview in the activity's main image view and moves the adapter's selection
 * highlight to the chosen position. Positions up to 7 pick a SmartCropper routine, run it on an IO
 * dispatcher, store the result in filteredBitmap and then display it. Higher positions hand
 * originalBitmap to Glide with a FilterTransformation built from the item's filterGroup.
 */
package document.scanner.scan.pdf.image.text.activities

import com.bumptech.glide.Glide
import com.google.android.material.carousel.b_2
import filters.FilterItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import me.pqpo.smartcropperlib.SmartCropper
import xd.FilterTransformation

// Positions 0..7 are computed in the background; any other position is applied through Glide.
@OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
suspend fun FiltersModifyActivity.loadFilterPreview(item: FilterItem,position:Int) = coroutineScope<Unit> {
    // Negative positions also land here; no case matches them, so the earlier filteredBitmap is
    // shown again.
    if (position <= 7)
    {
        filterAdapter?.apply {
            try {
                // The old position is notified before selectedPosition changes so it redraws as
                // unselected; errors are swallowed so the preview still loads.
                notifyItemChanged(selectedPosition)
            } catch (e: Exception) {
            }
            selectedPosition = position
            try {
                notifyItemChanged(selectedPosition)
            } catch (e: Exception) {
            }
        }
        when(position)
        {
            0 -> {
                async(Dispatchers.IO) {
                    // Position 0 shows the unprocessed original.
                    filteredBitmap =originalBitmap
                }.await()
            }
            1 -> {
                async(Dispatchers.IO) {
                    filteredBitmap = SmartCropper.filterMagicLogic3(originalBitmap)
                }.await()
            }
            2 -> {
                async(Dispatchers.IO) {
                    filteredBitmap = SmartCropper.filterMagicLogic2(originalBitmap)
                }.await()
            }
            3 -> {
                // Only this filter's work is capped at maxParallelism concurrent threads.
                async(Dispatchers.IO.limitedParallelism(maxParallelism)) {
                    filteredBitmap = SmartCropper.getMagicLogic(originalBitmap)
                }.await()
            }
            4 -> {
                async(Dispatchers.IO) {
                    filteredBitmap = SmartCropper.polishImage3(originalBitmap)
                }.await()
            }
            5 -> {
                async(Dispatchers.IO) {
                    filteredBitmap = SmartCropper.greyImageLogic(originalBitmap)
                }.await()
            }
            6 -> {
                async(Dispatchers.IO) {
                    filteredBitmap = SmartCropper.blackAndWhite2(originalBitmap)
                }.await()
            }
            7 -> {
                async(Dispatchers.IO) {
                    filteredBitmap = SmartCropper.blackAndWhite3(originalBitmap)
                }.await()
            }
            else -> {
            }
        }
        // Runs after the awaited job finishes, in the caller's context.
        ivMainFilters.setImageBitmap(filteredBitmap)
    }
   
    else {
        // Glide's result goes only to the view, so filteredBitmap keeps its earlier value; a null
        // originalBitmap skips loading but still moves the selection.
        originalBitmap?.let {
            Glide.with(applicationContext).asBitmap().load(it)
                .transform(FilterTransformation(item.filterGroup, b_2(this@loadFilterPreview)))
                .into(ivMainFilters)
        }
        filterAdapter?.apply {
            try {
                notifyItemChanged(selectedPosition)
            } catch (e: Exception) {
            }
            selectedPosition = position
            try {
                notifyItemChanged(selectedPosition)
            } catch (e: Exception) {
            }
        }
    }
}
