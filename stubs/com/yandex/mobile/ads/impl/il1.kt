// Stands for an ad SDK internal (Yandex Mobile Ads, branches of app.files runnables) that no job reaches.
package com.yandex.mobile.ads.impl

abstract class il1 {
    abstract class a_2

    companion object {
        @JvmStatic
        fun l(target: il1, argument: a_2): Unit = throw UnsupportedOperationException("ad SDK internal")

        @JvmStatic
        fun f(target: il1, argument: a_2): Unit = throw UnsupportedOperationException("ad SDK internal")
    }
}
