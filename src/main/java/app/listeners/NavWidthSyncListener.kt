/*
 * Keeps the navigation drawer as wide as the main content view, re-applying the width whenever the
 * watched view's layout changes.
 */
package app.listeners

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import document.scanner.scan.pdf.image.text.activities.MainActivity

class NavWidthSyncListener(// MainActivity instance
    private val activity: MainActivity
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        val params =
            activity.nav_view.layoutParams as DrawerLayout.LayoutParams
        // Returning early when the widths already match skips assigning layoutParams, which would
        // otherwise request another layout pass.
        if (activity.contentView != null && params.width == activity.contentView!!.width
        ) {
            return
        }
        // Match the navigation drawer width to the content view
        params.width = activity.contentView!!.width
        activity.nav_view.layoutParams = params
    }
}
