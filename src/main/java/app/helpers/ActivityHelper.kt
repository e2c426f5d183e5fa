package app.helpers

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import com.zipoapps.teldeza.TeldeZa
import com.zipoapps.teldeza.d_2

/**
 * Hooks the screens call around PremiumHelper: moves that leave and re-enter the app's task (so
 * it shows no app-open ad for them), the premium offer and its event log. Other files call it as
 * helper., ld., helpers., tracking. ActivityHelper.
 */
object ActivityHelper {
    /** The main screen restarts in the chosen language: that start is no return to the app. */
    @JvmStatic
    fun onLanguageSelected() = d_2.a()

    /** Another app's screen (a store page, a mail app) was opened: coming back is no app start. */
    @JvmStatic
    fun onExternalScreenOpened() = d_2.a()

    /** A premium-only choice was refused: PremiumHelper's offer opens. */
    @JvmStatic
    fun openPremiumOffer(activity: Activity) {
        TeldeZa.getInstance().showPremiumOffering(activity as AppCompatActivity) {}
    }

    @JvmStatic
    fun showPremiumOffer(activity: Activity) = openPremiumOffer(activity)

    /** Logs a screen event through PremiumHelper's analytics. */
    @JvmStatic
    fun logEvent(event: String) = TeldeZa.getInstance().analytics.q(event)
}
