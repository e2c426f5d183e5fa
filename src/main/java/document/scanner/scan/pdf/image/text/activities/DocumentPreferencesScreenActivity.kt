package document.scanner.scan.pdf.image.text.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.analytics.AnalyticsLogger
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
        // The rows do what ViewClickListener kind 0, ClickDispatcher3 kind 0, ClickActionListener
        // kind 0 and MenuActionClickListener kind 0 do, until those merged listeners are in the
        // build; the two settings screens are named by class name until then.
        findViewById<android.view.View>(R.id.pdfDisplaySetting).setOnClickListener {
            AnalyticsLogger.tag("SettingsScreen_Event").log("on PDF Display screen setting clicked")
            startActivity(Intent().setClassName(this, "document.scanner.scan.pdf.image.text.activities.SettingDisplayPdfScreenActivity"))
        }
        findViewById<android.view.View>(R.id.scanSetting).setOnClickListener {
            startActivity(Intent().setClassName(this, "document.scanner.scan.pdf.image.text.activities.SettingsScanScreenActivity"))
        }
        findViewById<android.view.View>(R.id.rateUs).setOnClickListener { handleClick(this) }
        findViewById<android.view.View>(R.id.contactSupport).setOnClickListener { handleActionClick(this) }
    }
}
