// Stands for an ad SDK internal (AppLovin's repackaged ExoPlayer, a library branch of a merged class in com.applovin.exoplayer2) that no job reaches.
package com.applovin.exoplayer2.g.f

abstract class c_2 {
    abstract class a_2 {
        companion object {
            @JvmStatic
            fun b(first: a_2, second: a_2): Int = throw UnsupportedOperationException("library internal")
        }
    }
}
