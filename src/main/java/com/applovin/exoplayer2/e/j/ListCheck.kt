/*
 * Joins extractor-factory, validator and Bundle-creator callbacks in one class whose variant
 * number steers only validate. The other overrides delegate straight to static helpers, and
 * isValid just needs a non-empty list.
 */
package com.applovin.exoplayer2.e.j

import android.net.Uri
import android.os.Bundle
import com.applovin.exoplayer2.e.b0_2
import com.applovin.exoplayer2.e.h_2
import com.applovin.exoplayer2.e.l_2
import com.yandex.mobile.ads.impl.jw
import com.yandex.mobile.ads.impl.ri_2
import u9.ListValidator
import u9.ValueValidator

/**
 * Groups several small callbacks in one class; [variant] selects which check [validate] applies.
 */
class ListCheck(@JvmField val variant: Int) : l_2, ValueValidator, ListValidator, ri_2.a_2<ri_2> {

    /**
     * Hands this instance, the URI and the header map to b0_2.a, so the returned array comes
     * entirely from that helper.
     */
    override fun a_7(uri: Uri?, map: Map<String, List<String>>?): Array<h_2>? {
        return b0_2.a(this, uri, map)
    }

    /**
     * The Long branches (1, 2, 3, 6) accept zero upwards. Variant 7 accepts 5.0 but rejects -0.1.
     * Variants 5, 9 and any other number, such as 4 or 8, require a Double in [0.0, 1.0], so 1.2
     * fails.
     */
    override fun validate(value: Any): Boolean {
        return when (variant) {
            1 -> (value as Long) >= 0L
            2 -> (value as Long) >= 0L
            3 -> (value as Long) >= 0L
            5 -> {
                val doubleValue = value as Double
                doubleValue >= 0.0 && doubleValue <= 1.0
            }
            6 -> (value as Long) >= 0L
            // Only a lower bound here.
            7 -> (value as Double) >= 0.0
            9 -> {
                val doubleValue = value as Double
                doubleValue >= 0.0 && doubleValue <= 1.0
            }
            else -> {
                val doubleValue = value as Double
                doubleValue >= 0.0 && doubleValue <= 1.0
            }
        }
    }

    override fun createExtractors(): Array<h_2>? {
        return a_2.d()
    }

    /**
     * Builds the result through jw.d_2.b, passing the Bundle on unchanged, null included.
     */
    override fun fromBundle(bundle: Bundle?): ri_2? {
        return jw.d_2.b(bundle)
    }

    override fun isValid(list: List<*>): Boolean {
        return list.size >= 1
    }
}
