// Stands for an ad SDK internal (Vungle's object-stream provider, a branch of the merged com.applovin.exoplayer2.g.e.FlagCheck) that no job reaches.
package com.vungle.ads.internal.util

import java.io.InputStream
import java.io.ObjectInputStream

abstract class e_2 {
    interface a_2 {
        fun provideObjectInputStream(stream: InputStream?): ObjectInputStream?
    }

    companion object {
        @JvmStatic
        fun a(stream: InputStream?): ObjectInputStream? = throw UnsupportedOperationException("ad SDK internal")
    }
}
