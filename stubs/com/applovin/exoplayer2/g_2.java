// Stands for an ad SDK internal (AppLovin's repackaged ExoPlayer, a library branch of a merged class) that no job reaches.
package com.applovin.exoplayer2;

import android.os.Bundle;

public abstract class g_2 {
    public interface a_2<T> {
        T fromBundle_2(Bundle bundle);
    }
}
