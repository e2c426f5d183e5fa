// Stands for an ad SDK internal (AppLovin's ExoPlayer, a library branch of a merged class in its package) that no job reaches.
package com.applovin.exoplayer2.e

abstract class a_2 {
    /** The seek map's time converter. */
    interface d_2 {
        fun timeUsToTargetTime(timeUs: Long): Long
    }
}
