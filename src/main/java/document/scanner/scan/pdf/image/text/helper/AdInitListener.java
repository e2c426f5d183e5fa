/*
 * Callback passed to MobileAds.initialize by the application class; when the SDK reports
 * completion, it checks that the status is non-null and reads the per-adapter status map.
 */
package document.scanner.scan.pdf.image.text.helper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import kotlin.jvm.internal.Intrinsics;

public final class AdInitListener implements OnInitializationCompleteListener {
    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
        // Throws, naming the parameter, if the SDK ever passes null.
        Intrinsics.checkNotNullParameter(initializationStatus, "initializationStatus");
        initializationStatus.getAdapterStatusMap();
    }
}
