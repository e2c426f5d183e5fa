/*
 * Shows the text a scan produced and offers copy, share and open buttons. onCreate reads the text
 * from the starting intent's EXTRA_TEXT extra into qrText once. Each button gets a listener object
 * built from this activity. shareResult passes qrText to DocumentHelper.shareText, and the getters
 * below return the same stored state.
 */
package document.scanner.scan.pdf.image.text.activities

import android.content.Context
import android.os.Bundle
import android.widget.TextView
import app.activity.ClickActionListener
import app.listeners.ClickHandler3
import app.listeners.MultiClickListener2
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
        // A missing extra becomes an empty string, so the view and each action get a non-null
        // value.
        qrText = intent.getStringExtra(EXTRA_TEXT) ?: ""
        findViewById<TextView>(R.id.tvQrResult).text = qrText
        findViewById<TextView>(R.id.btnQrCopy).setOnClickListener(ClickHandler3(this, 3))
        findViewById<TextView>(R.id.btnQrShare).setOnClickListener(ClickActionListener(this, 3))
        findViewById<TextView>(R.id.btnQrOpen).setOnClickListener(MultiClickListener2(this, 1))
    }

    companion object {
        /**
         * QrActivity uses this key when it starts this screen, so the key must match on both
         * sides.
         */
        const val EXTRA_TEXT = "qr_text"

        @JvmStatic
        fun shareResult(act: QrResultActivity) = DocumentHelper.shareText(act, act.qrText)
    }
}
