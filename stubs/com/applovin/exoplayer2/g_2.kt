// Stands for an ad SDK internal (AppLovin's repackaged ExoPlayer, a library branch of a merged class in app.dispatch) that no job reaches.
package com.applovin.exoplayer2

import android.os.Bundle

abstract class g_2 {
    interface a_2<T> {
        fun fromBundle_2(bundle: Bundle): T
    }
}
