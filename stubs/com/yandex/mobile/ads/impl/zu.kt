// Stands for an ad SDK internal (Yandex Mobile Ads, a library branch of a merged class) that no job reaches.
package com.yandex.mobile.ads.impl

abstract class zu {
    companion object {
        @JvmStatic
        fun q(target: ua_2?, details: x50?): Unit = throw UnsupportedOperationException("ad SDK internal")

        @JvmStatic
        fun B(eventTime: ua_2.a_2, value: lu, listener: ua_2): Unit = throw UnsupportedOperationException("ad SDK internal")

        @JvmStatic
        fun N(eventTime: ua_2.a_2, value: lu, listener: ua_2): Unit = throw UnsupportedOperationException("ad SDK internal")

        @JvmStatic
        fun s(eventTime: ua_2.a_2, listener: ua_2): Unit = throw UnsupportedOperationException("ad SDK internal")

        @JvmStatic
        fun d0(eventTime: ua_2.a_2, value: b91, listener: ua_2): Unit = throw UnsupportedOperationException("ad SDK internal")
    }
}
