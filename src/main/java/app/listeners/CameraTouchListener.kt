/*
 * Turns touches on the camera preview into pinch zoom and tap-to-focus: every event goes to the
 * scale detector first, and a finger-down also starts a focus and metering action at the touch
 * point.
 */
package app.listeners

import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.MeteringPointFactory
import document.scanner.scan.pdf.image.text.activities.CameViewActivity
import java.util.concurrent.TimeUnit

class CameraTouchListener(val scaleDetector: ScaleGestureDetector, val cameraActivity: CameViewActivity) : View.OnTouchListener {
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        scaleDetector.onTouchEvent(event!!)
        if (event.action == MotionEvent.ACTION_DOWN) {
            val factory: MeteringPointFactory = cameraActivity.previewView.meteringPointFactory
            cameraActivity.previewView.previewStreamState
            // The preview's factory maps view coordinates to a point the camera can meter on.
            val meteringPoint = factory.createPoint(event.x, event.y)
            val action: FocusMeteringAction.Builder =
                FocusMeteringAction.Builder(meteringPoint)
            action.setAutoCancelDuration(5, TimeUnit.SECONDS)
            val meteringAction = action.build()
            // The null-aware calls skip focusing while the activity has no camera.
            cameraActivity.camera?.cameraControl?.startFocusAndMetering(meteringAction)
        }
        // Returning true consumes every event, so the view receives the whole gesture.
        return true
    }
}
