// Stands for an ad SDK internal (AppLovin's repackaged ExoPlayer, a library branch of a merged class in app.dispatch) that no job reaches.
package com.applovin.exoplayer2.j

import android.os.Bundle
import com.applovin.exoplayer2.g_2

abstract class c_2 {
    object c_3 {
        @JvmStatic
        fun d(bundle: Bundle): g_2 = throw UnsupportedOperationException("ad SDK internal")
    }
}
