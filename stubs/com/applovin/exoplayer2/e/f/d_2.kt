// Stands for an ad SDK internal (AppLovin's ExoPlayer, a library branch of merged classes in app.tasks and com.applovin.exoplayer2) that no job reaches.
package com.applovin.exoplayer2.e.f

import com.applovin.exoplayer2.e.h_2

abstract class d_2 {
    companion object {
        @JvmStatic
        fun e(): Array<h_2> = throw UnsupportedOperationException("ad SDK internal")

        @JvmStatic
        fun f(majorVersion: Int, id0: Int, id1: Int, id2: Int, id3: Int): Boolean = throw UnsupportedOperationException("ad SDK internal")
    }
}
