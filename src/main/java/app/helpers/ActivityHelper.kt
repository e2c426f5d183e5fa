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

    /** The share sheet has been opened: coming back from it is no return to the app. */
    @JvmStatic
    fun onShareComplete() = d_2.a()
}
