// Stands for an ad SDK internal (Yandex Mobile Ads, a library branch of a merged class) that no job reaches.
package com.yandex.mobile.ads.impl;

public abstract class bl0 {
    public interface a_2 {
        void invoke(Object listener);
    }

    public interface b_2 {
        void a(Object target, x50 details);
    }
}
