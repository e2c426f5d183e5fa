// Stands for an ad SDK internal (AppLovin's repackaged ExoPlayer, a library branch of a merged class) that no job reaches.
package com.applovin.exoplayer2.h

abstract class s_2 {
    interface a_2 {
        fun createProgressiveMediaExtractor(): s_2
    }
}
