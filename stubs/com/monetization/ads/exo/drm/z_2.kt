// Stands for an ad SDK internal (Yandex Mobile Ads, a library branch of a merged class) that no job reaches.
package com.monetization.ads.exo.drm

abstract class z_2 {
    companion object {
        @JvmStatic
        fun a(): Unit = throw UnsupportedOperationException("ad SDK internal")
    }
}
