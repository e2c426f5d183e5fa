/*
 * Fills several callback and factory roles in one class, with c choosing the behaviour. It
 * validates values and list sizes, creates extractors from d_2.e, reads a string from a Context
 * through FirebaseCommonRegistrar.b, and rebuilds ri_2 or g_2 objects from a Bundle.
 */
package com.applovin.exoplayer2.e.f

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle

import com.applovin.exoplayer2.e.b0_2
import com.applovin.exoplayer2.e.l_2
import com.applovin.exoplayer2.x_2
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.platforminfo.LibraryVersionComponent
import com.yandex.mobile.ads.impl.bu1
import com.yandex.mobile.ads.impl.fp0
import com.yandex.mobile.ads.impl.ri_2

import u9.ListCheck
import u9.ValueCheck

import xd.BitmapLoader

class h_2(c: Int) :
    l_2,
    com.applovin.exoplayer2.g_2.a_2<com.applovin.exoplayer2.g_2>,
    LibraryVersionComponent.VersionExtractor<Any>,
    ListCheck<Any>,
    ValueCheck<Any>,
    ri_2.a_2<ri_2>, BitmapLoader.Callback {

    // Selects which of the checks or bundle creators this instance represents.
    val c: Int = c

    /**
     * Ignores the loaded bitmap, including null.
     */
    override fun onBitmap(bitmap: Bitmap?) {}

    override fun a_7(uri: Uri?, map: MutableMap<String, MutableList<String>>): Array<com.applovin.exoplayer2.e.h_2> {
        return b0_2.a(this, uri, map)
    }

    override fun createExtractors(): Array<com.applovin.exoplayer2.e.h_2> {
        return d_2.e()
    }

    override fun extract(proxy: Any?): String? {
        // The proxy must be a Context; any other type throws ClassCastException.
        return FirebaseCommonRegistrar.b(proxy as Context)
    }

    override fun fromBundle(bundle: Bundle?): ri_2 {
        when (c) {
            // Only check number 14 uses bu1's creator; every other c falls back to fp0's.
            14 -> return bu1.b_2.b(bundle)
            else -> return fp0.e_2.b(bundle)
        }

    }

    override fun fromBundle_2(bundle: Bundle?): com.applovin.exoplayer2.g_2 {
        return x_2.c(bundle)
    }

    override fun isValid(list: List<Any>): Boolean {
        return list.size >= 1
    }

    override fun validate(value: Any): Boolean {
        when (c) {
            11 -> return value as Long >= 0L
            10 -> return value as Long >= 0L

            8 -> return value as Double >= 0.0
            9-> return value as Double >= 0.0 && value <= 1.0
            12 -> return value as Long  >= 0L
            // Check 4 accepts a Long from 0 to 99, so 99L passes and 100L fails.
            4 -> return value as Long >= 0L && value < 100L
            7 -> return value as Long >= 0L
            6 -> return value as Long >= 0L
            // Check 5 casts to String and passes any non-empty text; unlisted checks need a Long
            // above zero, so 0L fails.
            5 -> return (value as String).length >= 1
            else -> return value as Long > 0L
        }
    }

}
