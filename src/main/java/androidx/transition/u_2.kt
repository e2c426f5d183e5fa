/*
 * Reports transition resume and validates values and lists by kind. It also implements j20,
 * ri_2.a_2 and ic0.a_2 by passing each call straight to a static method: ic0.c for the five-int
 * check, fp0.b_2.b for the Bundle, and kn0.c and ue2.a for the f20 arrays. Only validate and
 * isValid read kind, so the delegating methods behave the same for every instance. In validate,
 * every branch except kind 6 casts to Long, whatever the name of the spec field it reads.
 */
package androidx.transition

import android.net.Uri
import android.os.Bundle
import app.model.CommonSpecs
import app.model.FlagSpecs
import app.model.FractionSpecs
import app.model.IntegerSpecs
import model.LongValueSpecs
import app.model.OffsetSpecs
import app.model.ProgressSpecs
import app.model.RateSpecs
import app.model.StateSpecs
import app.model.ToggleSpecs
import app.model.VolumeSpecs
import com.yandex.mobile.ads.impl.f20
import com.yandex.mobile.ads.impl.fp0
import com.yandex.mobile.ads.impl.ic0
import com.yandex.mobile.ads.impl.j20
import com.yandex.mobile.ads.impl.kn0
import com.yandex.mobile.ads.impl.ri_2
import com.yandex.mobile.ads.impl.ue2
import validation.ListValidator
import validation.ValueValidator

class u_2(
    val kind: Int
) :
    Transition.TransitionNotification,
    ValueValidator,
    ListValidator,
    j20,
    ri_2.a_2,
    ic0.a_2 {

    override fun a(first: Int, second: Int, third: Int, fourth: Int, fifth: Int): Boolean {
        // All five ints go to ic0.c in the order received, and its result is returned as is.
        return ic0.c(first, second, third, fourth, fifth)
    }

    // Each branch reads its spec field so the owning class gets initialized.
    override fun validate(value: Any): Boolean = when (kind) {
        // Kind 1 and most other branches accept a Long of zero or more: 0 passes and -5 fails.
        1 -> {
            val longValue = value as Long
            val expression = LongValueSpecs.LONG_EXPRESSION
            longValue >= 0L
        }
        5 -> {
            val longValue = value as Long
            val expression = IntegerSpecs.INT_EXPRESSION
            longValue >= 0L
        }
        6 -> {
            // Kind 6 is the only Double branch and has no upper bound: 0.0 and 42.0 pass, -0.1
            // fails.
            val doubleValue = value as Double
            val expression = ProgressSpecs.VALUE_EXPRESSION
            doubleValue >= 0.0
        }
        7 -> {
            val longValue = value as Long
            val expression = OffsetSpecs.LONG_EXPRESSION
            longValue >= 0L
        }
        8 -> {
            // Kind 8 casts to Long, so a Double such as 0.5 throws ClassCastException while 3L
            // passes.
            val longValue = value as Long
            val expression = VolumeSpecs.DOUBLE_EXPRESSION
            longValue >= 0L
        }
        9 -> {
            val longValue = value as Long
            val expression = RateSpecs.VALUE_EXPRESSION
            longValue >= 0L
        }
        10 -> {
            val longValue = value as Long
            val rule = CommonSpecs.Rules.RULE
            longValue >= 0L
        }
        else -> {
            // Kinds 2, 3, 4 and any other unmatched number fall through to this non-negative Long
            // check.
            val longValue = value as Long
            val expression = FractionSpecs.DOUBLE_EXPRESSION
            longValue >= 0L
        }
    }

    override fun fromBundle(bundle: Bundle): ri_2 {
        return fp0.b_2.b(bundle)
    }
    override fun isValid(list: List<*>): Boolean {
        // Only emptiness is tested: kinds 2 and 3 and the fallback all return true for one or more
        // elements.
        return when (kind) {
            2 -> {
                val expression = StateSpecs.VALUE_EXPRESSION
                list.size >= 1
            }
            3 -> {
                val expression = ToggleSpecs.BOOLEAN_EXPRESSION
                list.size >= 1
            }
            else -> {
                val helper = FlagSpecs.HELPER
                list.size >= 1
            }
        }
    }

    override fun a(): Array<f20> {
        return kn0.c()
    }
    override fun a(uri: Uri, map: Map<*, *>): Array<f20> {
        // Hands this object, the Uri and the map to ue2.a and returns its f20 array.
        return ue2.a(this, uri, map)
    }

    override fun notifyListener(listener: Transition.TransitionListener, transition: Transition, isReverse: Boolean) {
        // isReverse is not forwarded because onTransitionResume takes only the transition.
        listener.onTransitionResume(transition)
    }
}
