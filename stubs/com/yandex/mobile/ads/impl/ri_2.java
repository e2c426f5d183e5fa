// Stands for an ad SDK internal (Yandex Mobile Ads, a library branch of a merged class) that no job reaches.
package com.yandex.mobile.ads.impl;

import android.os.Bundle;

public abstract class ri_2 {
    public interface a_2<T> {
        T fromBundle(Bundle bundle);
    }
}
