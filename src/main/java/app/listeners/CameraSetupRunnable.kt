/*
 * Configures CameraX for the camera screen and binds it once the provider future resolves. run()
 * sizes both the preview and the capture use case to the screen's width and height. It takes the
 * capture rotation from the preview view's display and restores the saved flash mode into both the
 * capture use case and the flash button icon. It then binds preview and capture to the activity's
 * lifecycle with the back camera, writing imageCapture and camera onto the activity; binding
 * failures are only logged, leaving camera as it was.
 */
package app.listeners

import android.util.DisplayMetrics
import android.util.Log
import android.util.Size
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import app.util3.CameraUtils
import com.google.common.util.concurrent.ListenableFuture
import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.activities.CameViewActivity

// CameraSetupRunnable class
class CameraSetupRunnable(
    private val cameraFuture: ListenableFuture<*>,
    private val cameraActivity: CameViewActivity
) : Runnable {
    override fun run() {
        // get() blocks until the future completes. A null provider turns the unbind and bind calls
        // below into no-ops, and camera becomes null.
        val cameraProvider = cameraFuture.get() as ProcessCameraProvider?
        val displayMetrics = DisplayMetrics()
        val windowManager = cameraActivity.windowManager
        val defaultDisplay = windowManager.defaultDisplay
        defaultDisplay.getMetrics(displayMetrics)
        val height = displayMetrics.heightPixels
        val d = height.toDouble()
        val dimensionX = CameraUtils.getScreenWidth(cameraActivity)
        val size = Size(dimensionX, d.toInt())
        val preview = Preview.Builder().setTargetResolution(size).build()
        val imageCaptureBuilder = ImageCapture.Builder()
        imageCaptureBuilder.setTargetResolution(size)
        // 0 is the CameraX maximize-quality capture mode.
        imageCaptureBuilder.setCaptureMode(0)
        val display = cameraActivity.previewView.display
        // Falls back to rotation 0 while the preview view is not attached to a display.
        val rotation = display?.rotation ?: 0
        // I-1 Set Taking Photo Rotation
        imageCaptureBuilder.setTargetRotation(rotation)
        cameraActivity.imageCapture = imageCaptureBuilder.build()
        val prefsManager = cameraActivity.appSettings.prefs
        var flashMode = prefsManager.sharedPreferences.getInt("SET_FLASH_MODE", 0)
        // A saved 1 maps to CameraX flash on and 2 maps to auto; any other value, including the
        // default 0, maps to off.
        when (flashMode) {
            1 -> {
                cameraActivity.flashButton.setImageResource(R.drawable.ic_selected_flash_new)
                cameraActivity.imageCapture?.setFlashMode(1)
            }
            2 -> {
                cameraActivity.flashButton.setImageResource(R.drawable.ic_auto_flash_new)
                cameraActivity.imageCapture?.setFlashMode(0)
            }
            else -> {
                cameraActivity.flashButton.setImageResource(R.drawable.ic_unselected__flash_new)
                cameraActivity.imageCapture?.setFlashMode(2)
            }
        }
        val cameraSelectorBuilder = CameraSelector.Builder()
        // 1 is the CameraX constant for the back-facing lens.
        cameraSelectorBuilder.requireLensFacing(1)
        val cameraSelector = cameraSelectorBuilder.build()

        try {
            // Unbinding first lets a repeated run avoid binding a second set of use cases.
            cameraProvider?.unbindAll()
            cameraActivity.camera = cameraProvider?.bindToLifecycle(cameraActivity, cameraSelector, preview, cameraActivity.imageCapture)
            preview.setSurfaceProvider(cameraActivity.previewView.surfaceProvider)
        } catch (e: Exception) {
            // Binding failures are logged
            Log.e("CameraSetupRunnable", "Camera use case binding failed", e)
        }
    }
}
