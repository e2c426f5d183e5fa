// Stands for an ad SDK internal (Yandex Mobile Ads, a library branch of a merged class) that no job reaches.
package com.yandex.mobile.ads.impl;

import android.net.Uri;
import java.util.Map;

public interface j20 {
    f20[] a();

    @SuppressWarnings("rawtypes")
    f20[] a(Uri uri, Map responseHeaders);
}
