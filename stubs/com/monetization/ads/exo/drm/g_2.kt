// Stands for an ad SDK internal (Yandex Mobile Ads, a library branch of a merged class) that no job reaches.
package com.monetization.ads.exo.drm

abstract class g_2 {
    interface b_2 {
        fun release()
    }
}
