/*
 * Gathers adapters for several libraries in one class: an event-to-bytes transformer, a bundle
 * factory, an object stream provider, a release hook and two validators. Only validate depends on
 * the variant. Every other override forwards its arguments to a helper or constructor and returns
 * what it gives. The Long and Double casts in validate tie each variant to one boxed argument
 * type.
 */
package com.applovin.exoplayer2.g.e

import android.os.Bundle
import com.google.android.datatransport.Transformer
import com.google.firebase.messaging.reporting.MessagingClientEventExtension
import com.monetization.ads.exo.drm.z_2
import com.yandex.mobile.ads.impl.b91
import com.yandex.mobile.ads.impl.bl0
import com.yandex.mobile.ads.impl.ri_2
import com.yandex.mobile.ads.impl.ua_2
import com.yandex.mobile.ads.impl.x50
import com.yandex.mobile.ads.impl.zu
import java.io.InputStream
import java.io.ObjectInputStream
import u9.ListValidator
import u9.ValueValidator

/**
 * Groups several small callbacks in one class; [variant] selects which check [validate] applies.
 */
class FlagCheck(@JvmField val variant: Int) : g_2.a_2,
    Transformer<MessagingClientEventExtension, ByteArray>, com.monetization.ads.exo.drm.g_2.b_2,
    com.vungle.ads.internal.util.e_2.a_2, ValueValidator, ListValidator, ri_2.a_2<ri_2>, bl0.b_2 {

    /**
     * Casts target to ua_2 before forwarding. A null passes through, but an object of another type
     * throws ClassCastException.
     */
    override fun a(target: Any?, details: x50?) {
        zu.q(target as ua_2?, details)
    }

    override fun apply(input: MessagingClientEventExtension): ByteArray {
        return input.toByteArray()
    }

    /**
     * Variants 9 and 10 need a Double above zero, so 0.0 fails and 0.01 passes. Variant 11 needs a
     * Double in [0.0, 1.0]. All other variants, listed or not, accept a Long of zero or more.
     */
    override fun validate(value: Any): Boolean {
        return when (variant) {
            4 -> (value as Long) >= 0L
            6 -> (value as Long) >= 0L
            7 -> (value as Long) >= 0L
            8 -> (value as Long) >= 0L
            9 -> (value as Double) > 0.0
            10 -> (value as Double) > 0.0
            11 -> {
                val doubleValue = value as Double
                doubleValue >= 0.0 && doubleValue <= 1.0
            }
            12 -> (value as Long) >= 0L
            13 -> (value as Long) >= 0L
            else -> (value as Long) >= 0L
        }
    }

    override fun evaluate(first: Int, second: Int, third: Int, fourth: Int, fifth: Int): Boolean {
        return g_2.c(first, second, third, fourth, fifth)
    }

    /**
     * Creates a new b91 from the Bundle on each call, so no instance is reused between calls.
     */
    override fun fromBundle(bundle: Bundle?): ri_2 {
        return b91(bundle)
    }

    override fun isValid(list: List<*>): Boolean {
        return list.size >= 1
    }

    override fun provideObjectInputStream(stream: InputStream?): ObjectInputStream? {
        return com.vungle.ads.internal.util.e_2.a(stream)
    }

    /**
     * Delegates release to z_2.a() with no arguments, so nothing tied to this instance, including
     * its variant, is passed along.
     */
    override fun release() {
        z_2.a()
    }
}
