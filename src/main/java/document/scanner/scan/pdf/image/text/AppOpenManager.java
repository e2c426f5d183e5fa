/*
 * Manages app-open ads. loadAd fetches an ad and records when it arrived. Each time the whole
 * process comes to the foreground, onStart checks the ad-consent and ads-removed preferences, then
 * posts AppOpenRunnable half a second later. The activity callbacks keep currentActivity pointing
 * at the most recently started or resumed activity, and destroying MainActivity drops the held ad.
 * The constructor registers both observers, so creating the object is all the wiring it needs.
 */
package document.scanner.scan.pdf.image.text;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.prefs.AppPreferences;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

import document.scanner.scan.pdf.image.text.activities.MainActivity;

import java.util.Date;

public final class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    public final Application application;
    public AppOpenAd appOpenAd;
    public Activity currentActivity;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    public long loadTime;

    public static boolean isAdEnabled = true;
    public static boolean isOpenEnabled = true;
    public AppOpenManager(Application myApplication) {
        this.application = myApplication;
        myApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * Returns at once while a fresh ad is held. Otherwise the callback stores the ad and its load
     * time, which isAdAvailable reads later.
     */
    public final void loadAd() {
        if (isAdAvailable()) {
            return;
        }
        this.loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull AppOpenAd ad) {
                AppOpenManager appOpenManager = AppOpenManager.this;
                appOpenManager.appOpenAd = ad;
                appOpenManager.loadTime = new Date().getTime();
            }
        };
        AdRequest build = new AdRequest.Builder().build();
        Application application = this.application;
        // The ad unit id comes from the app_open_ad string resource.
        String string = application.getString(R.string.app_open_ad);
        AppOpenAd.AppOpenAdLoadCallback appOpenAdLoadCallback = this.loadCallback;
        AppOpenAd.load(application, string, build, appOpenAdLoadCallback);
    }

    // A loaded ad counts as usable for four hours
    public final boolean isAdAvailable() {
        // 14400000 ms is 4 × 60 × 60 × 1000, so an ad loaded at time t stops counting at t +
        // 14400000.
        return this.appOpenAd != null && new Date().getTime() - this.loadTime < 14400000;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onStart() {
        try {
            Activity activity = this.currentActivity;

            // Both preferences default to false, so the method returns when no consent was ever
            // stored, and also when adsRemoved is true.
            if (!AppPreferences.getInstance(activity==null?null:activity.getApplicationContext()).preferences.getBoolean("userAdConsent", false) || this.application==null || AppPreferences.getInstance(this.application).preferences.getBoolean("adsRemoved", false)) {
                return;
            }

            // The no-argument Handler binds to the calling thread's looper. ON_START from
            // ProcessLifecycleOwner arrives on the main thread, so the runnable runs there after
            // 500 ms.
            new Handler().postDelayed(new AppOpenRunnable(this), 500L);

        } catch (Exception e) {
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        if (activity instanceof MainActivity) this.appOpenAd = null;
        // Cleared for any destroyed activity, not only the current one; the next start or resume
        // sets it again.
        this.currentActivity = null;
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        this.currentActivity = activity;
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        this.currentActivity = activity;
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    public static boolean isShowingAd = false;
}
