package app.helpers

import android.app.Activity
import com.zipoapps.teldeza.d_2
import document.scanner.scan.pdf.image.text.AppOpenManager

/**
 * Hooks the screens call around moves that leave and re-enter the app's task, so PremiumHelper
 * shows no app-open ad for them, and screen refreshes asked for after a screen's content changed.
 * Other files call it as helper., ld., helpers., tracking. ActivityHelper.
 */
object ActivityHelper {
    /** The main screen restarts in the chosen language: that start is no return to the app. */
    @JvmStatic
    fun onLanguageSelected() = d_2.a()

    /** A page of the picker's preview was shown: the window lays its views out again. */
    @JvmStatic
    fun updateLayout(activity: Activity) = activity.window.decorView.requestLayout()

    /** Has [activity] rebuild its toolbar menu for the content now shown (from any thread). */
    @JvmStatic
    fun update(activity: Activity) {
        activity.runOnUiThread { activity.invalidateOptionsMenu() }
    }

    /** Same as [update]. */
    @JvmStatic
    fun refresh(activity: Activity) = update(activity)

    /** Back from the share sheet is no new app start: no app-open ad is shown over the app then. */
    @JvmStatic
    fun onShareComplete() {
        AppOpenManager.isOpenEnabled = false
    }
}
