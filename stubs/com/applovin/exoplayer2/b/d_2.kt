// Stands for an ad SDK internal (AppLovin's repackaged ExoPlayer, a library branch of a merged class in com.applovin.exoplayer2) that no job reaches.
package com.applovin.exoplayer2.b

import android.os.Bundle
import com.applovin.exoplayer2.g_2

abstract class d_2 {
    companion object {
        @JvmStatic
        fun b(bundle: Bundle): g_2 = throw UnsupportedOperationException("library internal")
    }
}
