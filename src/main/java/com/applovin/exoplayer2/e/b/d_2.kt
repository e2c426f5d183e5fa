/*
 * Performs non-negativity, range and strict-positivity checks chosen by c, and treats any
 * non-empty list as valid. It supplies h_2 extractor arrays from b_2.d, or for a Uri by handing
 * itself to b0_2.a, and rebuilds an ri_2 from a Bundle through ie_2.b.
 */
package com.applovin.exoplayer2.e.b

import android.net.Uri
import android.os.Bundle

import com.applovin.exoplayer2.e.b0_2
import com.applovin.exoplayer2.e.h_2
import com.applovin.exoplayer2.e.l_2
import com.yandex.mobile.ads.impl.ie_2
import com.yandex.mobile.ads.impl.ri_2

import u9.ListCheck
import u9.ValueCheck

class d_2(c: Int) :
    l_2, ValueCheck<Any>, ListCheck<Any>, ri_2.a_2<ri_2> {
    override fun a_7(uri: Uri?, map: MutableMap<String, MutableList<String>>): Array<h_2> {
        return b0_2.a(this, uri, map)
    }

    // Selects which of the checks this instance performs.
    val c: Int = c

    override fun createExtractors(): Array<h_2> {
        return b_2.d()
    }

    override fun fromBundle(bundle: Bundle?): ri_2 {
        return ie_2.b(bundle)
    }

    override fun isValid(list: List<Any>): Boolean {
        return list.size >= 1
    }

    override fun validate(value: Any): Boolean {

        when (c) {
            2 -> return value as Long >= 0L
            9 -> return value as Long >= 0L
            6 -> return value as Double >= 0.0
            // Checks 4 and 8 accept a Double in the closed range 0.0 to 1.0, so 1.0 passes and 1.2
            // fails.
            4 -> return value as Double >= 0.0 && value <= 1.0
            8 -> return value as Double >= 0.0 && value <= 1.0
            5 -> return value as Double > 0.0
            7 -> return value as Long >= 0L
            // Check 10 rejects 0L, while the default branch accepts it.
            10 -> return value as Long > 0L
            else -> return value as Long >= 0L
        }
    }

}
