// Stands for an ad SDK internal (Yandex Mobile Ads, a library branch of a merged class in app.dispatch/app.events) that no job reaches.
package com.yandex.mobile.ads.impl

abstract class ad1 {
    companion object {
        @JvmStatic
        fun e(target: s5_2, value: ad1): Unit = throw UnsupportedOperationException("ad SDK internal")

        @JvmStatic
        fun f(target: ad1, value: uh1): Unit = throw UnsupportedOperationException("ad SDK internal")

        @JvmStatic
        fun d(target: ad1): Unit = throw UnsupportedOperationException("ad SDK internal")
    }
}
