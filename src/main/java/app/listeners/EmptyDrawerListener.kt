/*
 * Implements every drawer callback as an empty method, so it can be passed wherever a
 * DrawerLayout.DrawerListener is required without reacting to any drawer event.
 */
package app.listeners

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout

class EmptyDrawerListener : DrawerLayout.DrawerListener {
    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}
    override fun onDrawerOpened(drawerView: View) {}
    override fun onDrawerClosed(drawerView: View) {}
    override fun onDrawerStateChanged(newState: Int) {}
}
