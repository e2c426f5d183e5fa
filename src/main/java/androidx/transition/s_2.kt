/*
 * Reports transition cancellation and validates lists and single values. kind chooses which spec
 * class is read and which rule is applied. Unlike its neighbours it implements no Bundle or
 * array-returning callback. Each check is a type cast followed by a simple comparison, and nothing
 * is kept between calls.
 */
package androidx.transition

import app.model.BooleanSpecs
import app.model.CommonSpecs
import app.model.DoubleSpecs
import app.model.FlagSpecs
import app.model.IntegerSpecs
import app.model.LongRangeSpecs
import model.LongValueSpecs
import app.model.ProgressSpecs
import app.model.TextSpecs
import app.model.TimeSpecs
import app.model.TrackSpecs
import validation.ListValidator
import validation.ValueValidator

class s_2(
    val kind: Int
) : Transition.TransitionNotification, ValueValidator, ListValidator {

    /**
     * onTransitionCancel takes no direction, so isReverse is dropped here.
     */
    override fun notifyListener(listener: Transition.TransitionListener, transition: Transition, isReverse: Boolean) {
        listener.onTransitionCancel(transition)
    }

    /**
     * Every branch requires at least one element; kind only picks the spec class read before the
     * check.
     */
    override fun isValid(list: List<*>): Boolean = when (kind) {
        2 -> {
            val expression = DoubleSpecs.DOUBLE_EXPRESSION
            list.size >= 1
        }
        8 -> {
            val helper = TextSpecs.HELPER
            list.size >= 1
        }
        else -> {
            val expression = TrackSpecs.VALUE_EXPRESSION
            list.size >= 1
        }
    }

    // Each branch reads its spec field so the owning class gets initialized.
    override fun validate(value: Any): Boolean = when (kind) {
        1 -> {
            val longValue = value as Long
            val expression = LongValueSpecs.LONG_EXPRESSION
            longValue >= 0L
        }
        // Kind 3 expects a String and passes any string of at least one character, even a single
        // space; a zero-length string fails.
        3 -> {
            val text = value as String
            val expression = BooleanSpecs.Strings.STRING_EXPRESSION
            text.length >= 1
        }
        4 -> {
            val longValue = value as Long
            val helper = FlagSpecs.HELPER
            longValue >= 0L
        }
        // Kinds 5 and 6 require 0.0 to 1.0 inclusive, whereas kind 7 only requires a non-negative
        // double, so 3.0 passes for 7.
        5 -> {
            val doubleValue = value as Double
            val expression = IntegerSpecs.INT_EXPRESSION
            doubleValue in 0.0..1.0
        }
        6 -> {
            val doubleValue = value as Double
            val expression = ProgressSpecs.VALUE_EXPRESSION
            doubleValue in 0.0..1.0
        }
        7 -> {
            val doubleValue = value as Double
            val expression = LongRangeSpecs.LONG_EXPRESSION
            doubleValue >= 0.0
        }
        // Zero is rejected for kind 9, unlike the other Long kinds in this class.
        9 -> {
            val longValue = value as Long
            val rule = TimeSpecs.RULE
            longValue > 0L
        }
        else -> {
            // Kinds 2, 8, 10 and any other unmatched number reach this non-negative Long check.
            val longValue = value as Long
            val helper = CommonSpecs.HELPER
            longValue >= 0L
        }
    }
}
