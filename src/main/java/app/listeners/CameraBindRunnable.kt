/*
 * Binds CameraX preview, capture and analysis use cases to the activity's lifecycle once the
 * camera provider future resolves. It picks 4:3 or 16:9 from the screen width and the preview
 * view's measured height, applies that ratio to all three use cases, then unbinds anything bound
 * before and binds the new set to the back lens. The built ImageCapture and the returned Camera
 * are stored on the activity. After binding, the preview is attached to the view and a global
 * layout listener is registered to run the view setup.
 */
package app.listeners

import android.util.Log
import android.util.Size
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import app.util3.CameraUtils
import app.util3.LayoutReadyListener
import com.google.common.util.concurrent.ListenableFuture
import document.scanner.scan.pdf.image.text.activities.TestActivity
import kotlin.math.abs

class CameraBindRunnable(val future: ListenableFuture<*>, val activity: TestActivity) :
    Runnable {
    override fun run() {
        // get() blocks until the future completes and throws, outside the try below, if the future
        // failed; a null provider turns the unbind and bind calls into no-ops.
        val provider = future.get() as ProcessCameraProvider?
        val width = CameraUtils.getScreenWidth(activity)
        val measuredHeight = activity.cameraView1.measuredHeight
        Size(width, measuredHeight)
        val screenWidth = CameraUtils.getScreenWidth(activity)
        // This is always at least 1. For example, 1080 by 1920 gives 1920 / 1080 = 1.778, which
        // is nearer 1.778 than 1.333, so 1 is picked.
        val ratio = maxOf(screenWidth, measuredHeight).toDouble() / minOf(screenWidth, measuredHeight)
        // 0 picks 4:3, 1 picks 16:9, whichever is closer to the screen ratio
        val aspectRatio = if (abs(ratio - 1.3333333333333333) <= abs(ratio - 1.7777777777777777)) {
            0
        } else {
            1
        }

        val previewBuilder = Preview.Builder()
        previewBuilder.setTargetAspectRatio(if (aspectRatio == -1) 0 else aspectRatio)
        val preview = previewBuilder.build()

        val captureBuilder = ImageCapture.Builder()
        captureBuilder.setTargetAspectRatio(if (aspectRatio == -1) 0 else aspectRatio)
        captureBuilder.setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
        // display is null until the view is attached to a window, in which case rotation 0 is
        // used.
        val captureRotation = activity.cameraView1.display?.rotation ?: 0
        captureBuilder.setTargetRotation(captureRotation)
        captureBuilder.setFlashMode(ImageCapture.FLASH_MODE_OFF)
        // The same instance kept on the activity is passed to bindToLifecycle below, so the stored
        // field is the bound capture use case.
        activity.imageCapture = captureBuilder.build()

        val analysisBuilder = ImageAnalysis.Builder()
        analysisBuilder.setTargetAspectRatio(if (aspectRatio == -1) 0 else aspectRatio)
        analysisBuilder.setTargetRotation(activity.cameraView1.display?.rotation ?: 0)
        val imageAnalysis = analysisBuilder.build()

        val selectorBuilder = CameraSelector.Builder()
        // 1 is CameraX's back-facing lens value.
        selectorBuilder.requireLensFacing(1)
        val cameraSelector = selectorBuilder.build()

        try {
            // Earlier bindings are cleared first so each run replaces, rather than adds to, the
            // bound use cases.
            provider?.unbindAll()
            activity.camera = provider?.bindToLifecycle(
                activity,
                cameraSelector,
                preview,
                activity.imageCapture,
                imageAnalysis
            )

            val previewView = activity.cameraView1
            preview.setSurfaceProvider(previewView.surfaceProvider)
            val layoutView = activity.cameraView1
            val setup = CameraViewSetupLambda(activity)
            layoutView.viewTreeObserver.addOnGlobalLayoutListener(
                LayoutReadyListener(
                    layoutView,
                    setup
                )
            )
        } catch (e: Exception) {
            // A binding failure is only logged, leaving nothing bound after unbindAll and
            // activity.camera unchanged.
            Log.e("CameraBindRunnable", "Use case binding failed", e)
        }
    }
}
