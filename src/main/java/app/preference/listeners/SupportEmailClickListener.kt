/*
 * When the context is an Activity, passes it along with the S and T values of the
 * PremiumSupportPreference to i_2.d. Returning true marks the click as handled whether or not that
 * call ran.
 */
package app.preference.listeners

import android.app.Activity
import android.content.Context
import androidx.preference.Preference
import com.zipoapps.teldeza.d_2
import com.zipoapps.teldeza.ui.preferences.common.PremiumSupportPreference
import app.util2.i_2

class SupportEmailClickListener(private val context: Context,
                                private val supportPreference: PremiumSupportPreference) : Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(preference: Preference): Boolean {
        d_2.a()
        val activity = context as? Activity
        if (activity != null) {
            i_2.d(activity, supportPreference.S, supportPreference.T)
        }
        return true
    }
}
