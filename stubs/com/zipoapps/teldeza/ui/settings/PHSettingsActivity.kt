// Stand-in for PremiumHelper's settings screen (the SDK is not to be had): a plain screen listing the support address it was opened with; no premium or account options (nothing can be bought here).
package com.zipoapps.teldeza.ui.settings

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

class PHSettingsActivity : AppCompatActivity() {
    lateinit var supportEmailView: TextView
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportEmailView = TextView(this)
        supportEmailView.text = intent?.getStringExtra(EXTRA_SUPPORT_EMAIL) ?: ""
        setContentView(supportEmailView)
    }

    companion object {
        const val EXTRA_SUPPORT_EMAIL = "support_email"
        const val EXTRA_SUPPORT_EMAIL_VIP = "support_email_vip"
    }
}
