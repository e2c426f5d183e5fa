// Stands for an ad SDK internal (Yandex Mobile Ads, a library branch of a merged class in app.dispatch/app.events) that no job reaches.
package com.yandex.mobile.ads.impl

abstract class vf0 {
    companion object {
        @JvmStatic
        fun j(set: Set<*>, value: mh0): Unit = throw UnsupportedOperationException("ad SDK internal")

        @JvmStatic
        fun m(set: Set<*>, value: mh0): Unit = throw UnsupportedOperationException("ad SDK internal")

        @JvmStatic
        fun q(set: Set<*>, value: mh0): Unit = throw UnsupportedOperationException("ad SDK internal")

        @JvmStatic
        fun l(set: Set<*>, value: mh0): Unit = throw UnsupportedOperationException("ad SDK internal")
    }
}
