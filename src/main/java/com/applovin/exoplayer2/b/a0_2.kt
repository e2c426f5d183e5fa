/*
 * Validates values and list sizes by the check number c, and builds a g_2 from a Bundle through
 * d_2.b.
 */
package com.applovin.exoplayer2.b

import android.os.Bundle

import u9.ListCheck
import u9.ValueCheck

class a0_2(c: Int) :
    com.applovin.exoplayer2.g_2.a_2<com.applovin.exoplayer2.g_2>, ValueCheck<Any>, ListCheck<Any> {
    override fun fromBundle_2(bundle: Bundle): com.applovin.exoplayer2.g_2 {
        return d_2.b(bundle)
    }

    // Selects which of the checks this instance performs.
    val c: Int = c

    override fun isValid(list: List<Any>): Boolean {
        when (c) {
            // Check 6 needs at least two elements and every other check needs one, so an empty
            // list always fails.
            6 -> return list.size >= 2
            else -> return list.size >= 1
        }
    }

    override fun validate(value: Any): Boolean {

        when (c) {

            1, 10 -> return value as Long >= 0L
            9 -> return value as Long >= 0L
            // Checks 5 and 7 cast to Double and reject zero; the others cast to Long and accept
            // zero, so 0L passes check 3, and a value of another type throws ClassCastException.
            5 -> return value as Double > 0.0
            2 -> return value as Long >= 0L
            3 -> return value as Long >= 0L
            4 -> return value as Long >= 0L
            7 -> return value as Double > 0.0
            else -> return value as Long >= 0L
        }

    }

}
