// Stands for a PremiumHelper internal that no job reaches, shrunk name f_2: its check whether an activity takes the SDK's prompts.
package com.zipoapps.teldeza

import android.app.Activity

object f_2 {
    @JvmStatic
    fun b(activity: Activity): Boolean = throw UnsupportedOperationException("premium SDK internal")
}
