// Stands for an ad SDK internal (Yandex Mobile Ads, a library branch of a merged class in app.dispatch/app.events) that no job reaches.
package com.yandex.mobile.ads.impl

abstract class ty0 {
    companion object {
        @JvmStatic
        fun d(target: ty0, value: List<*>): Unit = throw UnsupportedOperationException("ad SDK internal")

        @JvmStatic
        fun c(target: ty0, value: uy0): Unit = throw UnsupportedOperationException("ad SDK internal")
    }
}
