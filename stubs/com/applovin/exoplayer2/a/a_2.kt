// Stands for an ad SDK internal (AppLovin's repackaged ExoPlayer, a library branch of a merged class in app.dispatch) that no job reaches.
package com.applovin.exoplayer2.a

abstract class a_2 {
    companion object {
        @JvmStatic
        fun P(eventTime: b_2.a_2, listener: b_2): Unit = throw UnsupportedOperationException("ad SDK internal")
    }
}
