package document.scanner.scan.pdf.image.text.helper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import j.s.c.j_2;

/**
 * Completion listener for MobileAds.initialize.
 */
public final class AdInitListener implements OnInitializationCompleteListener {
    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
        j_2.f(initializationStatus, "initializationStatus");
        // The adapter status map is read, but nothing from it is kept.
        initializationStatus.getAdapterStatusMap();
    }
}
