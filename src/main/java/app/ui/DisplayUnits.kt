package app.ui

import android.util.DisplayMetrics
import android.util.TypedValue
import kotlin.math.roundToInt

/** Density-independent pixels to pixels, for views built in code. */
object DisplayUnits {
    @JvmStatic
    fun dpToPx(dp: Int, metrics: DisplayMetrics): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), metrics).roundToInt()
}
