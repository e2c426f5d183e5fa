/*
 * Combines a listener dispatcher with a preference click handler. Both read the same untyped d and
 * e fields, and what those fields must hold depends on which role is called.
 */
package com.applovin.exoplayer2.a

import analytics.Analytics
import android.app.Activity
import android.content.Context
import androidx.preference.Preference
import com.applovin.exoplayer2.l.p_2
import com.yandex.mobile.ads.impl.bl0
import com.yandex.mobile.ads.impl.lu
import com.yandex.mobile.ads.impl.ua_2
import com.yandex.mobile.ads.impl.zu
import com.zipoapps.teldeza.ui.preferences.PremiumPreference

class k_2(@JvmField val c: Int, @JvmField val d: Any, @JvmField val e: Any) :
    p_2.a_2, bl0.a_2, Preference.OnPreferenceClickListener {
    override fun invoke(listener: Any) {
        // A c of 0 goes to a_2.R, and every other value goes to zu.N.
        when (c) {
            0 -> {
                a_2.R(d as b_2.a_2, e as com.applovin.exoplayer2.c.e_2, listener as b_2)
            }
            else -> {
                zu.N(d as ua_2.a_2, e as lu, listener as ua_2)
            }
        }

    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        val preference1 = d as PremiumPreference
        val context = e as Context

        // When D() is false, the click is handed to the listener in R, and the click reports false
        // if R is null.
        if (!preference1.D()) {
            return preference1.R?.onPreferenceClick(preference) ?: false
        }
        // Only an Activity context leads to the e_2.n call, but the click is reported as handled
        // either way.
        if (context is Activity) {
            com.zipoapps.teldeza.e_2.n(
                com.zipoapps.teldeza.e_2.a_2.a(),
                Analytics.Source.PREFERENCE.toString() + "_" + preference1.m
            )
        }

        return true
    }
}
