// Stands for an ad SDK internal (Yandex Mobile Ads, a library branch of a merged class in app.dispatch/app.events) that no job reaches.
package com.yandex.mobile.ads.impl

import android.net.Uri

abstract class ue2 {
    companion object {
        @JvmStatic
        fun a(factory: z70, uri: Uri, headers: Map<*, *>): Array<f20> = throw UnsupportedOperationException("ad SDK internal")
    }
}
