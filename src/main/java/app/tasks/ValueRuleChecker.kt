/*
 * Implements several small callback interfaces in one class, and only validate() depends on kind.
 * isValid accepts non-empty lists, and extract derives a string from a Context through a Firebase
 * helper. apply wraps a StateSource in a ToggleState, and evaluate delegates to a static helper.
 */
package app.tasks

import android.content.Context
import app.core.StateSource
import app.events.StateNotifier
import app.mapping.Mapper
import app.validation.ListValidator
import app.validation.ValueValidator
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.platforminfo.LibraryVersionComponent

class ValueRuleChecker(@JvmField val kind: Int) :
    Mapper,
    com.applovin.exoplayer2.g.e.g_2.a_2,
    LibraryVersionComponent.VersionExtractor<Any?>,
    StateNotifier.Listener,
    ValueValidator,
    ListValidator {

     /**
      * Any list with at least one element passes, and an empty list is rejected.
      */
     override fun isValid(list: List<*>): Boolean {
         val t = list.size >= 1
        return t
    }


    // Range check for the value, chosen by kind.
    override fun validate(o1: Any?): Boolean {
        // Each kind fixes both the expected type and the allowed range, and a null or wrongly
        // typed value throws on the cast. Kind 8 accepts 0.5 but rejects 1.2. Kind 5 accepts 0,
        // while an unlisted kind such as 7 rejects 0 because the fallback requires a strictly
        // positive Long.
        when (kind) {
            5 -> return (o1 as Long) >= 0L
            6 -> return (o1 as String).length >= 1
            8 -> {
                val value = o1 as Double
                return value >= 0.0 && value <= 1.0
            }
            9 -> return (o1 as Double) >= 0.0
            10 -> {
                val value = o1 as Double
                return value >= 0.0 && value <= 1.0
            }
            11 -> return (o1 as Long) >= 0L
            13 -> return (o1 as Long) >= 0L
            else -> return (o1 as Long) > 0L
        }
    }


    override  fun extract(o1: Any?): String {
        return FirebaseCommonRegistrar.c(o1 as Context)
    }

    override  fun onStateChanged(value: Boolean) {
    }
    override fun apply(t: Any?): Any {
        return ToggleState(t as StateSource)
    }

    override fun evaluate(iW: Int, tr: Int, ss: Int, line: Int, rS: Int): Boolean {
        return com.applovin.exoplayer2.e.f.d_2.f(iW, tr, ss, line, rS)
    }
}
