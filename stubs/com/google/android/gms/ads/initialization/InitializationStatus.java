// Stand-in for Google Mobile Ads (not available here): loads end in no-fill; nothing shows.
package com.google.android.gms.ads.initialization;

import java.util.Map;

public interface InitializationStatus {
    /** Adapter name to its state; empty here. */
    Map<String, Object> getAdapterStatusMap();
}
