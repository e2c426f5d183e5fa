/*
 * Hands the premium-screen settings of each remote configuration to the splash screen; a null
 * configuration leaves whatever settings the splash already holds.
 */
package docscanner.app.core.base.main.common.listeners

import androidx.lifecycle.Observer
import document.scanner.scan.pdf.image.text.activities.SplashScreen
import document.scanner.scan.pdf.image.text.remote_config.RemoteConfigModel

/** Takes the premium-screen settings from each remote configuration that arrives. */
class RemoteConfigObserver(private val splash: SplashScreen) : Observer<RemoteConfigModel?> {
    override fun onChanged(value: RemoteConfigModel?) {
        if (value != null) splash.premiumScreenData = value.premiumScreenData
    }
}
