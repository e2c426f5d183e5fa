package document.scanner.scan.pdf.image.text.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.listeners.ClickActionListener
import app.listeners.ClickDispatcher3
import app.listeners.MenuActionClickListener
import app.listeners.ViewClickListener
import com.zipoapps.teldeza.d_2
import com.zipoapps.teldeza.e_2
import document.scanner.scan.pdf.image.text.R

/**
 * The preferences hub, opened from the main screen's drawer and the document screen: PDF image
 * quality, scan settings, rate us and contact support.
 */
class DocumentPreferencesScreenActivity : AppCompatActivity() {
    lateinit var toolbar: Toolbar

    companion object {
        /** Rate us: PremiumHelper's rate dialog, as from its own preferences screen. */
        @JvmStatic
        fun handleClick(a: DocumentPreferencesScreenActivity) {
            d_2.a()
            e_2.C.a().o.f(a.supportFragmentManager, -1, "preferences", null)
        }

        /** Contact support: an e-mail to the support address, in the mail app the user picks. */
        @JvmStatic
        fun handleActionClick(a: DocumentPreferencesScreenActivity) {
            d_2.a()
            val email = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + a.getString(R.string.ph_support_email)))
                .putExtra(Intent.EXTRA_SUBJECT, a.getString(R.string.app_name))
            a.startActivity(Intent.createChooser(email, a.getString(R.string.preferences_contact_support)))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_document_preferences_screen)
        toolbar = findViewById(R.id.toolbar_preferences)
        toolbar.setNavigationIcon(R.drawable.ic_back_arrow)
        toolbar.setNavigationOnClickListener { if (!isFinishing) finish() }
        findViewById<android.view.View>(R.id.pdfDisplaySetting).setOnClickListener(ViewClickListener(this, 0))
        findViewById<android.view.View>(R.id.scanSetting).setOnClickListener(ClickDispatcher3(this, 0))
        findViewById<android.view.View>(R.id.rateUs).setOnClickListener(ClickActionListener(this, 0))
        findViewById<android.view.View>(R.id.contactSupport).setOnClickListener(MenuActionClickListener(0, this))
    }
}
