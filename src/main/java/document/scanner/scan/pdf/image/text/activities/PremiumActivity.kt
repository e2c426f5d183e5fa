package document.scanner.scan.pdf.image.text.activities

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.zipoapps.teldeza.TeldeZa
import com.zipoapps.teldeza.d_2
import document.scanner.scan.pdf.image.text.R

/**
 * The premium screen the offer screen continues to: shows whether premium is active; Go Premium
 * hands on to the premium SDK's purchase offer, and the screen closes once premium is active.
 */
class PremiumActivity : AppCompatActivity() {
    lateinit var premiumStatus: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_premium)
        premiumStatus = findViewById(R.id.premiumStatus)
        showStatus()
        findViewById<View>(R.id.premiumBuy).setOnClickListener {
            TeldeZa.getInstance().showPremiumOffering(this) {
                showStatus()
                if (d_2.b()) {
                    setResult(RESULT_OK)
                    finish()
                }
            }
        }
        findViewById<View>(R.id.premiumClose).setOnClickListener { finish() }
    }

    private fun showStatus() {
        premiumStatus.setText(if (d_2.b()) R.string.premium_active else R.string.premium_not_active)
    }
}
