// Stand-in for the ZipoApps PremiumHelper SDK, shrunk name e_2 (not available here): always unpaid; rate prompts end as dismissed; the premium offer shows nothing.
package com.zipoapps.teldeza

import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.zipoapps.teldeza.ui.rate.h_2

open class e_2 private constructor() {
    /** The SDK's preferences: keeps the answer last given to the rate prompt. */
    @JvmField
    val h = Preferences()

    /** The SDK's analytics: events go to the local log. */
    @JvmField
    val j = Analytics()

    /** The rate helper. */
    @JvmField
    val o = h_2()

    /**
     * Opens the premium offer. Nothing can be bought here, so the offer ends at once, as if
     * closed, and [onComplete] runs; the purchase state stays unpaid.
     */
    fun l(activity: AppCompatActivity, onComplete: () -> Unit) {
        Log.i(TAG, "premium offer from ${activity.javaClass.simpleName}: no billing here, closed")
        onComplete()
    }

    class Preferences {
        /** "positive" or "negative", or null while the rate prompt was never answered. */
        @Volatile
        var rateIntent: String? = null
            private set

        fun l(intent: String) {
            rateIntent = intent
        }
    }

    class Analytics {
        fun q(event: String) {
            Log.i(TAG, "event $event")
        }
    }

    /** getInstance, under its shrunk names `e_2.a_2.a()` and `e_2.C.a()`. */
    object a_2 {
        private val instance by lazy { e_2() }

        @JvmStatic
        fun a(): e_2 = instance
    }

    companion object {
        private const val TAG = "PremiumHelper"

        @JvmField
        val C = a_2
    }
}
