/*
 * Decides, for an activity reported by a lifecycle callback, whether to show the rate dialog
 * directly or the relaunch screen. The relaunch screen may follow a rating flow started through
 * e_2.C.a().o.g. Afterwards it unregisters the callback it was given, so it runs for one activity
 * only.
 */
package app.activity

import android.app.Activity
import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import app.extensions.requestCodeFor
import com.zipoapps.teldeza.e_2
import com.zipoapps.teldeza.f_2
import com.zipoapps.teldeza.ui.rate.h_2

internal class ActivityEntryCallback(
    private val helper: RelaunchHelper,
    private val relaunchEnabled: Boolean
) : Function2<Activity, Application.ActivityLifecycleCallbacks, Unit> {
    override fun invoke(activity: Activity, callbacks: Application.ActivityLifecycleCallbacks) {
        // Non-AppCompat activities, and any for which f_2.b returns false, skip the relaunch path
        // and go straight to the rate dialog.
        if (activity !is AppCompatActivity || !f_2.b(activity)) {
            helper.showRateDialog(activity)
        } else {
            //Show the rate prompt before the relaunch screen
            val shouldShow = activity.intent?.getBooleanExtra("show_relaunch", true) ?: true
            // shouldShow is true unless the intent carries show_relaunch=false; a null intent also
            // counts as true.
            if (shouldShow) {
                val currentRequestCode = requestCodeFor(activity)
                e_2.C.a().o.g(activity, currentRequestCode) {
                    // Any result other than NONE counts as rated, and the relaunch screen appears
                    // only once this callback fires.
                    helper.hasRated = it != h_2.c_2.NONE
                    helper.showRelaunch(relaunchEnabled, activity)
                }
            } else {
                helper.showRelaunch(relaunchEnabled, activity)
            }
        }
        // This runs on every branch, even while the rating callback above is still pending.
        helper.application.unregisterActivityLifecycleCallbacks(callbacks)
    }
}
