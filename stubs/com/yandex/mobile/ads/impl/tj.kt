// Stands for an ad SDK internal (Yandex Mobile Ads, a library branch of a merged class in app.runnables/app.tasks) that no job reaches.
package com.yandex.mobile.ads.impl

abstract class tj {
    companion object {
        @JvmStatic
        fun e(target: tj, value: z5_2): Unit = throw UnsupportedOperationException("ad SDK internal")
    }
}
