// Stands for an ad SDK internal (AppLovin's repackaged ExoPlayer, a library branch of a merged class) that no job reaches.
package com.applovin.exoplayer2.j

import android.os.Bundle
import com.applovin.exoplayer2.g_2

abstract class i_2 {
    companion object {
        @JvmStatic
        fun b(bundle: Bundle?): g_2 = throw UnsupportedOperationException("ad SDK internal")
    }
}
