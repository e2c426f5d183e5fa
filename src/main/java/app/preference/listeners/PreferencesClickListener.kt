/*
 * When the context is an AppCompatActivity, passes its support fragment manager, -1 and the tag
 * "preferences" to e_2's call. The click is always reported as handled.
 */
package app.preference.listeners

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.Preference
import com.zipoapps.teldeza.d_2
import com.zipoapps.teldeza.e_2

class PreferencesClickListener(private val context: Context) : Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(preference: Preference): Boolean {
        d_2.a()
        val fragmentManager = (context as? AppCompatActivity)?.supportFragmentManager
        if (fragmentManager != null) {
            e_2.C.a().o.f(fragmentManager, -1, "preferences", null)
        }
        return true
    }
}
