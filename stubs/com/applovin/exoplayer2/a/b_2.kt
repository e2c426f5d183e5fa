// Stands for an ad SDK internal (AppLovin's repackaged ExoPlayer, a library branch of a merged class in app.dispatch) that no job reaches.
package com.applovin.exoplayer2.a

abstract class b_2 {
    abstract class a_2
}
