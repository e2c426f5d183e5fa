// Stands for an ad SDK internal (AppLovin's repackaged ExoPlayer, a library branch of a merged class) that no job reaches.
package com.applovin.exoplayer2.l;

public abstract class p_2 {
    public interface a_2 {
        void invoke(Object listener);
    }

    public interface b_2 {
        void invoke(Object listener, m_2 events);
    }
}
