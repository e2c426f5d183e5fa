/*
 * Chooses validation rules by the code c: validate checks a single value and isValid checks a
 * list. The same class also fills the bundle-restore and listener-dispatch roles. In validate,
 * codes 5 and 8 have bounded ranges and every other code requires a non-negative Long. isValid
 * requires a non-empty list for every code.
 */
package com.applovin.exoplayer2.a

import android.os.Bundle
import com.applovin.exoplayer2.ax
import com.applovin.exoplayer2.g_2
import com.applovin.exoplayer2.l.p_2
import events.Event
import validation.EventSource
import validation.ListValidator
import validation.ValueValidator

class o_2(@JvmField val c: Int) :
    p_2.b_2,
    g_2.a_2<g_2>,
    EventSource.Listener, ListValidator,
    ValueValidator {
    override fun onEvent(event: Event) {
        return
    }

    override fun validate(input: Any): Boolean {
        when (c) {
            4 -> {
                val value = (input as Long)
                return value >= 0L
            }

            5 -> {
                // Code 5 accepts a Double in the closed range 0.0 to 1.0, so 1.0 passes and 1.0001
                // fails.
                val value = (input as Double)
                return (value >= 0.0) && (value <= 1.0)
            }

            6 -> {
                val value = (input as Long)
                return value >= 0L
            }

            8 -> {
                val value = (input as Long)
                // Code 8 accepts 0 to 360 inclusive, so 360 passes while 361 and -1 fail.
                return (value >= 0L) && (value <= 360L)
            }

            9 -> {
                val value = (input as Long)
                return value >= 0L
            }

            12 -> {
                val value = (input as Long)
                return value >= 0L
            }

            13 -> {
                val value = (input as Long)
                return value >= 0L
            }
            else -> {
                // Codes not listed also expect a Long, and an input of any other type throws
                // ClassCastException at the cast.
                val value = (input as Long)
                return value >= 0L
            }
        }
    }

    override fun isValid(list: List<*>): Boolean {
        return when (c) {
            3 -> (list.size >= 1)
            7 -> (list.size >= 1)
            10 -> (list.size >= 1)
            else -> (list.size >= 1)
        }

    }

    override fun fromBundle_2(bundle: Bundle): g_2 {
        return ax.c(bundle)
    }

    override fun invoke(listener: Any, events: com.applovin.exoplayer2.l.m_2) {
        a_2.i0(listener as b_2, events)
    }

}
