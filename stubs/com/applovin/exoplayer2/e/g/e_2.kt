// Stands for an ad SDK internal (AppLovin's repackaged ExoPlayer, a library branch of a merged class in app.dispatch) that no job reaches.
package com.applovin.exoplayer2.e.g

import com.applovin.exoplayer2.e.h_2

abstract class e_2 {
    companion object {
        @JvmStatic
        fun e(): Array<h_2> = throw UnsupportedOperationException("ad SDK internal")
    }
}
