/*
 * Invoked as a function, attaches CameraTouchListener2 for the activity to cameraView1.
 */
package app.listeners

import document.scanner.scan.pdf.image.text.activities.TestActivity

class CameraViewSetupLambda(private val activity: TestActivity) : () -> Unit {
    override fun invoke() {
        activity.cameraView1.setOnTouchListener(CameraTouchListener2(activity))
    }
}
