// Stands for an ad SDK internal (Vungle, a library branch of a merged class in app.dispatch/app.events) that no job reaches.
package com.vungle.ads

abstract class m0_2

abstract class `m0_2$b` {
    companion object {
        @JvmStatic
        fun d(ad: m0_2): Unit = throw UnsupportedOperationException("ad SDK internal")

        @JvmStatic
        fun c(ad: m0_2): Unit = throw UnsupportedOperationException("ad SDK internal")
    }
}
