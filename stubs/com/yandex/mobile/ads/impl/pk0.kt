// Stands for an ad SDK internal (Yandex Mobile Ads, a library branch of a merged class) that no job reaches.
package com.yandex.mobile.ads.impl

abstract class pk0 {
    companion object {
        @JvmStatic
        fun b(first: mj, second: mj): Int = throw UnsupportedOperationException("library internal")
    }
}
