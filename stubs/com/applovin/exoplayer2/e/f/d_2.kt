// Stands for an ad SDK internal (AppLovin's ExoPlayer, a library branch of a merged class in app.runnables/app.tasks) that no job reaches.
package com.applovin.exoplayer2.e.f

abstract class d_2 {
    companion object {
        @JvmStatic
        fun f(majorVersion: Int, id0: Int, id1: Int, id2: Int, id3: Int): Boolean = throw UnsupportedOperationException("ad SDK internal")
    }
}
