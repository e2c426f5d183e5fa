package docscanner.app.core.base.main.common.listeners

import app.prefs.AppPreferences
import document.scanner.scan.pdf.image.text.activities.SplashScreen
import kotlinx.coroutines.launch

/** Runs when the consent request ends: stores the answer and lets the start-up go on. */
class ConsentCallback(private val splash: SplashScreen) : Runnable {
    override fun run() {
        val prefs = AppPreferences.getInstance(splash)
        prefs.putBoolean("userAdConsent", true)
        prefs.putBoolean("startWorking", true)
        splash.launch { StartupSequence(splash) }
    }
}
