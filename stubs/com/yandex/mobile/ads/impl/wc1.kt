// Stands for an ad SDK internal (Yandex Mobile Ads, a library branch of a merged class in app.runnables/app.tasks) that no job reaches.
package com.yandex.mobile.ads.impl

import com.monetization.ads.common.AdImpressionData

abstract class wc1 {
    companion object {
        @JvmStatic
        fun h(target: wc1, data: AdImpressionData): Unit = throw UnsupportedOperationException("ad SDK internal")
    }
}
