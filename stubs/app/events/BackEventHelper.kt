// Stands for a library internal (androidx.activity's BackEventCompat reader, copied as app.events.BackEventCompat) that no job reaches.
package app.events

import android.window.BackEvent

object BackEventHelper {
    fun touchX(event: BackEvent): Float = event.touchX
    fun touchY(event: BackEvent): Float = event.touchY
    fun progress(event: BackEvent): Float = event.progress
    fun getSwipeEdge(event: BackEvent): Int = event.swipeEdge
}
