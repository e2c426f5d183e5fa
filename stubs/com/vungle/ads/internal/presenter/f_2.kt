// Stands for an ad SDK internal (a merged runnable's presenter branch) that no job of the app reaches.
package com.vungle.ads.internal.presenter

abstract class f_2 {
    companion object {
        @JvmStatic
        fun c(presenter: f_2) {
            throw UnsupportedOperationException("ad SDK internal")
        }

        @JvmStatic
        fun b(presenter: f_2): Unit = throw UnsupportedOperationException("ad SDK internal")

        @JvmStatic
        fun h(presenter: f_2): Unit = throw UnsupportedOperationException("ad SDK internal")
    }
}
