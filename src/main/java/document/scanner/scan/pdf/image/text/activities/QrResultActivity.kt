package document.scanner.scan.pdf.image.text.activities

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.TextView
import android.widget.Toast
import app.listeners.PermissionActivity
import app.util3.DocumentHelper
import document.scanner.scan.pdf.image.text.R

/** A decoded QR code: its text shown, copied, shared, or opened as a link. */
class QrResultActivity : PermissionActivity() {

    val screenTag = "QrResultActivity_Event"
    val eventName: String get() = screenTag
    var qrText = ""
    val resultText: String get() = qrText
    val appContext: Context get() = applicationContext

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_qr_result)
        qrText = intent.getStringExtra(EXTRA_TEXT) ?: ""
        findViewById<TextView>(R.id.tvQrResult).text = qrText
        findViewById<TextView>(R.id.btnQrCopy).setOnClickListener {
            DocumentHelper.copyToClipboard(this, resultText)
            Toast.makeText(this, getString(R.string.text_copied), Toast.LENGTH_SHORT).show()
        }
        findViewById<TextView>(R.id.btnQrShare).setOnClickListener { shareResult(this) }
        findViewById<TextView>(R.id.btnQrOpen).setOnClickListener {
            if (!qrText.startsWith("http://") && !qrText.startsWith("https://")) qrText = "http://$qrText"
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(qrText)))
            } catch (e: Exception) {
                Toast.makeText(this, "Invalid url", Toast.LENGTH_SHORT).show()
            }
        }
    }

    companion object {
        const val EXTRA_TEXT = "qr_text"

        @JvmStatic
        fun shareResult(act: QrResultActivity) = DocumentHelper.shareText(act, act.qrText)
    }
}
