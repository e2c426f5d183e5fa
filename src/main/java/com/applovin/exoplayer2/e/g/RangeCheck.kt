/*
 * Implements several callback interfaces on one class, where an integer variant fixed at
 * construction steers only the range check in validate. The other overrides forward to static
 * helpers and ignore the variant. Each variant casts its argument to Long or Double, so the caller
 * must pass the matching boxed type or get a ClassCastException.
 */
package com.applovin.exoplayer2.e.g

import android.net.Uri
import com.applovin.exoplayer2.e.b0_2
import com.applovin.exoplayer2.e.h_2
import com.applovin.exoplayer2.e.l_2
import u9.ListValidator
import u9.ValueValidator

/**
 * Groups several small callbacks in one class; [variant] selects which check [validate] applies.
 */
class RangeCheck(@JvmField val variant: Int) : l_2, ValueValidator, ListValidator {

    override fun a_7(uri: Uri?, map: Map<String, List<String>>?): Array<h_2>? {
        return b0_2.a(this, uri, map)
    }

    /**
     * Variants 1 and 6 accept a Double in [0.0, 1.0], so 0.5 passes and 1.5 fails. Variant 9 is
     * not listed and falls to the else branch, so 0L fails there.
     */
    override fun validate(value: Any): Boolean {
        return when (variant) {
            1 -> {
                val doubleValue = value as Double
                doubleValue >= 0.0 && doubleValue <= 1.0
            }
            2 -> (value as Long) >= 0L
            3 -> (value as Long) >= 0L
            4 -> (value as Long) >= 0L
            5 -> (value as Long) >= 0L
            6 -> {
                val doubleValue = value as Double
                doubleValue >= 0.0 && doubleValue <= 1.0
            }
            7 -> (value as Long) >= 0L
            8 -> (value as Long) >= 0L
            10 -> (value as Long) >= 0L
            // Every other variant requires a strictly positive value.
            else -> (value as Long) > 0L
        }
    }

    override fun createExtractors(): Array<h_2>? {
        return g_2.g()
    }

    /**
     * An empty list returns false, and any list with one or more elements returns true.
     */
    override fun isValid(list: List<*>): Boolean {
        return list.size >= 1
    }
}
