// Stands for an ad SDK internal (AppLovin's ExoPlayer, a library branch of a merged class in app.runnables/app.tasks) that no job reaches.
package com.applovin.exoplayer2.g.e

abstract class g_2 {
    /** Id3Decoder's frame predicate. */
    interface a_2 {
        fun evaluate(majorVersion: Int, id0: Int, id1: Int, id2: Int, id3: Int): Boolean
    }

    companion object {
        @JvmStatic
        fun c(majorVersion: Int, id0: Int, id1: Int, id2: Int, id3: Int): Boolean =
            throw UnsupportedOperationException("ad SDK internal")
    }
}
