/*
 * Passes each touch on the view to the main activity's spotlight.
 */
package app.listeners

import android.view.MotionEvent
import android.view.View
import document.scanner.scan.pdf.image.text.activities.MainActivity

class SpotlightTouchListener(private val activity: MainActivity) : View.OnTouchListener {
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        activity.spotlight.c()
        // Returning false leaves the event unconsumed, so the view still handles it.
        return false
    }
}
