/*
 * Pinch gestures zoom the camera by multiplying its current zoom ratio by the gesture's scale
 * factor.
 */
package app.listeners

import android.view.ScaleGestureDetector
import document.scanner.scan.pdf.image.text.activities.CameViewActivity

internal class CameraScaleListener(
    private val activity: CameViewActivity,
) : ScaleGestureDetector.SimpleOnScaleGestureListener() {

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        // Returning true consumes each event, so scaleFactor stays relative to the previous event:
        // ratio 2.0 with scale 1.1 gives 2.2.
        val zoom = activity.camera?.cameraInfo?.zoomState?.value ?: return true
        val ratio = zoom.zoomRatio
        val scale = detector.scaleFactor
        activity.camera?.cameraControl?.setZoomRatio((ratio * scale))
        return true
    }
}
