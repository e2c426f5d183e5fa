/*
 * Answers list-size and value checks chosen by c, and returns f20 arrays: the default one from
 * w62.b, and one for a Uri made by passing itself, the Uri and the map to ue2.a. Release forwards
 * to g0_2.a.
 */
package com.applovin.exoplayer2.d

import android.net.Uri

import com.yandex.mobile.ads.impl.f20
import com.yandex.mobile.ads.impl.j20
import com.yandex.mobile.ads.impl.ue2
import com.yandex.mobile.ads.impl.w62

import u9.ListCheck
import u9.ValueCheck

class f0_2(c: Int) :
    h_2.a_2, ValueCheck<Any>, ListCheck<Any>, j20 {

    // Selects which of the checks this instance performs.
    val c: Int = c


    override fun a(): Array<f20> {
        return w62.b()
    }

    override fun a(uri: Uri?, map: Map<*, *>?): Array<f20> {
        return ue2.a(this, uri, map)
    }

    override fun isValid(list: List<Any>): Boolean {
        when (c) {
            // Both branches need one element, so every check rejects only the empty list.
            6 -> return list.size >= 1
            else -> return list.size >= 1
        }
    }

    override fun release() {
        g0_2.a()
    }

    override fun validate(value: Any): Boolean {

        when (c) {
            4-> return value as Long >= 0L
            5 -> return value as Long >= 0L
            // Only check 7 casts to Double; all others cast to Long, and every branch accepts zero
            // but rejects negatives.
            7 -> return value as Double >= 0.0
            9 -> return value as Long >= 0L
            8 -> return value as Long >= 0L
            2 -> return value as Long >= 0L
            3 -> return value as Long >= 0L
            11 -> return value as Long >= 0L
            else -> return value as Long >= 0L
        }

    }

}
