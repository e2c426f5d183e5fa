// Stands for an ad SDK internal (Vungle, a library branch of a merged class in app.dispatch/app.events) that no job reaches.
package com.vungle.ads

abstract class n_2 {
    companion object {
        @JvmStatic
        fun c(executor: com.vungle.ads.internal.executor.i_2): Unit = throw UnsupportedOperationException("ad SDK internal")
    }
}
