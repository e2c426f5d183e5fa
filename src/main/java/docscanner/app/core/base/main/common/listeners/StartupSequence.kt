package docscanner.app.core.base.main.common.listeners

import app.prefs.AppPreferences
import app.util3.AppUtils
import document.scanner.scan.pdf.image.text.activities.SplashScreen
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * One pass of the splash's start-up, run on each resume and on the start button: on the first
 * run nothing happens until the start button is tapped; then consent is asked for unless it was
 * given, the app is ad-free or offline; once start-up may go on, after the splash delay the
 * loaded interstitial is shown, or the splash moves on to the next screen.
 */
class StartupSequence(private val splash: SplashScreen) {
    init {
        val prefs = AppPreferences.getInstance(splash)
        if (prefs.preferences.getBoolean("letsStart", false) || splash.adShown) {
            prefs.putBoolean("letsStart", true)
            val adsRemoved = prefs.preferences.getBoolean("adsRemoved", false)
            if (!prefs.preferences.getBoolean("userAdConsent", false) && !adsRemoved &&
                AppUtils.hasNetworkConnection(splash)
            ) {
                AppUtils.requestConsent(splash, ConsentCallback(splash))
            } else {
                prefs.putBoolean("startWorking", true)
                splash.launch {
                    delay(splash.splashDelay)
                    val ad = splash.interstitialAd
                    if (ad != null && !splash.paused && !adsRemoved) {
                        ad.setFullScreenContentCallback(splash.adCallback)
                        ad.show(splash)
                    } else {
                        splash.proceedToNextScreen()
                    }
                }
            }
        }
    }
}
