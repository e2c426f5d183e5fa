// Stands for an ad SDK internal (Yandex's repackaged ExoPlayer DRM event dispatcher, app.dispatch.ConstantPredicateFactory) that no job reaches.
package com.monetization.ads.exo.drm

abstract class f_2 {
    abstract class a_2 {
        abstract fun a()
        abstract fun c()

        companion object {
            @JvmStatic
            fun f(target: a_2, drm: f_2): Unit = throw UnsupportedOperationException("ad SDK internal")
        }
    }
}
