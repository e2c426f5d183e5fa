/*
 * Gets the CameraX process camera provider asynchronously and, once the future completes, runs
 * CameraBindRunnable on the main thread with that future and this activity. The preview view and
 * the nullable capture and camera fields are the state that runnable can reach.
 */
package document.scanner.scan.pdf.image.text.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.Camera
import androidx.camera.core.ImageCapture
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import app.listeners.CameraBindRunnable
import document.scanner.scan.pdf.image.text.R

/** A camera test screen: preview, capture and analysis of the back camera; a tap focuses. */
class TestActivity : AppCompatActivity() {
    lateinit var cameraView1: PreviewView
    /**
     * Both fields stay null until the provider future completes, so any code that reads them
     * earlier must handle null.
     */
    var imageCapture: ImageCapture? = null
    var camera: Camera? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test)
        cameraView1 = findViewById(R.id.cameraView1)
        val future = ProcessCameraProvider.getInstance(this)
        // The main executor makes the listener run on the UI thread, where the views are touched.
        future.addListener(CameraBindRunnable(future, this), ContextCompat.getMainExecutor(this))
    }
}
