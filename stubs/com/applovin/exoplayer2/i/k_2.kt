// Stands for an ad SDK internal (AppLovin's repackaged ExoPlayer, a library branch of a merged class) that no job reaches.
package com.applovin.exoplayer2.i

abstract class k_2 : com.applovin.exoplayer2.c.i_2()
