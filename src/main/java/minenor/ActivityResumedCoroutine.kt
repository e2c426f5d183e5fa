/*
 * Waits for the ad provider to initialise, then acts on a resumed activity. When MineNor is
 * disabled it stops receiving lifecycle callbacks; otherwise, only for the configured main
 * activity, it detaches the callback and starts loading the exit ad.
 */
package minenor

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.zipoapps.teldeza.TeldeZa

class ActivityResumedCoroutine(private val mineNor: MineNor, private val activity: Activity) {
    suspend operator fun invoke() {
        // Wait for the ad provider to be INIT in order to know whether or not ads are disabled
        mineNor.adProvider.awaitInit()

        if (mineNor.isEnabled()) {
            if (activity.javaClass == TeldeZa.getInstance().configuration.mainActivityClass) {
                mineNor.application.unregisterActivityLifecycleCallbacks(mineNor.callback)
                // The callback is dropped after the first matching activity, so later resumes do
                // not repeat this setup.
                mineNor.callback = null
                if (activity is LifecycleOwner) {
                    (activity as LifecycleOwner).lifecycleScope.launchWhenResumed {
                        LoadExitAdCoroutine(mineNor, activity, false)()
                    }
                }
            }
        } else {
            mineNor.application.unregisterActivityLifecycleCallbacks(mineNor.callback)
        }
    }
}
