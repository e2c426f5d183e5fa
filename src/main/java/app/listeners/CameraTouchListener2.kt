/*
 * Turns a finished tap on the camera preview into a tap-to-focus request. The touch position is
 * mapped through a metering point factory sized to cameraView1 and handed to the activity's camera
 * control, which does nothing while camera is null. Only down and up events are consumed.
 */
package app.listeners

import android.view.MotionEvent
import android.view.View
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.SurfaceOrientedMeteringPointFactory
import document.scanner.scan.pdf.image.text.activities.TestActivity

class CameraTouchListener2(private val activity: TestActivity) : View.OnTouchListener {

    override fun onTouch(view: View?, event: MotionEvent): Boolean {
        when (event.action) {
            // Consuming the down event is what makes the view deliver the matching up event to
            // this listener.
            MotionEvent.ACTION_DOWN -> {
                return true
            }
            MotionEvent.ACTION_UP -> {
                // Focus on the tapped point, without auto-cancel
                val factory = SurfaceOrientedMeteringPointFactory(activity.cameraView1.width.toFloat(), activity.cameraView1.height.toFloat())
                val point = factory.createPoint(event.x, event.y)
                activity.camera?.cameraControl?.startFocusAndMetering(
                    FocusMeteringAction.Builder(point).disableAutoCancel().build()
                )

                return true

            }
            else -> {
                return false
            }
        }
    }
}
