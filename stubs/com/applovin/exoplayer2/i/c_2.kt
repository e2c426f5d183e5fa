// Stands for an ad SDK internal (AppLovin's repackaged ExoPlayer, a library branch of a merged class) that no job reaches.
package com.applovin.exoplayer2.i

abstract class c_2 {
    companion object {
        @JvmStatic
        fun a(decoder: c_2, buffer: k_2): Unit = throw UnsupportedOperationException("ad SDK internal")
    }
}
