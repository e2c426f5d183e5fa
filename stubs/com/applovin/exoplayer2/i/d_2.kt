// Stands for an ad SDK internal (AppLovin's repackaged ExoPlayer, a library branch of a merged class) that no job reaches.
package com.applovin.exoplayer2.i

abstract class d_2 {
    abstract fun a(buffer: k_2)
}
