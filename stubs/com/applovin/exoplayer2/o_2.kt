// Stands for an ad SDK internal (AppLovin's repackaged ExoPlayer, a library branch of a merged class) that no job reaches.
package com.applovin.exoplayer2

import android.os.Bundle

abstract class o_2 {
    companion object {
        @JvmStatic
        fun b(bundle: Bundle?): g_2 = throw UnsupportedOperationException("ad SDK internal")
    }
}
