// Stand-in for PremiumHelper's purchase-state helpers, shrunk name d_2 (no billing here): always unpaid; only a test's own call sets premium.
package com.zipoapps.teldeza

import androidx.annotation.VisibleForTesting

object d_2 {
    @Volatile
    private var hasActivePurchase = false

    @Volatile
    private var ignoreNextAppStart = false

    /** ignoreNextAppStart: the next return to the app shows no app-open ad. */
    @JvmStatic
    fun a() {
        ignoreNextAppStart = true
        android.util.Log.i("PremiumHelper", "next app start ignored")
    }

    /** hasActivePurchase: false, since nothing can be bought here. */
    @JvmStatic
    fun b(): Boolean = hasActivePurchase

    @VisibleForTesting
    @JvmStatic
    fun setHasActivePurchaseForTest(value: Boolean) {
        hasActivePurchase = value
    }

    /** An SDK internal reached only from the SDK's own settings screen, which the stand-in never shows. */
    object a_2 {
        @JvmStatic
        fun a(context: android.content.Context): Unit = throw UnsupportedOperationException("premium SDK internal")
    }
}
