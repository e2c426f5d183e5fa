/*
 * Bundles an extractor factory, a Bundle-based creator, a Task continuation and two validators
 * into one class keyed by a variant number. Only validate reads the variant. Each other override
 * hands its arguments to a static helper and returns that result unchanged. Casts inside validate
 * throw ClassCastException when the boxed type does not match the branch.
 */
package com.applovin.exoplayer2.e.i

import android.net.Uri
import android.os.Bundle
import com.applovin.exoplayer2.e.b0_2
import com.applovin.exoplayer2.e.h_2
import com.applovin.exoplayer2.e.l_2
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigContainer
import u9.ListValidator
import u9.ValueValidator

/**
 * Groups several small callbacks in one class; [variant] selects which check [validate] applies.
 */
class ConfigCheck(@JvmField val variant: Int) : l_2, com.applovin.exoplayer2.g_2.a_2<com.applovin.exoplayer2.g_2>,
    SuccessContinuation<ConfigContainer, Void>, ValueValidator, ListValidator {

    override fun a_7(uri: Uri?, map: Map<String, List<String>>?): Array<h_2>? {
        return b0_2.a(this, uri, map)
    }

    /**
     * Variants 9, 11 and every unlisted one (including 1, 2, 4 and anything above 13) test a
     * Double in [0.0, 1.0]. The rest test a Long for zero or more. So ConfigCheck(4).validate(0.3)
     * is true, while ConfigCheck(3).validate(0.3) throws.
     */
    override fun validate(value: Any): Boolean {
        return when (variant) {
            3 -> (value as Long) >= 0L
            5 -> (value as Long) >= 0L
            6 -> (value as Long) >= 0L
            7 -> (value as Long) >= 0L
            8 -> (value as Long) >= 0L
            9 -> {
                val doubleValue = value as Double
                doubleValue >= 0.0 && doubleValue <= 1.0
            }
            10 -> (value as Long) >= 0L
            11 -> {
                val doubleValue = value as Double
                doubleValue >= 0.0 && doubleValue <= 1.0
            }
            12 -> (value as Long) >= 0L
            13 -> (value as Long) >= 0L
            else -> {
                val doubleValue = value as Double
                doubleValue >= 0.0 && doubleValue <= 1.0
            }
        }
    }

    override fun createExtractors(): Array<h_2>? {
        return a_2.b()
    }

    /**
     * Passes the possibly null Bundle straight through to o_2.b, with no null check here.
     */
    override fun fromBundle_2(bundle: Bundle?): com.applovin.exoplayer2.g_2? {
        return com.applovin.exoplayer2.o_2.b(bundle)
    }

    override fun isValid(list: List<*>): Boolean {
        return list.size >= 1
    }

    /**
     * Hands the fetched ConfigContainer to FirebaseRemoteConfig.e and returns that Task as the
     * continuation result.
     */
    override fun then(result: ConfigContainer?): Task<Void> {
        return FirebaseRemoteConfig.e(result)
    }
}
