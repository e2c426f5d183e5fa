/*
 * Wraps one untyped value that is read as a Context when a preference is clicked and passed to
 * a_2.I when the object is invoked as a listener callback.
 */
package com.applovin.exoplayer2.a

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.n1_2
import androidx.preference.Preference
import com.applovin.exoplayer2.l.p_2
import com.zipoapps.teldeza.d_2
import ui.settings.coroutine.SupportHelper
import settings.SettingsCoroutine

class m_2(@JvmField val c: Any) : p_2.a_2, Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(preference: Preference): Boolean {
        val context = c as Context
        d_2.a()
        // Only an AppCompatActivity provides the scope the coroutine is launched in
        (context as? AppCompatActivity)?.let {
            n1_2.f(
                SupportHelper.lifecycleScope(it),
                null,
                null,
                SettingsCoroutine(context, null),
                3
            )
        }

        // The click counts as handled even when the context is not an AppCompatActivity and n1_2.f
        // is skipped.
        return true
    }

    override fun invoke(listener: Any) {
        a_2.I(c as b_2.a_2, listener as b_2)
    }
}
