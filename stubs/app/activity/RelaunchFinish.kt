// Stands for a PremiumHelper internal that no job reaches: closing the relaunch offer after a purchase (the stand-in offer holds no purchase config, so it never runs).
package app.activity

import com.zipoapps.teldeza.ui.relaunch.RelaunchPremiumActivity

suspend fun finishWithStartup(activity: RelaunchPremiumActivity): Unit =
    throw UnsupportedOperationException("premium SDK internal")
