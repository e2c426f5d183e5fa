package docscanner.app.core.base.main.common.listeners

import androidx.lifecycle.Observer
import app.prefs.AppPreferences
import document.scanner.scan.pdf.image.text.activities.SplashScreen

/** Keeps the "adsRemoved" preference in step with the premium state the billing side reports. */
class PremiumObserver(private val splash: SplashScreen) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        AppPreferences.getInstance(splash).putBoolean("adsRemoved", value)
    }
}
