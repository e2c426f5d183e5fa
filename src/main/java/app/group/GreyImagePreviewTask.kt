/*
 * Runnable that, when run, loads its bitmap into a preview ImageView through Glide at 128 by 128
 * pixels.
 */
package app.group

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.Glide

class GreyImagePreviewTask(
    private val context: Context,
    private val bitmap: Bitmap?,
    private val imagePreview: ImageView,
    private val adapter: FilterAdapter
) : Runnable {

    override fun run() {
        // The load is skipped once the activity is finishing or destroyed, and the context must be
        // an Activity for the cast below.
        if (FilterAdapter.isActivityAlive(context)) {
            val request = Glide.with(context as Activity)
                .load(bitmap).apply(com.bumptech.glide.request.RequestOptions().override(128, 128))
            request.into(imagePreview)
        }
    }
}
