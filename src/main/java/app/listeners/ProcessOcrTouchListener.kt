/*
 * Shows the original image while a finger is held on the view, then restores the result view on
 * release or cancel, giving a press-and-hold comparison.
 */
package app.listeners

import android.view.MotionEvent
import android.view.View
import document.scanner.scan.pdf.image.text.activities.ProcessOcrActivity

class ProcessOcrTouchListener(val activity: ProcessOcrActivity) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                activity.resultView?.visibility = View.GONE
                activity.originalImageView?.visibility = View.VISIBLE
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                activity.resultView?.visibility = View.VISIBLE
                activity.originalImageView?.visibility = View.GONE
            }
        }
        // Returning true claims the gesture, so the later ACTION_UP or ACTION_CANCEL reaches this
        // listener.
        return true
    }
}
