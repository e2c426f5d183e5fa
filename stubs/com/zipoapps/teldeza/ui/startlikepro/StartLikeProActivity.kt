// Stands for a PremiumHelper internal that no job reaches: its "start like a pro" screen, which the stand-in SDK never opens (nothing to buy here).
package com.zipoapps.teldeza.ui.startlikepro

import androidx.appcompat.app.AppCompatActivity

open class StartLikeProActivity : AppCompatActivity() {
    /** Closes the offer without a purchase (shrunk name `H`). */
    fun H() {
        finish()
    }
}
