package app.helpers

import android.app.Activity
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

    /** A screen closed after its work: it fades out instead of sliding. */
    @JvmStatic
    fun animateFinish(activity: Activity) = activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)

    @JvmStatic
    fun afterFinish(activity: Activity) = animateFinish(activity)

    /** The share sheet leaves the app: coming back from it is no app start. */
    @JvmStatic
    fun onShareComplete() = d_2.a()
}
