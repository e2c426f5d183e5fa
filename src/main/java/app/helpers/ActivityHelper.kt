package app.helpers

import com.zipoapps.teldeza.d_2

/**
 * Hooks the screens call around moves that leave and re-enter the app's task, so PremiumHelper
 * shows no app-open ad for them. Other files call it as helper., ld., helpers., tracking.
 * ActivityHelper.
 */
object ActivityHelper {
    /** The main screen restarts in the chosen language: that start is no return to the app. */
    @JvmStatic
    fun onLanguageSelected() = d_2.a()

    /** A page of the picker's preview was shown: the window lays its views out again. */
    @JvmStatic
    fun updateLayout(activity: android.app.Activity) = activity.window.decorView.requestLayout()
}
