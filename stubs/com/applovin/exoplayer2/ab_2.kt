// Stands for an ad SDK internal (AppLovin's repackaged ExoPlayer, a library branch of a merged class in app.dispatch) that no job reaches.
package com.applovin.exoplayer2

import android.os.Bundle

abstract class ab_2 {
    object c_2 {
        @JvmStatic
        fun b(bundle: Bundle): g_2 = throw UnsupportedOperationException("ad SDK internal")
    }

    object e_2 {
        @JvmStatic
        fun b(bundle: Bundle): g_2 = throw UnsupportedOperationException("ad SDK internal")
    }
}
