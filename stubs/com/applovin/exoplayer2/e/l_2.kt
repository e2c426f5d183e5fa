// Stands for an ad SDK internal (AppLovin's repackaged ExoPlayer, a library branch of a merged class in app.dispatch) that no job reaches.
package com.applovin.exoplayer2.e

import android.net.Uri

interface l_2 {
    fun createExtractors(): Array<h_2>
    fun a_7(uri: Uri, map: Map<String, List<String>>): Array<h_2>
}
