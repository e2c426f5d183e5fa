// Stands for an ad SDK internal (Vungle, a library branch of a merged class in app.runnables/app.tasks) that no job reaches.
package com.vungle.ads.internal.ui

import android.webkit.WebView

abstract class e_2 {
    companion object {
        @JvmStatic
        fun b(target: e_2, webView: WebView): Unit = throw UnsupportedOperationException("ad SDK internal")
    }
}
