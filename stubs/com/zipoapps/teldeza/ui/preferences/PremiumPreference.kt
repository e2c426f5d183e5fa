// Stands for PremiumHelper's PremiumPreference (the locked-preference click of com.applovin.exoplayer2.a.k_2); the app's settings hold none.
package com.zipoapps.teldeza.ui.preferences

import androidx.preference.Preference

abstract class PremiumPreference {
    abstract val R: Preference.OnPreferenceClickListener?
    abstract val m: String?
    abstract fun D(): Boolean
}
