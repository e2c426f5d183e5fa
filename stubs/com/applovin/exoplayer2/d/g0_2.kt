// Stands for an ad SDK internal (AppLovin's repackaged ExoPlayer, a library branch of a merged class) that no job reaches.
package com.applovin.exoplayer2.d

abstract class g0_2 {
    companion object {
        @JvmStatic
        fun a(): Unit = throw UnsupportedOperationException("ad SDK internal")
    }
}
