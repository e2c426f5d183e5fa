/*
 * Forwards a freshly created activity to helper.onCreatedActivity once it resumes, then
 * unregisters the listener held in resultRef. resultRef must hold this registered listener by the
 * first resume, since that is what gets removed.
 */
package app.activity

import android.app.Activity
import android.os.Bundle
import app.util2.ActivityLifecycleAdapter
import app.util2.ActivityLifecycleListener
import app.util2.onActivityReady
import kotlin.jvm.internal.Ref

internal class RelaunchLifecycleCallbacks(
    private val helper: RelaunchHelper,
    private val resultRef: Ref.ObjectRef<ActivityLifecycleListener?>
) : ActivityLifecycleAdapter() {

    var isFirstLaunch = false

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        //Check if activity was recreated
        if (bundle == null) {
            isFirstLaunch = true
        }
    }

    override fun onActivityResumed(activity: Activity) {
        if (isFirstLaunch) {
            onActivityReady(activity) { helper.onCreatedActivity(it) }
        }
        // Unregistration happens on the first resume whether or not isFirstLaunch is set, so only
        // the first resumed activity can be forwarded.
        helper.application.unregisterActivityLifecycleCallbacks(resultRef.element)
    }
}
