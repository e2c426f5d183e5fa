// Stands for PremiumHelper's settings fragment (branches of app.files.CallbackAdapter and the merged com.applovin.exoplayer2 click listeners); the stand-in SDK never shows it.
package com.zipoapps.teldeza.ui.settings

import android.content.Context

abstract class b_2 {
    abstract val k: Config?
    abstract val l: Launcher
    abstract fun requireContext(): Context

    abstract class Config {
        abstract val D: Any?
    }

    abstract class Launcher {
        abstract fun b(value: Any)
    }
}
