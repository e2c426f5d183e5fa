/*
 * Initialization status that reports no adapters: each call returns a new, empty, modifiable
 * LinkedHashMap, so callers never share one map.
 */
package app.ads;

import com.google.android.gms.ads.initialization.InitializationStatus;

import java.util.LinkedHashMap;
import java.util.Map;

public final class EmptyInitializationStatus implements InitializationStatus {
    @Override // com.google.android.gms.ads.initialization.InitializationStatus
    public final Map getAdapterStatusMap() {
        return new LinkedHashMap();
    }
}
