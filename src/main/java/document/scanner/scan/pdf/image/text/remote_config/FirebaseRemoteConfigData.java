/*
 * Sets up the shared Firebase Remote Config instance with a one-hour minimum fetch interval and
 * one default entry holding the JSON of a default RemoteConfigModel, and keeps the Application it
 * was given. The settings and defaults are applied asynchronously, so they may not be in effect
 * when init returns.
 */
package document.scanner.scan.pdf.image.text.remote_config;

import android.app.Application;

import androidx.annotation.Keep;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;

import kotlin.Pair;
import kotlin.collections.MapsKt;

@Keep
public final class FirebaseRemoteConfigData {
    private Application application;
    private FirebaseRemoteConfig remoteConfig;

    public final Application getApplication() {
        return this.application;
    }

    /**
     * Each call works on the same process-wide instance, so calling it again reapplies the same
     * settings and defaults.
     */
    public final FirebaseRemoteConfig init() {
        FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        this.remoteConfig = firebaseRemoteConfig;
        // 3600 seconds means a fetch within one hour of the last successful fetch is served from
        // the cache, not the backend.
        FirebaseRemoteConfigSettings build = new FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(3600L).build();
        FirebaseRemoteConfig firebaseRemoteConfig2 = this.remoteConfig;
        firebaseRemoteConfig2.setConfigSettingsAsync(build);
        FirebaseRemoteConfig firebaseRemoteConfig3 = this.remoteConfig;
        Gson gson = new Gson();
        // The default value is the JSON of a model with every field at its default
        firebaseRemoteConfig3.setDefaultsAsync(MapsKt.mapOf(new Pair<>("document_scanner_remote_config_updated_v2", gson.toJson(new RemoteConfigModel()))));
        FirebaseRemoteConfig firebaseRemoteConfig4 = this.remoteConfig;
        return firebaseRemoteConfig4;
    }

    public FirebaseRemoteConfigData(Application application) {
        this.application = application;
    }

    public final void setApplication(Application application) {
        this.application = application;
    }
}
