/*
 * Scans QR codes through the camera view and passes the first decoded text to QrResultActivity
 * under its EXTRA_TEXT key. The scanner registers this activity as its result handler and starts
 * the camera on every resume, and stops the camera on every pause, so the camera is held only
 * while the screen is in front. A decoded result starts the result screen and closes this one. The
 * flash and close buttons are handed to listener objects with this activity and a code.
 */
package document.scanner.scan.pdf.image.text.activities

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import app.listeners.ClickDispatchListener
import app.listeners.ClickHandler2
import app.listeners.PermissionActivity
import com.google.zxing.Result
import document.scanner.scan.pdf.image.text.R
import me.dm7.barcodescanner.zxing.ZXingScannerView

/** The QR scanner the camera switches to: a decoded code opens [QrResultActivity]; flash toggle. */
open class QrActivity : PermissionActivity(), ZXingScannerView.ResultHandler {

    /**
     * Nullable, so the lifecycle calls below skip the scanner instead of throwing when the layout
     * has no view with this id.
     */
    var scannerView: ZXingScannerView? = null
    var isFlashOn = false
    lateinit var flashButton: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_qr)
        scannerView = findViewById(R.id.qrScannerView)
        flashButton = findViewById(R.id.ivQrFlash)
        flashButton.setOnClickListener(ClickHandler2(this, 3))
        findViewById<ImageView>(R.id.ivQrClose).setOnClickListener(ClickDispatchListener(this, 3))
    }

    override fun onResume() {
        super.onResume()
        // The handler is set again before each start, so results of the restarted camera reach
        // this activity.
        scannerView?.setResultHandler(this)
        scannerView?.startCamera()
    }

    override fun onPause() {
        // The camera is released before the rest of the pause work runs, and onResume reopens it.
        scannerView?.stopCamera()
        super.onPause()
    }

    override fun handleResult(rawResult: Result) {
        startActivity(Intent(this, QrResultActivity::class.java).putExtra(QrResultActivity.EXTRA_TEXT, rawResult.text))
        // Finishing means that leaving the result screen does not return to a scanner still
        // holding the camera.
        finish()
    }

    companion object {
        /** The close button: leaves the scanner. */
        @JvmStatic
        fun onViewClicked(a: QrActivity) {
            // The isFinishing check makes a repeated tap on close do nothing.
            if (!a.isFinishing) a.finish()
        }
    }
}
