/*
 * Places the exit-ad close view over an activity's content and loads an ad into its close
 * container. On first use it inflates the background and the close view, adds them to the content
 * root and attaches an insets listener. Later calls reuse those views and return early if the
 * container already holds an ad. The loaded ad, which may be null, is stored in mineNor.savedAd
 * and centred, and its height becomes the container's minimum height, read either now or after its
 * next layout.
 */
package minenor

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import app.dispatch.ActivityCallback
import document.scanner.scan.pdf.image.text.R

/**
 * reload is passed straight to mineNor.createAd.
 */
class LoadExitAdCoroutine(
    private val mineNor: MineNor,
    private val activity: Activity,
    private val reload: Boolean
) {
    suspend operator fun invoke() {
        val container = activity.findViewById<ViewGroup>(android.R.id.content)
        var hasNoChanges = false
        val containerView = container.findViewById<View>(R.id.ph_ad_close_view)
        if (containerView == null) {
            hasNoChanges = false
            val correctView = LayoutInflater.from(activity).inflate(R.layout.ph_ad_close_view, container, false)
            // The background is added before the close view, so the close view is drawn above it.
            container.addView(LayoutInflater.from(activity).inflate(R.layout.ph_ad_close_background, container, false))
            container.addView(correctView)

            ViewCompat.setOnApplyWindowInsetsListener(correctView, ActivityCallback(correctView))
        } else {
            // The close container already holds an ad, nothing to load
            hasNoChanges = container.findViewById<ViewGroup>(R.id.ph_ad_close_container).childCount != 0
        }
        if (hasNoChanges) {
            return
        }
        val closeContainer = activity.findViewById<ViewGroup?>(R.id.ph_ad_close_container)!!

        // An ad that has no view is treated as no ad.
        val nativeAd = mineNor.createAd(activity, closeContainer, reload)?.takeIf { it.view != null }
        mineNor.savedAd = nativeAd

        val closeContainerNew = activity.findViewById<ViewGroup?>(R.id.ph_ad_close_container)
        (nativeAd?.view?.layoutParams as FrameLayout.LayoutParams?)?.gravity = Gravity.CENTER
        nativeAd?.view?.let { adView ->
            if (adView.isLaidOut && !adView.isLayoutRequested) {
                // if view is already laid out, we can set minimum height immediately
                closeContainerNew?.minimumHeight = adView.height
            } else {
                // otherwise, we need to wait for the layout to finish before setting the minimum height
                adView.addOnLayoutChangeListener(object :
                    View.OnLayoutChangeListener {

                    override fun onLayoutChange(
                        view: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // The listener removes itself first, so the minimum height is copied only
                        // once, on the first layout pass.
                        view.removeOnLayoutChangeListener(this)
                        closeContainerNew?.minimumHeight = view.height
                    }
                })
            }
        }
    }
}
