// Stand-in for PremiumHelper under its shrunk name e_2: the TeldeZa stand-in with the shrunk member names the files call.
package com.zipoapps.teldeza

import androidx.appcompat.app.AppCompatActivity
import com.zipoapps.teldeza.ui.rate.h_2

class e_2 private constructor() : TeldeZa() {
    val h: Preferences get() = preferences
    val j: Analytics get() = analytics
    val o: h_2 get() = rateHelper

    /**
     * The SDK's remote configuration: each key's value as the system property `premium.config.<key>`
     * gives it at start or as the app set it, empty when unset (`i.g(key)`).
     */
    val i: Configuration get() = configuration

    class Configuration {
        private val values = java.util.concurrent.ConcurrentHashMap<String, String>()

        init {
            val prefix = "premium.config."
            for (name in System.getProperties().stringPropertyNames()) {
                if (name.startsWith(prefix)) values[name.removePrefix(prefix)] = System.getProperty(name)
            }
        }

        fun g(key: String): String = values[key] ?: ""

        fun set(key: String, value: String) {
            values[key] = value
        }
    }

    private val configuration = Configuration()

    /** An SDK internal reached only from a rate-prompt callback the stand-in never registers (`p.d.c()`). */
    val p: Internal get() = throw UnsupportedOperationException("premium SDK internal")

    class Internal(val d: Step)
    class Step { fun c(): Unit = throw UnsupportedOperationException("premium SDK internal") }

    fun l(activity: AppCompatActivity, onComplete: () -> Unit) = showPremiumOffering(activity, onComplete)

    /** getInstance, under its shrunk names `e_2.a_2.a()` and `e_2.C.a()`. */
    object a_2 {
        private val instance by lazy { e_2() }

        @JvmStatic
        fun a(): e_2 = instance
    }

    companion object {
        @JvmField
        val C = a_2

        /** An SDK internal reached only from a locked premium preference, which the app's settings don't have. */
        @JvmStatic
        fun n(helper: e_2, source: String): Unit = throw UnsupportedOperationException("premium SDK internal")
    }
}
