// Stands for an ad SDK internal (Yandex Mobile Ads, kind 3 of androidx.camera.core.impl.TaskRunnable) that no job reaches.
package com.yandex.mobile.ads.impl

abstract class tq1 {
    companion object {
        @JvmStatic
        fun a(target: tq1): Unit = throw UnsupportedOperationException("ad SDK internal")
    }
}
