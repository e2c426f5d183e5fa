package document.scanner.scan.pdf.image.text;

import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Posted by {@link AppOpenManager} when the app comes to the foreground: shows the held app-open
 * ad over the current activity, or, with none held, loads one for the next time.
 */
public final class AppOpenRunnable implements Runnable {
    private final AppOpenManager manager;

    public AppOpenRunnable(AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (AppOpenManager.isShowingAd || !AppOpenManager.isAdEnabled || !AppOpenManager.isOpenEnabled
                || !manager.isAdAvailable() || manager.currentActivity == null) {
            manager.loadAd();
            return;
        }
        manager.appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                AppOpenManager.isShowingAd = true;
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                manager.appOpenAd = null;
                AppOpenManager.isShowingAd = false;
                manager.loadAd();
            }
        });
        manager.appOpenAd.show(manager.currentActivity);
    }
}
