// Stands for an ad SDK internal (AppLovin's repackaged ExoPlayer, a library branch of a merged class) that no job reaches.
package com.applovin.exoplayer2

abstract class an {
    abstract class b_2 {
        abstract fun b()
    }
}
