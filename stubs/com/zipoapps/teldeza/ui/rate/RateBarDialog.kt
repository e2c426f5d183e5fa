// Stand-in for PremiumHelper's rate-bar dialog (not available here): the stand-in rate helper never shows it.
package com.zipoapps.teldeza.ui.rate

import androidx.fragment.app.DialogFragment

open class RateBarDialog : DialogFragment() {
    /** Set when the user chose to rate. */
    @JvmField
    var d: Boolean = false
}
