/*
 * Animator listener that sets the given container to GONE once the animation ends.
 */
package minenor

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewGroup

class HideContainerListener(private val container: ViewGroup) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        container.visibility = View.GONE
    }
}
