package document.scanner.scan.pdf.image.text.listeners

import android.content.Intent
import android.view.View
import app.prefs.AppPreferences
import document.scanner.scan.pdf.image.text.activities.DisclammerActivity
import document.scanner.scan.pdf.image.text.activities.MainActivity

/**
 * The disclaimer's Agree button: records that the user agreed to the policy and goes on to the
 * main screen, closing the disclaimer.
 */
class AgreeClickListener(private val activity: DisclammerActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        AppPreferences.getInstance(activity).putBoolean(KEY_POLICY_AGREED, true)
        activity.startActivity(Intent(activity, MainActivity::class.java))
        activity.finish()
    }

    companion object {
        const val KEY_POLICY_AGREED = "policy_agreed"
    }
}
