// Stand-in for the ZipoApps PremiumHelper SDK, renamed TeldeZa here (not available): always unpaid; rate prompts end as dismissed; the premium offer shows nothing.
package com.zipoapps.teldeza

import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.zipoapps.teldeza.ui.rate.h_2

open class TeldeZa protected constructor() {
    /** The SDK's preferences: keeps the answer last given to the rate prompt. */
    val preferences = Preferences()

    /** The SDK's analytics: events go to the local log. */
    val analytics = Analytics()

    /** The rate helper: every prompt ends as dismissed. */
    val rateHelper = h_2()

    /**
     * Opens the premium offer. Nothing can be bought here, so the offer ends at once, as if
     * closed, and [onComplete] runs; the purchase state stays unpaid.
     */
    fun showPremiumOffering(activity: AppCompatActivity, onComplete: () -> Unit) {
        Log.i(TAG, "premium offer from ${activity.javaClass.simpleName}: no billing here, closed")
        onComplete()
    }

    class Preferences {
        /** "positive" or "negative", or null while the rate prompt was never answered. */
        @Volatile
        var rateIntent: String? = null
            private set

        /** Records the answer to the rate prompt (shrunk name `l`). */
        fun l(intent: String) {
            rateIntent = intent
        }
    }

    class Analytics {
        /** Logs an event (shrunk name `q`). */
        fun q(event: String) {
            Log.i(TAG, "event $event")
        }

        /** Logs a purchase started from [source] for [sku] (shrunk name `m`). */
        fun m(source: String, sku: String) {
            Log.i(TAG, "purchase started from $source: $sku")
        }
    }

    companion object {
        internal const val TAG = "PremiumHelper"

        @JvmStatic
        fun getInstance(): TeldeZa = e_2.a_2.a()
    }
}
