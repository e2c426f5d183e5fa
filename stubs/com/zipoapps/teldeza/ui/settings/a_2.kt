// Stand-in for PremiumHelper's settings-screen configuration (shrunk name ui.settings.a_2, its builder a_3): the support addresses handed to PHSettingsActivity as intent extras.
package com.zipoapps.teldeza.ui.settings

import android.os.Bundle

class a_2(val supportEmail: String, val supportEmailVip: String) {
    /** The configuration as intent extras (shrunk `a`). */
    fun a(): Bundle = Bundle().apply {
        putString(PHSettingsActivity.EXTRA_SUPPORT_EMAIL, supportEmail)
        putString(PHSettingsActivity.EXTRA_SUPPORT_EMAIL_VIP, supportEmailVip)
    }

    /** The builder: the two support addresses, then `a()` builds the configuration. */
    class a_3(private val supportEmail: String, private val supportEmailVip: String) {
        fun a(): a_2 = a_2(supportEmail, supportEmailVip)
    }
}
