/*
 * Combines a transition-pause notifier, kind-keyed list and value validation, and the two
 * array-returning methods of l_2. Those two methods ignore kind: createExtractors returns a_2.e(),
 * and the Uri overload hands this object, the Uri and the map to b0_2.a. validate switches on kind
 * to pick a cast and a range or sign test, while isValid only varies which spec class is read
 * before checking for a non-empty list.
 */
package androidx.transition

import android.net.Uri
import app.model.BooleanSpecs
import app.model.CommonSpecs
import app.model.DoubleSpecs
import app.model.FlagSpecs
import app.model.FractionSpecs
import app.model.IntegerSpecs
import app.model.LongRangeSpecs
import model.LongValueSpecs
import app.model.ProgressSpecs
import app.model.TimeSpecs
import app.model.VolumeSpecs
import validation.ListValidator
import validation.ValueValidator

class t_2(
    val kind: Int
) :
    Transition.TransitionNotification,
    com.applovin.exoplayer2.e.l_2,
    ValueValidator,
    ListValidator {

    /**
     * isReverse is ignored because onTransitionPause takes only the transition.
     */
    override fun notifyListener(listener: Transition.TransitionListener, transition: Transition, isReverse: Boolean) {
        listener.onTransitionPause(transition)
    }

    /**
     * An empty list fails for every kind, and the elements are never inspected.
     */
    override fun isValid(list: List<*>): Boolean {
        return when (kind) {
            3 -> {
                val expression = DoubleSpecs.DOUBLE_EXPRESSION
                list.size >= 1
            }
            5 -> {
                val helper = FlagSpecs.HELPER
                list.size >= 1
            }
            else -> {
                val helper = CommonSpecs.HELPER
                list.size >= 1
            }
        }
    }

    // Each branch reads its spec field so the owning class gets initialized.
    override fun validate(value: Any): Boolean = when (kind) {
        // The expected value type depends on kind: 2, 6, 8 and 10 need a Long, 4 needs a String,
        // and 7, 9 and the fallback need a Double; any other type throws ClassCastException.
        2 -> {
            val longValue = value as Long
            val expression = LongValueSpecs.LONG_EXPRESSION
            longValue >= 0L
        }
        4 -> {
            val text = value as String
            val expression = BooleanSpecs.Strings.STRING_EXPRESSION
            text.length >= 1
        }
        6 -> {
            val longValue = value as Long
            val expression = IntegerSpecs.INT_EXPRESSION
            longValue >= 0L
        }
        7 -> {
            val doubleValue = value as Double
            val expression = ProgressSpecs.VALUE_EXPRESSION
            doubleValue in 0.0..1.0
        }
        8 -> {
            val longValue = value as Long
            val expression = LongRangeSpecs.LONG_EXPRESSION
            longValue >= 0L
        }
        9 -> {
            val doubleValue = value as Double
            val expression = VolumeSpecs.DOUBLE_EXPRESSION
            doubleValue in 0.0..1.0
        }
        // Kind 10 excludes zero, so 0 fails and 1 passes.
        10 -> {
            val longValue = value as Long
            val rule = TimeSpecs.RULE
            longValue > 0L
        }
        else -> {
            // Unlike the neighbouring classes, the fallback here expects a Double between 0.0 and
            // 1.0 inclusive, so a Long passed for an unmatched kind throws.
            val doubleValue = value as Double
            val expression = FractionSpecs.DOUBLE_EXPRESSION
            doubleValue in 0.0..1.0
        }
    }

    override fun createExtractors(): Array<com.applovin.exoplayer2.e.h_2> {
        return com.applovin.exoplayer2.e.a.a_2.e()
    }
    override fun a_7(uri: Uri, map: Map<*, *>): Array<com.applovin.exoplayer2.e.h_2> {
        // Hands this object, the Uri and the map to b0_2.a and returns its array unchanged.
        return com.applovin.exoplayer2.e.b0_2.a(this, uri, map)
    }
}
