/*
 * Wraps trackActivityLevelPremium so it can be passed wherever a one-argument activity function is
 * expected.
 */
package app.activity

import android.app.Activity
import app.tracking.trackActivityLevelPremium

object ActivityTrackingAction : Function1<Activity, Unit> {
    override fun invoke(activity: Activity) {
        trackActivityLevelPremium(activity)
    }
}
