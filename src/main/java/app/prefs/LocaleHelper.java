package app.prefs;

import android.content.Context;
import android.content.res.Configuration;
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
                .getString(SELECTED_LANGUAGE, defaultLanguage);
    }

    /** The key the splash and the reader read the chosen language under. */
    public static final String SELECTED_LANGUAGE = "Locale.Helper.Selected.Language11";

    /** The saved language, or the device language when none was saved. */
    public static String getLanguage(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(SELECTED_LANGUAGE, Locale.getDefault().getLanguage());
    }

    /** Applies the saved language, or the device language when none was saved. */
    public static void setDefaultLanguage(Context context) {
        setLanguage(context, getLanguage(context));
    }

    /** Saves the language and applies it to the context's resources. */
    public static void setLanguage(Context context, String language) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(SELECTED_LANGUAGE, language).apply();
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
    }

    /** Same as setDefaultLanguage (the reader's name for it). */
    public static void setDefaultLocale(Context context) {
        setDefaultLanguage(context);
    }

    /** Same as setLanguage (the reader's name for it). */
    public static void setLocale(Context context, String language) {
        setLanguage(context, language);
    }

    /** The PDF list's names for the same three (getLanguage, setDefaultLanguage, setLanguage). */
    public static String getKey(Context context) {
        return getLanguage(context);
    }

    public static void applyDefaultKey(Context context) {
        setDefaultLanguage(context);
    }

    public static void applyKey(Context context, String language) {
        setLanguage(context, language);
    }
}
