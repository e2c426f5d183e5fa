// Stands for an ad SDK internal (Yandex Mobile Ads, a library branch of a merged class in app.runnables/app.tasks) that no job reaches.
package com.yandex.mobile.ads.impl

import android.view.View

abstract class ey0 {
    companion object {
        @JvmStatic
        fun b(target: ey0, view: View): Unit = throw UnsupportedOperationException("ad SDK internal")
    }
}
