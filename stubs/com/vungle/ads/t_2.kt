// Stands for a library internal (a merged runnable's branch) that no job of the app reaches.
package com.vungle.ads

abstract class t_2

abstract class `t_2$a` {
    companion object {
        @JvmStatic
        fun a(ad: t_2): Unit = throw UnsupportedOperationException("ad SDK internal")
    }
}
