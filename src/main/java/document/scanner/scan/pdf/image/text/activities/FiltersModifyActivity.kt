package document.scanner.scan.pdf.image.text.activities

import android.util.Pair
import androidx.work.c0_2
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.a_2
import imagefilter.FilterGroup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import me.pqpo.smartcropperlib.SmartCropper
import model.FilterItem
import transformation.FilterRequestOptions

/**
 * Built-in names map to fixed filterPosition values 0 to 7. Any other name is looked up in the
 * list from c0_2.n and applied through Glide.
 */
fun FiltersModifyActivity.applyFilerFirstTime(name: String) {
    activityVMScope.launch {
        when (name) {
            "Original" -> {
                if (originalBitmap != null) {
                    filterPosition = 0
                    // The filter runs on Dispatchers.Default. await resumes in activityVMScope, so
                    // filterBitmap is assigned before setImageBitmap reads it.
                    async(Dispatchers.Default) {
                        filterBitmap = originalBitmap
                    }.await()
                    iv_main_filerts.setImageBitmap(filterBitmap)
                }
            }
            "Auto" -> {
                if (originalBitmap != null) {
                    filterPosition = 1
                    async(Dispatchers.Default) {
                        filterBitmap = SmartCropper.filterMagicLogic3(originalBitmap)
                    }.await()
                    iv_main_filerts.setImageBitmap(filterBitmap)
                }
            }
            "Perfect" -> {
                if (originalBitmap != null) {
                    filterPosition = 2
                    async(Dispatchers.Default) {
                        filterBitmap = SmartCropper.filterMagicLogic2(originalBitmap)
                    }.await()
                    iv_main_filerts.setImageBitmap(filterBitmap)
                }
            }
            "No Shadow" -> {
                if (originalBitmap != null) {
                    filterPosition = 3
                    // Only this branch adds exceptionHandler to the async context.
                    async(Dispatchers.Default + exceptionHandler) {
                        filterBitmap = SmartCropper.getMagicLogic(originalBitmap)
                    }.await()
                    iv_main_filerts.setImageBitmap(filterBitmap)
                }
            }
            "Polish" -> {
                if (originalBitmap != null) {
                    filterPosition = 4
                    async(Dispatchers.Default) {
                        filterBitmap = SmartCropper.polishImage3(originalBitmap)
                    }.await()
                    iv_main_filerts.setImageBitmap(filterBitmap)
                }
            }
            "Grey" -> {
                if (originalBitmap != null) {
                    filterPosition = 5
                    async(Dispatchers.Default) {
                        filterBitmap = SmartCropper.greyImageLogic(originalBitmap)
                    }.await()
                    iv_main_filerts.setImageBitmap(filterBitmap)
                }
            }
            "B & W" -> {
                if (originalBitmap != null) {
                    filterPosition = 6
                    async(Dispatchers.Default) {
                        filterBitmap = SmartCropper.blackAndWhite2(originalBitmap)
                    }.await()
                    iv_main_filerts.setImageBitmap(filterBitmap)
                }
            }
            "B & W 2" -> {
                if (originalBitmap != null) {
                    filterPosition = 7
                    async(Dispatchers.Default) {
                        filterBitmap = SmartCropper.blackAndWhite3(originalBitmap)
                    }.await()
                    iv_main_filerts.setImageBitmap(filterBitmap)
                }
            }
            else -> {

                var filterGroup: FilterGroup? = null
                val list: java.util.ArrayList<Pair<FilterGroup, String>> =
                    c0_2.n(this@applyFilerFirstTime)
                // There is no break, so the last pair whose string contains name as a substring
                // wins.
                for (j in list.indices) {
                    if (list[j].second.contains(name)) {
                        filterGroup = list[j].first
                    }
                }
                // mFilterItem is set even when no group matched.
                mFilterItem = FilterItem(name, filterGroup, true)
                // In this branch filterBitmap is not updated. Glide transforms originalBitmap and
                // loads it straight into the view.
                if (filterGroup != null && originalBitmap != null) {
                    Glide.with(applicationContext).asBitmap()
                        .load(originalBitmap)
                        .transform(FilterRequestOptions(filterGroup, a_2(this@applyFilerFirstTime)))
                        .into(iv_main_filerts)
                }
            }
        }
        try {
            // If no item name matches, position stays 0. If filterAdapter is null, the !! throws
            // and the catch leaves the list unscrolled.
            llmFilters.scrollToPosition(run {
                filterAdapter?.run {
                    var position = 0
                    dataList.forEachIndexed { index, item ->
                        if (item.name == name) position = index
                    }
                    // selectedPosition is set before notifyDataSetChanged so the rebind shows the
                    // new selection.
                    selectedPosition = position
                    notifyDataSetChanged()
                    position
                }!!
            })
        } catch (e: Exception) {
        }
    }
}
