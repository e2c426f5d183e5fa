/*
 * Writes one boolean preference; apply saves it asynchronously.
 */
package app.events

import android.content.SharedPreferences

object PreferenceHelper {
    fun putBoolean(prefs: SharedPreferences, key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }
}
