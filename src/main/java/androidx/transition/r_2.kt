/*
 * Reports transition end and, like its neighbours, validates lists and single values. Here kind
 * steers three methods: fromBundle_2 picks one of two static builders, isValid picks which spec
 * class is read, and validate picks a sign or range rule. Each result depends only on kind and the
 * argument; nothing is stored between calls.
 */
package androidx.transition

import android.os.Bundle
import com.applovin.exoplayer2.h.ad_2
import app.model.BooleanSpecs
import app.model.CommonSpecs
import app.model.DefaultSpecs
import app.model.DoubleSpecs
import app.model.FlagSpecs
import app.model.IntegerSpecs
import app.model.LongRangeSpecs
import app.model.LongSpecs
import app.model.ParamSpecs
import app.model.RatioSpecs
import app.model.TextSpecs
import validation.ListValidator
import validation.ValueValidator

class r_2(
    val kind: Int
) :
    Transition.TransitionNotification,
    com.applovin.exoplayer2.g_2.a_2,
    ValueValidator,
    ListValidator {

    override fun notifyListener(listener: Transition.TransitionListener, transition: Transition, isReverse: Boolean) {
        // isReverse is forwarded to onTransitionEnd exactly as given.
        listener.onTransitionEnd(transition, isReverse)
    }

    override fun fromBundle_2(bundle: Bundle): com.applovin.exoplayer2.g_2 {
        // Kind 1 uses ad_2.b; every other kind, including 0 and negatives, uses m.b_2.b.
        return when (kind) {
            1 -> ad_2.b(bundle)
            else -> com.applovin.exoplayer2.m.b_2.b(bundle)
        }
    }

    override fun isValid(list: List<*>): Boolean {
        // Both branches apply the same test, so kind only changes which spec class is read first;
        // an empty list fails for every kind.
        return when (kind) {
            5 -> {
                val expression = BooleanSpecs.BOOLEAN_EXPRESSION
                list.size >= 1
            }
            else -> {
                val helper = TextSpecs.HELPER
                list.size >= 1
            }
        }
    }

    // Each branch reads its spec field so the owning class gets initialized.
    override fun validate(value: Any): Boolean = when (kind) {
        // Unless a branch casts otherwise, the value must be a Long; passing a Double for a Long
        // kind throws ClassCastException.
        3 -> {
            val longValue = value as Long
            val expression = LongSpecs.LONG_EXPRESSION
            longValue >= 0L
        }
        4 -> {
            val longValue = value as Long
            val expression = DoubleSpecs.DOUBLE_EXPRESSION
            longValue >= 0L
        }
        6 -> {
            val longValue = value as Long
            val helper = FlagSpecs.HELPER
            longValue >= 0L
        }
        // Kind 7 accepts only 0.0 to 1.0 inclusive, while kind 8 accepts any non-negative double,
        // so 2.5 passes for 8 but fails for 7.
        7 -> {
            val doubleValue = value as Double
            val expression = IntegerSpecs.INT_EXPRESSION
            doubleValue in 0.0..1.0
        }
        8 -> {
            val doubleValue = value as Double
            val expression = RatioSpecs.VALUE_EXPRESSION
            doubleValue >= 0.0
        }
        9 -> {
            val doubleValue = value as Double
            val expression = LongRangeSpecs.LONG_EXPRESSION
            doubleValue in 0.0..1.0
        }
        // Kind 11 is the only kind here that rejects zero: 0 fails and 1 passes.
        11 -> {
            val longValue = value as Long
            val rule = ParamSpecs.RULE
            longValue > 0L
        }
        12 -> {
            val longValue = value as Long
            val helper = CommonSpecs.HELPER
            longValue >= 0L
        }
        else -> {
            // Kinds 1, 2, 5, 10 and any other number without a branch use this non-negative check.
            val longValue = value as Long
            val expression = DefaultSpecs.LONG_EXPRESSION
            longValue >= 0L
        }
    }
}
