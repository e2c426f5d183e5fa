// Stands for an ad SDK internal (Vungle, a library branch of a merged class in app.dispatch/app.events) that no job reaches.
package com.vungle.ads.internal.load

abstract class c_2 {
    companion object {
        @JvmStatic
        fun a(target: c_2): Unit = throw UnsupportedOperationException("ad SDK internal")
    }
}
