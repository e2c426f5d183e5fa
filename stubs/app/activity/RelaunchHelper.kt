// Stands for a PremiumHelper internal that no job reaches: its relaunch coordinator, whose lifecycle callbacks (app.activity.*Callback) the stand-in SDK never registers.
package app.activity

import android.app.Activity
import android.app.Application
import androidx.appcompat.app.AppCompatActivity

class RelaunchHelper(val application: Application) {
    var hasRated: Boolean = false

    fun showRateDialog(activity: Activity): Unit = throw UnsupportedOperationException("premium SDK internal")
    fun showRelaunch(enabled: Boolean, activity: Activity): Unit = throw UnsupportedOperationException("premium SDK internal")
    fun onCreatedActivity(activity: Activity): Unit = throw UnsupportedOperationException("premium SDK internal")
    fun runWithActivity(activity: AppCompatActivity, block: () -> Unit): Unit = throw UnsupportedOperationException("premium SDK internal")

    companion object {
        @JvmStatic
        var skipRelaunch: Boolean = false
    }
}
