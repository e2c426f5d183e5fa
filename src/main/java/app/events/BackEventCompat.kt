/*
 * Copies the touch position, progress and swipe edge out of a platform back event into read-only
 * fields once, at construction, through BackEventHelper, and formats them for logging.
 */
package app.events

import android.window.BackEvent

class BackEventCompat(backEvent: BackEvent) {
    val progress: Float

    val touchX: Float

    val touchY: Float

    val swipeEdge: Int

    init {
        val helper = BackEventHelper
        val touchX = helper.touchX(backEvent)
        val touchY = helper.touchY(backEvent)
        val progress = helper.progress(backEvent)
        val swipeEdge = helper.getSwipeEdge(backEvent)
        this.touchX = touchX
        this.touchY = touchY
        this.progress = progress
        this.swipeEdge = swipeEdge
    }

    override fun toString(): String {
        // For example, the output looks like BackEventCompat{touchX=10.0, touchY=20.0,
        // progress=0.5, swipeEdge=0}.
        return ("BackEventCompat{touchX=" + this.touchX
                + ", touchY=" + this.touchY
                ) +
                ", progress=" + this.progress +
                ", swipeEdge=" + this.swipeEdge +
                '}'
    }
}
