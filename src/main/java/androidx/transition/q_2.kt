/*
 * Bundles four callbacks into one object: it forwards a transition-start notification, rebuilds a
 * g_2 from a Bundle through ac_2.b, accepts any non-empty list, and checks single values with a
 * sign or range rule. The constructor's kind number picks the rule, but only validate reads it;
 * the other three methods act the same for every instance. Nothing changes after construction, so
 * one instance can serve repeated calls in any order.
 */
package androidx.transition

import android.os.Bundle
import com.applovin.exoplayer2.h.ac_2
import app.model.CommonSpecs
import app.model.DefaultSpecs
import app.model.DoubleSpecs
import app.model.FlagSpecs
import app.model.IntegerSpecs
import app.model.ListSpecs
import app.model.LongRangeSpecs
import app.model.LongSpecs
import model.MediaSpecs
import app.model.RatioSpecs
import app.model.TextSpecs
import validation.ListValidator
import validation.ValueValidator

class q_2(
    val kind: Int
) :
    Transition.TransitionNotification,
    com.applovin.exoplayer2.g_2.a_2,
    ValueValidator,
    ListValidator {

    /**
     * isReverse is passed through unchanged, so the listener sees the same direction the caller
     * reported.
     */
    override fun notifyListener(listener: Transition.TransitionListener, transition: Transition, isReverse: Boolean) {
        listener.onTransitionStart(transition, isReverse)
    }
    override fun fromBundle_2(bundle: Bundle): com.applovin.exoplayer2.g_2 {
        return ac_2.b(bundle)
    }
    /**
     * Only the size is checked: an empty list fails and a one-element list passes, whatever its
     * elements are.
     */
    override fun isValid(list: List<*>): Boolean {
        val expression = ListSpecs.DOUBLE_EXPRESSION
        return list.size >= 1
    }

    // Each branch reads its spec field so the owning class gets initialized.
    override fun validate(value: Any): Boolean = when (kind) {
        // Most kinds cast to Long and accept zero and above, so 0 passes and -1 fails; a value of
        // another type makes the cast throw ClassCastException instead of returning false.
        2 -> {
            val longValue = value as Long
            val expression = LongSpecs.LONG_EXPRESSION
            longValue >= 0L
        }
        3 -> {
            val longValue = value as Long
            val expression = DoubleSpecs.DOUBLE_EXPRESSION
            longValue >= 0L
        }
        4 -> {
            val longValue = value as Long
            val handler = MediaSpecs.HANDLER
            longValue >= 0L
        }
        5 -> {
            val longValue = value as Long
            val helper = FlagSpecs.HELPER
            longValue >= 0L
        }
        // Kind 6 excludes zero: 0.0 fails while 0.0001 passes.
        6 -> {
            val doubleValue = value as Double
            val expression = IntegerSpecs.INT_EXPRESSION
            doubleValue > 0.0
        }
        // Kinds 7 and 8 use a closed range, so 0.0 and 1.0 both pass and 1.5 fails; NaN also fails
        // because every comparison with it is false.
        7 -> {
            val doubleValue = value as Double
            val expression = RatioSpecs.VALUE_EXPRESSION
            doubleValue in 0.0..1.0
        }
        8 -> {
            val doubleValue = value as Double
            val expression = LongRangeSpecs.LONG_EXPRESSION
            doubleValue in 0.0..1.0
        }
        9 -> {
            val longValue = value as Long
            val helper = TextSpecs.HELPER
            longValue >= 0L
        }
        11 -> {
            val longValue = value as Long
            val helper = CommonSpecs.HELPER
            longValue >= 0L
        }
        else -> {
            // Any kind without its own branch, such as 1, 10 or a negative number, falls through
            // to this non-negative Long check.
            val longValue = value as Long
            val expression = DefaultSpecs.LONG_EXPRESSION
            longValue >= 0L
        }
    }
}
