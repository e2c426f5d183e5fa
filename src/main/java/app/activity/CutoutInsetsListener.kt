/*
 * Moves the close button of RelaunchPremiumActivity to the opposite side when the first display
 * cutout overlaps it. The listener removes itself on its first call, so the check runs once. The
 * insets are returned unchanged.
 */
package app.activity

import android.view.View
import android.view.WindowInsets
import androidx.constraintlayout.widget.ConstraintLayout
import com.zipoapps.teldeza.ui.relaunch.RelaunchPremiumActivity

internal class CutoutInsetsListener(private val relaunchActivity: RelaunchPremiumActivity) :
    View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
        val activity = relaunchActivity

        // Stop listening for insets
        activity.buttonClose.setOnApplyWindowInsetsListener(null)
        // With no cutout, or an empty list of bounding rects, the layout stays as it is.
        insets.displayCutout?.let { cutouts ->
            if (cutouts.boundingRects.isNotEmpty() && cutouts.boundingRects[0].intersects(
                    activity.buttonClose.left,
                    activity.buttonClose.top,
                    activity.buttonClose.right,
                    activity.buttonClose.bottom
                )
            ) {
                val layoutParams =
                    activity.buttonClose.layoutParams as ConstraintLayout.LayoutParams

                // A cutout whose rect starts at x=0 sits on the left, so the button is pinned to
                // the parent's end; otherwise it is pinned to the start. In ConstraintLayout, 0 is
                // the parent ID.
                if (cutouts.boundingRects[0].left == 0) {
                    layoutParams.endToEnd = 0
                    layoutParams.startToStart = ConstraintLayout.LayoutParams.UNSET
                } else {
                    layoutParams.startToStart = 0
                    layoutParams.endToEnd = ConstraintLayout.LayoutParams.UNSET
                }
                // Assigning layoutParams again makes the view lay out with the changed
                // constraints.
                activity.buttonClose.layoutParams = layoutParams
            }
        }
        return insets
    }
}
