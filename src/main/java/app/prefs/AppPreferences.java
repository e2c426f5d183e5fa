package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import document.scanner.scan.pdf.image.text.R;

/**
 * Shared preferences wrapper.
 */
public final class AppPreferences {

    public final SharedPreferences prefs;
    /** The same file, under the name the splash and the app-open manager read it by. */
    public final SharedPreferences preferences;

    public AppPreferences(Context context) {
        // The file name comes from a string resource, so every instance shares one file.
        final String key = context.getString(R.string.preference_file_name);
        // Mode 0 is MODE_PRIVATE, so only this app can read the file.
        final int mode = 0;
        prefs = context.getSharedPreferences(key, mode);
        preferences = prefs;
    }

    /**
     * Check auto save is set or not.
     *
     * @return true if auto save is enabled.
     */
    public final boolean isAutoSaveAlbum() {
        return prefs.getBoolean("SETTINGS_AUTO_SAVE_ALBUM", false);
    }

    /** The settings view of this store (callers read it as appPreferences.settings()). */
    public final AppPreferences settings() {
        return this;
    }

    /** Same as isAutoSaveAlbum: a saved page also goes to the gallery. */
    public final boolean saveToGallery() {
        return isAutoSaveAlbum();
    }

    /**
     * Get image quality.
     *
     * @return quality size.
     */
    public final int getImageQuality() {
        // 75 is returned until a quality is stored. PDF quality is kept under its own key with the
        // same default.
        return prefs.getInt("IMAGE_QUALITY", 75);
    }
    public final int getImageQualityPdf() {
        return prefs.getInt("IMAGE_QUALITY_PDF", 75);
    }

    /**
     * Get selected theme.
     *
     * @return selected theme.
     */
    public final String getSelectedTheme() {
        return prefs.getString("THEME_SELECTED", "light");
    }

    /** The preferences file itself (the camera reads SET_FLASH_MODE from it). */
    public final SharedPreferences getSharedPreferences() {
        return prefs;
    }

    /**
     * Set flash mode.
     *
     * @param mode new flash mode.
     */
    public final void setFlashMode(int mode) {
        final SharedPreferences.Editor e = prefs.edit();
        e.putInt("SET_FLASH_MODE", mode);
        // apply() writes in the background, and readers in this process see the new value at once.
        e.apply();
    }

    /**
     * Set image quality.
     *
     * @param quality new image quality.
     */
    public final void setImageQuality(int quality) {
        final SharedPreferences.Editor e = prefs.edit();
        // No range check is made, so any int is stored as given.
        e.putInt("IMAGE_QUALITY", quality);
        e.apply();
    }
    /**
     * Set the scan screen's compression seek bar position, read back as IMAGE_QUALITY_PROGRESS.
     *
     * @param progress seek bar progress.
     */
    public final void setImageQualityProgress(int progress) {
        final SharedPreferences.Editor e = prefs.edit();
        e.putInt("IMAGE_QUALITY_PROGRESS", progress);
        e.apply();
    }
    public final void setImageQualityPdf(int quality) {
        final SharedPreferences.Editor e = prefs.edit();
        e.putInt("IMAGE_QUALITY_PDF", quality);
        e.apply();
    }

    private static AppPreferences instance;
    private static Context instanceContext;

    /** The one store of the application, for the callers that reach it by getInstance. */
    public static synchronized AppPreferences getInstance(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instanceContext != application) {
            instance = new AppPreferences(application);
            instanceContext = application;
        }
        return instance;
    }

    /** The reader's name for getInstance. */
    public static AppPreferences get(Context context) {
        return getInstance(context);
    }

    public final void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public final void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public final void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    // The export dialogs' names for the two export qualities: the image quality (IMAGE_QUALITY,
    // also the default quality the settings choose) and the PDF quality (IMAGE_QUALITY_PDF, the
    // export quality). Each view below is this store.

    public final AppPreferences getExportQuality() { return this; }
    public final AppPreferences qualitySettings() { return this; }
    public final AppPreferences preferences() { return this; }
    public final AppPreferences getPreferences() { return this; }
    public final AppPreferences getAppSettings() { return this; }
    public final AppPreferences exportSettings() { return this; }

    public final int getPdfQuality() { return getImageQualityPdf(); }
    public final int pdfQuality() { return getImageQualityPdf(); }
    public final int imageQuality() { return getImageQuality(); }
    public final void setPdfQuality(int quality) { setImageQualityPdf(quality); }

    /** The image (default) quality under its other names. */
    public final void setScanQuality(int quality) { setImageQuality(quality); }
    public final void setPrimaryQuality(int quality) { setImageQuality(quality); }
    public final void setDefaultQuality(int quality) { setImageQuality(quality); }
    public final int getQualityFromSettings() { return getImageQuality(); }
    public final void applyDefaultQuality(int quality) { setImageQuality(quality); }

    /** The PDF (export) quality under its other names. */
    public final void setExportQuality(int quality) { setImageQualityPdf(quality); }
    public final void setSecondaryQuality(int quality) { setImageQualityPdf(quality); }
    public final void setQuality(int quality) { setImageQualityPdf(quality); }
    public final int getQuality() { return getImageQualityPdf(); }
    public final int quality() { return getImageQualityPdf(); }
    public final void applyCustomQuality(int quality) { setImageQualityPdf(quality); }
}
