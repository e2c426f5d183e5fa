/*
 * Implements callback, factory and validator interfaces in one class, and c only affects validate.
 * The bundle factory, the callbacks and both extractor-array methods forward to other helpers.
 * isValid and validate do the value checks themselves.
 */
package com.applovin.exoplayer2.j

import android.net.Uri
import android.os.Bundle
import com.applovin.exoplayer2.an
import com.yandex.mobile.ads.impl.f20
import com.yandex.mobile.ads.impl.j20
import com.yandex.mobile.ads.impl.ue2
import com.yandex.mobile.ads.impl.xn
import validation.ListValidator
import validation.ValueValidator

// Shared callback and validator; c selects which value check applies.
class p_2(@JvmField val c: Int) : com.applovin.exoplayer2.g_2.a_2<com.applovin.exoplayer2.g_2>,
    com.applovin.exoplayer2.l.p_2.a_2, xn<Any>,
    ValueValidator, ListValidator, j20 {
    override fun fromBundle_2(bundle: Bundle): com.applovin.exoplayer2.g_2 =
        i_2.b(bundle)

    override fun a(callback: Any) {
        (callback as com.monetization.ads.exo.drm.f_2.a_2).a()
    }

    /**
     * Accepts any list with at least one element, so an empty list fails.
     */
    override fun isValid(list: List<*>): Boolean = list.size >= 1

    /**
     * With c of 8, value must be a Double in the closed range 0.0 to 1.0, so 1.0 passes and 1.01
     * fails. Every other c needs a non-negative Long, so 0 passes and -1 fails.
     */
    override fun validate(value: Any): Boolean = when (c) {
        8 -> {
            val doubleValue = value as Double
            doubleValue >= 0.0 && doubleValue <= 1.0
        }
        else -> (value as Long) >= 0L
    }

    override fun a(): Array<f20> = ue2.b()
    /**
     * Passes this instance itself to ue2.a along with the uri and response headers.
     */
    override fun a(uri: Uri, responseHeaders: Map<*, *>): Array<f20> = ue2.a(this, uri, responseHeaders)
    override fun invoke(listener: Any) = (listener as an.b_2).b()
}
