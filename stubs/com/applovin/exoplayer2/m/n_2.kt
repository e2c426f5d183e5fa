// Stands for an ad SDK internal (AppLovin's ExoPlayer, a library branch of a merged class in app.runnables/app.tasks) that no job reaches.
package com.applovin.exoplayer2.m

abstract class n_2 {
    abstract class a_2 {
        companion object {
            @JvmStatic
            fun h(target: a_2, size: o_2): Unit = throw UnsupportedOperationException("ad SDK internal")
        }
    }
}
