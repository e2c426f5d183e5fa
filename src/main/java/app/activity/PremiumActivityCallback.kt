/*
 * Passes an AppCompatActivity for which f_2.b is true to helper.onCreatedActivity. Every other
 * activity falls back to the rate dialog. It always unregisters itself afterwards, so it handles
 * one activity only.
 */
package app.activity

import android.app.Activity
import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import app.util2.logWarning
import com.applovin.mediation.MaxDebuggerActivity
import com.zipoapps.teldeza.f_2

internal class PremiumActivityCallback(private val helper: RelaunchHelper) :
    Function2<Activity, Application.ActivityLifecycleCallbacks, Unit> {
    override fun invoke(activity: Activity, callbacks: Application.ActivityLifecycleCallbacks) {
        if (f_2.b(activity)) {
            if (activity is AppCompatActivity) {
                helper.onCreatedActivity(activity)
            } else {
                //otherwise, try to show rate dialog
                helper.showRateDialog(activity)

                // MaxDebuggerActivity is exempt from the warning; other non-AppCompat activities
                // log it but still get the dialog.
                if (activity !is MaxDebuggerActivity) {
                    logWarning("Please use AppCompatActivity for ${activity.javaClass.name}")
                }
            }
        } else {
            helper.showRateDialog(activity)
        }

        helper.application.unregisterActivityLifecycleCallbacks(callbacks)
    }
}
