// Stands for a PremiumHelper internal (its shimmering ad frame; a branch of app.tasks.SizeChangeRunnable) that no job reaches: the ad stand-ins never build one.
package app.ads

import android.content.Context
import android.view.View
import android.widget.FrameLayout

abstract class ShimmerBaseAdView(context: Context) : FrameLayout(context) {
    val contentView: View get() = throw UnsupportedOperationException("library internal")
}
