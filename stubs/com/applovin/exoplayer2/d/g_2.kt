// Stands for an ad SDK internal (AppLovin's ExoPlayer, a library branch of a merged class in app.runnables/app.tasks) that no job reaches.
package com.applovin.exoplayer2.d

abstract class g_2 {
    abstract class a_2 {
        companion object {
            @JvmStatic
            fun c(target: a_2, session: g_2): Unit = throw UnsupportedOperationException("ad SDK internal")
        }
    }
}
