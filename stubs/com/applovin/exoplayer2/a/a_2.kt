// Stands for an ad SDK internal (AppLovin's repackaged ExoPlayer, a library branch of a merged class in app.dispatch) that no job reaches.
package com.applovin.exoplayer2.a

/**
 * Static helpers taking a listener, mostly with an event time and sometimes a value; here every
 * one throws UnsupportedOperationException.
 */
abstract class a_2 {
    companion object {
        @JvmStatic
        fun s(eventTime: b_2.a_2, value: com.applovin.exoplayer2.c.e_2, listener: b_2): Unit = throw UnsupportedOperationException("ad SDK internal")

        @JvmStatic
        fun R(eventTime: b_2.a_2, value: com.applovin.exoplayer2.c.e_2, listener: b_2): Unit = throw UnsupportedOperationException("ad SDK internal")

        @JvmStatic
        fun I(eventTime: b_2.a_2, listener: b_2): Unit = throw UnsupportedOperationException("ad SDK internal")

        @JvmStatic
        fun q(eventTime: b_2.a_2, listener: b_2): Unit = throw UnsupportedOperationException("ad SDK internal")

        @JvmStatic
        fun k(eventTime: b_2.a_2, value: com.applovin.exoplayer2.am, listener: b_2): Unit = throw UnsupportedOperationException("ad SDK internal")

        @JvmStatic
        fun i0(listener: b_2, events: com.applovin.exoplayer2.l.m_2): Unit = throw UnsupportedOperationException("ad SDK internal")
        @JvmStatic
        fun P(eventTime: b_2.a_2, listener: b_2): Unit = throw UnsupportedOperationException("ad SDK internal")
    }
}
