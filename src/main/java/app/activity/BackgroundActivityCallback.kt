/*
 * Asks a RelaunchableActivity to relaunch and then removes the callback. Any other activity leaves
 * the callback registered.
 */
package app.activity

import android.app.Activity
import android.app.Application

internal class BackgroundActivityCallback(
    private val helper: RelaunchHelper,
    private val relaunchEnabled: Boolean
) : Function2<Activity, Application.ActivityLifecycleCallbacks, Unit> {
    override fun invoke(
        act: Activity,
        callbacks: Application.ActivityLifecycleCallbacks
    ) {
        if (act is RelaunchableActivity) {
            act.relaunch()
            helper.application.unregisterActivityLifecycleCallbacks(callbacks)
        }
        // skipRelaunch is a shared flag on RelaunchHelper. It is set on every call while relaunch
        // is enabled, whether or not this activity relaunched.
        if (relaunchEnabled) {
            RelaunchHelper.skipRelaunch = true
        }
    }
}
