/*
 * For activities passing f_2.b, runs the rating flow through e_2.C.a().o.g and then shows the
 * relaunch screen. Non-AppCompat activities get the relaunch screen directly, along with a
 * warning. The callback stays registered while the billing library's ProxyBillingActivity is the
 * activity reported.
 */
package app.activity

import android.app.Activity
import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import com.android.billingclient.api.ProxyBillingActivity
import app.extensions.requestCodeFor
import app.util2.logWarning
import com.zipoapps.teldeza.e_2
import com.zipoapps.teldeza.f_2
import com.zipoapps.teldeza.ui.rate.h_2

internal class ProxyBillingCallback(private val helper: RelaunchHelper) :
    Function2<Activity, Application.ActivityLifecycleCallbacks, Unit> {
    override fun invoke(activity: Activity, callbacks: Application.ActivityLifecycleCallbacks) {
        if (f_2.b(activity)) {
            if (activity is AppCompatActivity) {
                // The rating flow runs inside helper.runWithActivity. Its result sets hasRated
                // (true for anything other than NONE) before showRelaunch runs with relaunch
                // forced on.
                helper.runWithActivity(activity) {
                    e_2.C.a().o.g(activity, requestCodeFor(activity)) {
                        helper.hasRated = it != h_2.c_2.NONE
                        helper.showRelaunch(true, activity)
                    }
                }
            } else {
                helper.showRelaunch(true, activity)
                logWarning("Please use AppCompatActivity for ${activity.javaClass.name}")
            }
        }

        //don't unregister yet!
        if (activity is ProxyBillingActivity) return
        // Reached for every activity except ProxyBillingActivity, which returns early so the
        // callback remains registered for the activity that follows it.
        helper.application.unregisterActivityLifecycleCallbacks(callbacks)
    }
}
