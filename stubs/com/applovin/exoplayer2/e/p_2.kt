// Stands for an ad SDK internal (AppLovin's ExoPlayer, a library branch of a merged class in its package) that no job reaches.
package com.applovin.exoplayer2.e

abstract class p_2 {
    fun a(timeUs: Long): Long = throw UnsupportedOperationException("ad SDK internal")
}
