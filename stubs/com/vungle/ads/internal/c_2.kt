// Stands for a Vungle ads internal (the merged runnable checkbox.b_2's kind 1) that no job of the app reaches.
package com.vungle.ads.internal

abstract class c_2 {
    companion object a {
        fun d(target: c_2) = Unit

        fun f(target: c_2): Unit = throw UnsupportedOperationException("ad SDK internal")
    }
}
