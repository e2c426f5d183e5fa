// Stands for an ad SDK internal (AppLovin's ExoPlayer, a library branch of a merged class in app.runnables/app.tasks) that no job reaches.
package com.applovin.exoplayer2.m

abstract class o_2
