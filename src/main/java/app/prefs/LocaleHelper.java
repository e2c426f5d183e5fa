package app.prefs;

import android.content.Context;
import android.preference.PreferenceManager;

import java.util.Locale;

/**
 * Helps local language.
 */
public final class LocaleHelper {

    /**
     * Reads the saved language; the value is not used.
     */
    public static void applySavedLanguage(Context context) {
        // The device language is the fallback when no language was saved.
        String defaultLanguage = Locale.getDefault().getLanguage();
        PreferenceManager.getDefaultSharedPreferences(context)
                .getString("Locale.Helper.Selected.Language", defaultLanguage);
    }
}
