// Stands for PremiumHelper's SafeClickPreference (the click throttle of com.applovin.exoplayer2.a.r_2); the app's settings hold none.
package com.zipoapps.teldeza.ui.preferences.common

import android.content.Context
import androidx.preference.Preference

abstract class SafeClickPreference(context: Context) : Preference(context) {
    abstract var lastClickTime: Long
}
