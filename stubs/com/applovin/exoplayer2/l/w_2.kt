// Stands for an ad SDK internal (AppLovin's ExoPlayer, a library branch of a merged class in app.runnables/app.tasks) that no job reaches.
package com.applovin.exoplayer2.l

abstract class w_2 {
    abstract class b_2

    companion object {
        @JvmStatic
        fun a(target: w_2, value: b_2): Unit = throw UnsupportedOperationException("ad SDK internal")
    }
}
