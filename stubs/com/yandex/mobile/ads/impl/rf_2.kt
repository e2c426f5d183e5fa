// Stands for an ad SDK internal (Yandex Mobile Ads, a library branch of a merged class in app.dispatch/app.events) that no job reaches.
package com.yandex.mobile.ads.impl

abstract class rf_2 {
    companion object {
        @JvmStatic
        fun d(target: rf_2): Unit = throw UnsupportedOperationException("ad SDK internal")
    }
}
