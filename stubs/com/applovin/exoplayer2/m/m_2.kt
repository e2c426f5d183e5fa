// Stands for an ad SDK internal (AppLovin's ExoPlayer, a library branch of a merged class in its package) that no job reaches.
package com.applovin.exoplayer2.m

import android.view.Display

abstract class m_2 {
    abstract class b_2 {
        /** The display listener's callback. */
        interface a_2 {
            fun onDefaultDisplayChanged(display: Display?)
        }
    }

    companion object {
        @JvmStatic
        fun a(target: m_2, display: Display?): Unit = throw UnsupportedOperationException("ad SDK internal")
    }
}
