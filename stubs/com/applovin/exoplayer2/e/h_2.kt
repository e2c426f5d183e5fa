// Stands for an ad SDK internal (AppLovin's repackaged ExoPlayer, a library branch of a merged class in app.dispatch) that no job reaches.
package com.applovin.exoplayer2.e

abstract class h_2
