// Stands for an ad SDK internal (Yandex's repackaged ExoPlayer DRM event dispatcher, app.dispatch.ConstantPredicateFactory) that no job reaches.
package com.monetization.ads.exo.drm

abstract class f_2 {
    abstract class a_2 {
        abstract fun c()
    }
}
