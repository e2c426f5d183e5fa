/*
 * Animator listener that runs when the close animation ends. It empties the close container, hides
 * the ad container, resets the close container's minimum height to 250 dp and shows the progress
 * indicator. If the activity is a LifecycleOwner, it also loads a new exit ad once the activity is
 * resumed.
 */
package minenor

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import document.scanner.scan.pdf.image.text.R

class ShowCloseAnimatorListener(
    private val activity: Activity,
    private val adContainer: ViewGroup,
    private val mineNor: MineNor,
    private val reload: Boolean,
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        val closeContainer = activity.findViewById<ViewGroup>(R.id.ph_ad_close_container)
        closeContainer.removeAllViews()
        adContainer.visibility = View.GONE
        // 250 dp is converted to pixels with the display density, so a density of 3.0 gives 750
        // px.
        closeContainer.minimumHeight =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 250f, activity.resources.displayMetrics).toInt()
        if (activity is LifecycleOwner) {
            (activity as LifecycleOwner).lifecycleScope.launchWhenResumed {
                LoadExitAdCoroutine(mineNor, activity, reload)()
            }
        }
        activity.findViewById<View>(R.id.ph_ad_close_progress).visibility = View.VISIBLE
    }
}
