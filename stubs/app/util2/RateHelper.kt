// Stands for a PremiumHelper internal that no job reaches: the rate flow its rate dialog's positive button opens (the stand-in rate helper never shows that dialog).
package app.util2

import android.app.Activity

object RateHelper {
    @JvmStatic
    fun openRateFlow(fromRelaunch: Boolean, activity: Activity): Unit = throw UnsupportedOperationException("premium SDK internal")
}
