// Stands for an ad SDK internal (AppLovin's repackaged ExoPlayer, a library branch of a merged class) that no job reaches.
package com.applovin.exoplayer2.h

import com.applovin.exoplayer2.e.l_2

abstract class u_2 {
    abstract class a_2 {
        companion object {
            @JvmStatic
            fun b(factory: l_2): s_2 = throw UnsupportedOperationException("ad SDK internal")
        }
    }
}
