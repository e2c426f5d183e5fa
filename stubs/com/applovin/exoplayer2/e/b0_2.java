// Stands for an ad SDK internal (AppLovin's repackaged ExoPlayer, a library branch of a merged class) that no job reaches.
package com.applovin.exoplayer2.e;

import android.net.Uri;
import java.util.List;
import java.util.Map;

public abstract class b0_2 {
    public static h_2[] a(l_2 factory, Uri uri, Map<String, List<String>> map) {
        throw new UnsupportedOperationException("ad SDK internal");
    }
}
