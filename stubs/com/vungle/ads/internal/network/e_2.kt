// Stands for an ad SDK internal (Vungle, a library branch of a merged class in app.dispatch/app.events) that no job reaches.
package com.vungle.ads.internal.network

abstract class e_2 {
    companion object {
        @JvmStatic
        fun a(target: e_2, first: String, second: String): Unit = throw UnsupportedOperationException("ad SDK internal")

        @JvmStatic
        fun b(target: e_2, value: String): Unit = throw UnsupportedOperationException("ad SDK internal")
    }
}
