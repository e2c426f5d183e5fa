// Stands for an ad SDK internal (Yandex Mobile Ads, a library branch of a merged class in app.runnables/app.tasks) that no job reaches.
package com.yandex.mobile.ads.impl

abstract class rg_2 {
    companion object {
        @JvmStatic
        fun b(target: rg_2, listener: m3_2): Unit = throw UnsupportedOperationException("ad SDK internal")
    }
}
