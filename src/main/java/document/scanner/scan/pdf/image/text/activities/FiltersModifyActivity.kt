/*
 * Applies a named filter to originalBitmap, shows the result in ivMainFilters, then marks and
 * scrolls to the matching entry in the filter list. Fixed names run a SmartCropper call on
 * Dispatchers.Default, store the result in filteredBitmap and record an index in selectedFilter.
 * Any other name is looked up in a list of FilterGroup and label pairs and rendered through Glide
 * instead. When originalBitmap is null no image changes, but the list selection still updates.
 */
package document.scanner.scan.pdf.image.text.activities

import android.util.Pair
import androidx.work.c0_2
import com.bumptech.glide.Glide
import com.google.android.material.carousel.b_2
import imagefilter.FilterGroup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import me.pqpo.smartcropperlib.SmartCropper
import filters.FilterItem
import xd.FilterTransformation

/**
 * The whole body runs in one coroutine, so the list update below always comes after the image work
 * of the chosen branch has finished.
 */
fun FiltersModifyActivity.applyFilerFirstTime(name: String) {
    launch {
        when (name) {
            "Original" -> {
                if (originalBitmap != null) {
                    // selectedFilter follows the order of the cases, from 0 for "Original" to 7
                    // for "B & W 2", and is set only when originalBitmap is non-null.
                    selectedFilter = 0
                    // The filter runs on Dispatchers.Default. await resumes in activityVMScope, so
                    // filteredBitmap is assigned before setImageBitmap reads it.
                    async(Dispatchers.Default) {
                        filteredBitmap = originalBitmap
                    }.await()
                    ivMainFilters.setImageBitmap(filteredBitmap)
                }
            }
            "Auto" -> {
                if (originalBitmap != null) {
                    selectedFilter = 1
                    async(Dispatchers.Default) {
                        filteredBitmap = SmartCropper.filterMagicLogic3(originalBitmap)
                    }.await()
                    ivMainFilters.setImageBitmap(filteredBitmap)
                }
            }
            "Perfect" -> {
                if (originalBitmap != null) {
                    selectedFilter = 2
                    async(Dispatchers.Default) {
                        filteredBitmap = SmartCropper.filterMagicLogic2(originalBitmap)
                    }.await()
                    ivMainFilters.setImageBitmap(filteredBitmap)
                }
            }
            "No Shadow" -> {
                if (originalBitmap != null) {
                    selectedFilter = 3
                    // This is the only case that adds exceptionHandler to the context of its async
                    // call.
                    async(Dispatchers.Default + exceptionHandler) {
                        filteredBitmap = SmartCropper.getMagicLogic(originalBitmap)
                    }.await()
                    ivMainFilters.setImageBitmap(filteredBitmap)
                }
            }
            "Polish" -> {
                if (originalBitmap != null) {
                    selectedFilter = 4
                    async(Dispatchers.Default) {
                        filteredBitmap = SmartCropper.polishImage3(originalBitmap)
                    }.await()
                    ivMainFilters.setImageBitmap(filteredBitmap)
                }
            }
            "Grey" -> {
                if (originalBitmap != null) {
                    selectedFilter = 5
                    async(Dispatchers.Default) {
                        filteredBitmap = SmartCropper.greyImageLogic(originalBitmap)
                    }.await()
                    ivMainFilters.setImageBitmap(filteredBitmap)
                }
            }
            "B & W" -> {
                if (originalBitmap != null) {
                    selectedFilter = 6
                    async(Dispatchers.Default) {
                        filteredBitmap = SmartCropper.blackAndWhite2(originalBitmap)
                    }.await()
                    ivMainFilters.setImageBitmap(filteredBitmap)
                }
            }
            "B & W 2" -> {
                if (originalBitmap != null) {
                    selectedFilter = 7
                    async(Dispatchers.Default) {
                        filteredBitmap = SmartCropper.blackAndWhite3(originalBitmap)
                    }.await()
                    ivMainFilters.setImageBitmap(filteredBitmap)
                }
            }
            else -> {

                // This stays null when no label contains name, and then nothing is loaded into the
                // view.
                var filterGroup: FilterGroup? = null
                val list: java.util.ArrayList<Pair<FilterGroup, String>> =
                    c0_2.n(this@applyFilerFirstTime)
                // The loop has no break and uses a substring test, so the last matching pair wins.
                // For example, "Sepia" against the labels "Sepia" and "Sepia 2" picks the second
                // group.
                for (j in list.indices) {
                    if (list[j].second.contains(name)) {
                        filterGroup = list[j].first
                    }
                }
                // currentFilter is replaced even when filterGroup is null.
                currentFilter = FilterItem(name, filterGroup, true)
                // In this branch filteredBitmap is not updated. Glide transforms originalBitmap and
                // loads it straight into the view.
                if (filterGroup != null && originalBitmap != null) {
                    Glide.with(applicationContext).asBitmap()
                        .load(originalBitmap)
                        .transform(FilterTransformation(filterGroup, b_2(this@applyFilerFirstTime)))
                        .into(ivMainFilters)
                }
            }
        }
        // If filterAdapter is null, the !! throws, the empty catch swallows it, and the list
        // neither scrolls nor changes its selection.
        try {
            llmFilters.scrollToPosition(run {
                filterAdapter?.run {
                    var position = 0
                    // The last item whose title equals name wins. If none matches, position stays
                    // 0, so the first item is selected and scrolled to.
                    dataList.forEachIndexed { index, item ->
                        if (item.title == name) position = index
                    }
                    selectedPosition = position
                    // This rebinds every row so that each one sees the new selectedPosition.
                    notifyDataSetChanged()
                    position
                }!!
            })
        } catch (e: Exception) {
        }
    }
}
