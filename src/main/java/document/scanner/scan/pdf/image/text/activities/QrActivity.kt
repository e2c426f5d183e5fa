package document.scanner.scan.pdf.image.text.activities

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import app.listeners.PermissionActivity
import com.google.zxing.Result
import document.scanner.scan.pdf.image.text.R
import me.dm7.barcodescanner.zxing.ZXingScannerView

/** The QR scanner the camera switches to: a decoded code opens [QrResultActivity]; flash toggle. */
open class QrActivity : PermissionActivity(), ZXingScannerView.ResultHandler {

    var scannerView: ZXingScannerView? = null
    var isFlashOn = false
    lateinit var flashButton: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_qr)
        scannerView = findViewById(R.id.qrScannerView)
        flashButton = findViewById(R.id.ivQrFlash)
        flashButton.setOnClickListener { toggleFlash() }
        findViewById<ImageView>(R.id.ivQrClose).setOnClickListener { onViewClicked(this) }
    }

    override fun onResume() {
        super.onResume()
        scannerView?.setResultHandler(this)
        scannerView?.startCamera()
    }

    override fun onPause() {
        scannerView?.stopCamera()
        super.onPause()
    }

    private fun toggleFlash() {
        val on = !scannerView!!.flash
        scannerView!!.toggleFlash()
        isFlashOn = on
        flashButton.setImageResource(if (on) R.drawable.ic_selected_flash_new else R.drawable.ic_unselected__flash_new)
    }

    override fun handleResult(rawResult: Result) {
        startActivity(Intent(this, QrResultActivity::class.java).putExtra(QrResultActivity.EXTRA_TEXT, rawResult.text))
        finish()
    }

    companion object {
        /** The close button: leaves the scanner. */
        @JvmStatic
        fun onViewClicked(a: QrActivity) {
            if (!a.isFinishing) a.finish()
        }
    }
}
