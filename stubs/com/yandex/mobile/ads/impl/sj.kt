// Stands for an ad SDK internal (Yandex Mobile Ads, a branch of app.files.MultiActionRunnable) that no job reaches.
package com.yandex.mobile.ads.impl

abstract class sj {
    companion object {
        @JvmStatic
        fun d(target: sj, argument: z5_2): Unit = throw UnsupportedOperationException("ad SDK internal")
    }
}
