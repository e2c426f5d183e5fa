// Stands for a library internal (a merged runnable's branch) that no job of the app reaches.
package com.yandex.mobile.ads.impl

abstract class zo
abstract class b62
abstract class ub_2

abstract class ek1 {
    companion object {
        @JvmStatic
        fun e(target: zo, value: String): Unit = throw UnsupportedOperationException("ad SDK internal")
    }
}

abstract class qf0 {
    companion object {
        @JvmStatic
        fun b(target: qf0, value: b62): Unit = throw UnsupportedOperationException("ad SDK internal")
    }
}

abstract class vb_2 {
    companion object {
        @JvmStatic
        fun b(target: vb_2, value: ub_2): Unit = throw UnsupportedOperationException("ad SDK internal")
    }
}
