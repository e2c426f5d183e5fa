// Stands for an ad SDK internal (AppLovin's repackaged ExoPlayer, a library branch of a merged class) that no job reaches.
package com.applovin.exoplayer2.e.j

import com.applovin.exoplayer2.e.h_2

abstract class a_2 {
    companion object {
        @JvmStatic
        fun d(): Array<h_2> = throw UnsupportedOperationException("ad SDK internal")
    }
}
