package document.scanner.scan.pdf.image.text.activities

import com.bumptech.glide.Glide
import com.google.android.material.carousel.b_2
import jd.FilterItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import me.pqpo.smartcropperlib.SmartCropper
import xd.ImageLoadListener

// Positions 0..7 are computed in the background; any other position is applied through Glide.
suspend fun FiltersModifyActivity.loadFilterPreview(item: FilterItem,position:Int) = coroutineScope<Unit> {
    if (position <= 7)
    {
        filterAdapter?.apply {
            try {
                // Redraw the old selection before moving it; adapter errors are swallowed so a
                // failed refresh never blocks the preview.
                notifyItemChanged(selectedPosition)
            } catch (e: Exception) {
            }
            selectedPosition = position
            try {
                notifyItemChanged(selectedPosition)
            } catch (e: Exception) {
            }
        }
        // Negative positions match no branch and keep the previous preview bitmap.
        when(position)
        {
            0 -> {
                // Each filter runs off the main thread and is awaited, so the image set below is
                // already updated.
                async(Dispatchers.IO) {
                    previewBitmap =sourceBitmap
                }.await()
            }
            1 -> {
                async(Dispatchers.IO) {
                    previewBitmap = SmartCropper.filterMagicLogic3(sourceBitmap)
                }.await()
            }
            2 -> {
                async(Dispatchers.IO) {
                    previewBitmap = SmartCropper.filterMagicLogic2(sourceBitmap)
                }.await()
            }
            3 -> {
                // This filter alone is capped at maxParallelism concurrent runs.
                async(Dispatchers.IO.limitedParallelism(maxParallelism)) {
                    previewBitmap = SmartCropper.getMagicLogic(sourceBitmap)
                }.await()
            }
            4 -> {
                async(Dispatchers.IO) {
                    previewBitmap = SmartCropper.polishImage3(sourceBitmap)
                }.await()
            }
            5 -> {
                async(Dispatchers.IO) {
                    previewBitmap = SmartCropper.greyImageLogic(sourceBitmap)
                }.await()
            }
            6 -> {
                async(Dispatchers.IO) {
                    previewBitmap = SmartCropper.blackAndWhite2(sourceBitmap)
                }.await()
            }
            7 -> {
                async(Dispatchers.IO) {
                    previewBitmap = SmartCropper.blackAndWhite3(sourceBitmap)
                }.await()
            }
            else -> {
            }
        }
        // Runs back on the caller's context after await; a null bitmap clears the view.
        ivMainFilters.setImageBitmap(previewBitmap)
    }
   
    else {
        // With no source bitmap nothing is loaded, but the selection still moves.
        sourceBitmap?.let {
            Glide.with(applicationContext).asBitmap().load(it)
                .transform(ImageLoadListener(item.key, b_2(this@loadFilterPreview)))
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
