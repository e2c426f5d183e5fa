// Stands for an ad SDK internal (Yandex Mobile Ads, a library branch of a merged class in app.dispatch/app.events) that no job reaches.
package com.yandex.mobile.ads.impl

import android.net.Uri

interface z70 {
    fun a(): Array<f20>
    fun a(u: Uri, m: Map<*, *>): Array<f20>
}
