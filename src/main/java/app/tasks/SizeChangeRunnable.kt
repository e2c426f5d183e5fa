/*
 * Applies a width and height to a target chosen by kind. Kind 0 stores the size in a LayoutState
 * and notifies it only on a real change. Any other kind fits a ShimmerBaseAdView's content view
 * inside the ad view's padding, and logs a message when the content view has no layout params.
 */
package app.tasks

import app.ads.ShimmerBaseAdView
import app.analytics.AnalyticsLogger

class SizeChangeRunnable(
    @JvmField val width: Int,
    @JvmField val height: Int,
    @JvmField val kind: Int,
    @JvmField val target: Any
) : Runnable {

    companion object {
        const val TYPE_ADJUST_SIZE = 0
    }

    override fun run() {
        when (kind) {
            TYPE_ADJUST_SIZE -> {
                val layoutState = target as LayoutState
                // Both dimensions are compared before notifying, so changing both calls
                // onSizeChanged once and an unchanged size calls it not at all.
                var changed = false

                if (layoutState.width != width) {
                    layoutState.width = width
                    changed = true
                }
                if (layoutState.height != height) {
                    layoutState.height = height
                    changed = true
                }
                if (changed) {
                    layoutState.onSizeChanged()
                }
            }

            else -> {
                
                val shimmerBaseAdView = target as ShimmerBaseAdView
                val adView = shimmerBaseAdView.contentView
                val lParams = adView.layoutParams
                if (lParams != null) {
                    // Fits the content view inside the ad view's padding.
                    lParams.width = width - shimmerBaseAdView.paddingStart - shimmerBaseAdView.paddingEnd
                    lParams.height = height - shimmerBaseAdView.paddingTop - shimmerBaseAdView.paddingBottom
                    // Reassigning layoutParams makes the view request a new layout, which changing
                    // the fields of the object alone does not do.
                    adView.layoutParams = lParams
                } else {
                    AnalyticsLogger.log("ShimmerBaseAdView: onSizeChanged - layoutParams is null.")
                }
            }
        }
    }
}
