// Stands for an ad SDK internal (Yandex Mobile Ads, a library branch of a merged class in app.dispatch/app.events) that no job reaches.
package com.yandex.mobile.ads.impl

import android.os.Bundle

abstract class pu1 {
    companion object {
        @JvmStatic
        fun b(bundle: Bundle): ri_2 = throw UnsupportedOperationException("ad SDK internal")
    }
}
