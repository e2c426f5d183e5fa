// Stands for an ad SDK internal (Yandex Mobile Ads, a library branch of a merged class) that no job reaches.
package com.monetization.ads.exo.offline

import com.yandex.mobile.ads.impl.sg1

abstract class c_2 {
    companion object {
        @JvmStatic
        fun b(target: c_2, sg: sg1, i: Int): Unit = throw UnsupportedOperationException("ad SDK internal")
    }
}
