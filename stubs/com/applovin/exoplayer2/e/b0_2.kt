// Stands for an ad SDK internal (AppLovin's repackaged ExoPlayer, a library branch of a merged class in app.dispatch) that no job reaches.
package com.applovin.exoplayer2.e

import android.net.Uri

abstract class b0_2 {
    companion object {
        @JvmStatic
        fun a(factory: l_2, uri: Uri, map: Map<String, List<String>>): Array<h_2> = throw UnsupportedOperationException("ad SDK internal")
    }
}
