/*
 * One class implements six unrelated callback interfaces, so a single instance can be handed to
 * several registries. The constructor's kind matters only in validate and fromBundle. a_7, apply,
 * createExtractors, extract and isValid behave the same for every kind. Each method is
 * self-contained and shares no state beyond kind.
 */
package app.dispatch

import android.content.Context
import android.net.Uri
import android.os.Bundle

import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.platforminfo.LibraryVersionComponent
import com.yandex.mobile.ads.impl.fp0
import com.yandex.mobile.ads.impl.pu1
import com.yandex.mobile.ads.impl.ri_2

import mapping.Mapper
import validation.ListValidator
import validation.ValueValidator

/** Shared implementation of several small callbacks; [kind] selects the variant where there are several. */
class ConfigHandler(val kind: Int) :
    Mapper<Void, Boolean>,
    com.applovin.exoplayer2.e.l_2,
    LibraryVersionComponent.VersionExtractor<Context>,
    ListValidator,
    ValueValidator,
    ri_2.a_2<ri_2> {

    override fun a_7(uri: Uri, map: Map<String, List<String>>): Array<com.applovin.exoplayer2.e.h_2> {
        // Passes this instance along with the URI and headers.
        return com.applovin.exoplayer2.e.b0_2.a(this, uri, map)
    }

    override fun apply(input: Void?): Boolean {
        // Returns true for every input, including null.
        return true
    }

    /**
     * Picks a range rule by kind: kind 6 accepts a fraction from 0.0 to 1.0, so 0.5 passes and 1.2
     * fails. Kinds 8 and 9 accept any non-negative Double, and kinds 4, 5, 7, 10, 11 and 12 accept
     * any non-negative Long. A value of the wrong boxed type, such as an Int where a Long is
     * expected, throws ClassCastException instead of returning false.
     */
    override fun validate(value: Any): Boolean {
        when (kind) {
            4 -> {
                return value as Long >= 0L
            }
            5 -> {
                return value as Long >= 0L
            }
            6 -> {
                val fraction = value as Double
                return fraction >= 0.0 && fraction <= 1.0
            }
            7 -> {
                return value as Long >= 0L
            }
            8 -> {
                return value as Double >= 0.0
            }
            9 -> {
                return value as Double >= 0.0
            }
            10 -> {
                return value as Long >= 0L
            }
            11 -> {
                return value as Long >= 0L
            }
            12 -> {
                return value as Long >= 0L
            }
            else -> {
                // Every other kind requires a strictly positive Long, so 0 fails here even though
                // it passes under kinds 4, 5, 7 and 10 to 12.
                return value as Long > 0L
            }
        }
    }

    override fun createExtractors(): Array<com.applovin.exoplayer2.e.h_2> {
        return com.applovin.exoplayer2.e.g.e_2.e()
    }

    override fun extract(o1: Context): String {
        return FirebaseCommonRegistrar.a(o1)
    }

    override fun fromBundle(bundle: Bundle): ri_2 {
        return when (kind) {
            // Only kind 14 uses the fp0 parser, and every other kind goes to pu1.
            14 -> fp0.h_2.b(bundle)
            else -> pu1.b(bundle)
        }
    }

    override fun isValid(list: List<*>): Boolean {
        // An empty list fails, and any list with one or more elements passes, whatever its
        // contents.
        return list.size >= 1
    }
}
