/*
 * Pairs a listener dispatcher with a debounced preference click. Here d holds the preference, e
 * holds the listener that receives accepted clicks, and the time of the last accepted click is
 * stored on the preference itself.
 */
package com.applovin.exoplayer2.a

import androidx.preference.Preference
import com.applovin.exoplayer2.am
import com.applovin.exoplayer2.l.p_2
import com.yandex.mobile.ads.impl.b91
import com.yandex.mobile.ads.impl.bl0
import com.yandex.mobile.ads.impl.ua_2
import com.yandex.mobile.ads.impl.zu
import com.zipoapps.teldeza.ui.preferences.common.SafeClickPreference
import app.analytics.AnalyticsLogger

class r_2(@JvmField val c: Int, @JvmField val d: Any, @JvmField val e: Any) :
    p_2.a_2, bl0.a_2, Preference.OnPreferenceClickListener {
    override fun invoke(listener: Any) {
        // A c of 0 calls a_2.k with d and e, and every other value calls zu.d0.
        when (c) {
            0 -> {
                a_2.k(d as b_2.a_2, e as am, listener as b_2)
            }
            else -> {
                zu.d0(d as ua_2.a_2, e as b91, listener as ua_2)
            }
        }

    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        val safeClickPreference = d as SafeClickPreference
        val onPreferenceClickListener = e as Preference.OnPreferenceClickListener
        val currentTime = System.currentTimeMillis()
        // Clicks within 1500 ms of the previous accepted click are ignored
        return if (currentTime - safeClickPreference.lastClickTime >= 1500) {
            safeClickPreference.lastClickTime = System.currentTimeMillis()
            AnalyticsLogger.log("Preference click interval is ok, click allowed & lastClickTime updated.")
            // An accepted click returns whatever the wrapped listener returns, and that listener
            // receives the SafeClickPreference rather than the preference argument.
            onPreferenceClickListener.onPreferenceClick(safeClickPreference)
        } else {
            AnalyticsLogger.log("Preference click is less than 1 seconds from the last click. Click denied.")
            false
        }
    }
}
