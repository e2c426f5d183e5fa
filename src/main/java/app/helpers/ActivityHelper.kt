package app.helpers

import android.app.Activity
import document.scanner.scan.pdf.image.text.AppOpenManager

/** Screen refreshes asked for after a screen's content changed (a page moved on, a list changed). */
object ActivityHelper {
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

    /** A page change is done: the wait dialog shown for it goes. */
    @JvmStatic
    fun finishLoading(activity: Activity) {
        activity.runOnUiThread { app.util3.DocumentHelper.dismissProgress(activity) }
    }
}
