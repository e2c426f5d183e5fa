// Stands for an ad SDK internal (AppLovin's repackaged ExoPlayer, a library branch of a merged class in app.dispatch) that no job reaches.
package com.applovin.exoplayer2.b

abstract class g_2 {
    abstract class a_2 {
        companion object {
            @JvmStatic
            fun j(target: a_2, e: Exception): Unit = throw UnsupportedOperationException("ad SDK internal")

            @JvmStatic
            fun d(target: a_2, e: Exception): Unit = throw UnsupportedOperationException("ad SDK internal")
        }
    }
}
