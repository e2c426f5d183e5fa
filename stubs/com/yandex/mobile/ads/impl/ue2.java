// Stands for an ad SDK internal (Yandex Mobile Ads, a library branch of a merged class) that no job reaches.
package com.yandex.mobile.ads.impl;

import android.net.Uri;
import java.util.Map;

public abstract class ue2 {
    @SuppressWarnings("rawtypes")
    public static f20[] a(j20 factory, Uri uri, Map responseHeaders) {
        throw new UnsupportedOperationException("ad SDK internal");
    }

    public static f20[] b() {
        throw new UnsupportedOperationException("ad SDK internal");
    }
}
