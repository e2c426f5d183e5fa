// Stands for a PremiumHelper internal that no job reaches: its per-activity premium analytics.
package app.tracking

import android.app.Activity

fun trackActivityLevelPremium(activity: Activity): Unit = throw UnsupportedOperationException("premium SDK internal")
