/*
 * Decides whether two filter models are equivalent and whether one model is fully filled in,
 * walking each model's sealed subtypes and nested parts. Each comparator first treats two nulls as
 * equal. For sealed types it then requires both sides to be the same subtype and returns false on
 * a mismatch. Nested parts go to the matching helper: areSameConditions calls areSameItems and
 * areSameValues, and areSameSlots calls areSameLimits and areSameSpans. The completeness checks
 * mirror this and treat an absent model as complete. No state is shared between calls.
 */
package app.filter

import app.model.Action
import app.model.Border
import app.model.Bounds
import app.model.Choice
import app.model.Length
import app.model.ModeChoice
import app.model.RateSpecs
import app.model.SlotSize
import app.model.Slot
import app.model.SpecType
import app.model.Target
import app.model.Value
import expression.Literal
import util.isSame
import util.isSameList
import util.isSet
import util.isSetOrNull

// The areSame* functions compare two models field by field through their expressions;
// the isComplete* functions check that every expression of a model is set.

internal fun areSameConditions(left: Action?, right: Action?): Boolean = when {
    // A null on only one side matches no branch and falls to else, so it compares as different, as
    // do two different Action subtypes.
    left == null && right == null -> true
    left is Action.Direct && right is Action.Direct -> isSame(left.map.value, right.map.value)
    left is Action.Shape && right is Action.Shape -> {
        val pa = left.map
        val pb = right.map
        // Missing point lists are read as empty, so a null list and an empty list compare equal.
        val ra = pa.points.orEmpty()
        val rb = pb.points.orEmpty()
        // The size test runs before the per-index loop, so rb[it] is only read for indices both
        // lists have; with sizes 3 and 2 the loop is never reached.
        isSame(pa.x, pb.x) && isSame(pa.y, pb.y) && isSame(pa.z, pb.z) &&
            ra.size == rb.size && ra.indices.all { areSameItems(ra[it], rb[it]) } &&
            isSame(pa.scale, pb.scale) && isSame(pa.rotation, pb.rotation) && isSame(pa.opacity, pb.opacity)
    }
    left is Action.Count && right is Action.Count -> {
        val pa = left.map
        val pb = right.map
        isSame(pa.count, pb.count) && isSameList(pa.step, pb.step)
    }
    left is Action.Mode && right is Action.Mode -> {
        val pa = left.map
        val pb = right.map
        areSameValues(pa.from, pb.from) &&
            areSameValues(pa.to, pb.to) &&
            isSameList(pa.enabled, pb.enabled) &&
            when (val ma = pa.mode) {
                // A mode present on one side only, or of a different ModeChoice subtype, makes the
                // actions differ; Spec compares mode and count, while Other compares only mode.
                null -> pb.mode == null
                is ModeChoice.Spec -> {
                    val mb = pb.mode
                    mb is ModeChoice.Spec && isSame(ma.map.mode, mb.map.mode) && isSame(ma.map.count, mb.map.count)
                }
                is ModeChoice.Other -> {
                    val mb = pb.mode
                    mb is ModeChoice.Other && isSame(ma.map.mode, mb.map.mode)
                }
            }
    }
    left is Action.Link && right is Action.Link -> {
        val pa = left.map
        val pb = right.map
        val ta = pa.target
        val tb = pb.target
        // Since && binds tighter than ||, this means the uri matches and either both targets are
        // null or all four target parts match; with one null target its parts are read as null
        // through safe calls.
        isSame(pa.uri, pb.uri) && (
            ta == null && tb == null ||
                isSame(ta?.host, tb?.host) &&
                isSame(ta?.path, tb?.path) &&
                isSame(ta?.query, tb?.query) &&
                isSame(ta?.fragment, tb?.fragment)
            )
    }
    else -> false
}

internal fun areSameBounds(left: Bounds?, right: Bounds?): Boolean =
    when {
        // Only two nulls short-circuit here; with one null side the fields are read as null
        // through safe calls, and the result rests on how isSame treats null.
        left == null && right == null -> true
        else -> isSame(left?.start, right?.start) && isSame(left?.end, right?.end)
    }

internal fun areSameSlots(left: Slot?, right: Slot?): Boolean = when {
    left == null && right == null -> true
    left is Slot.Filled && right is Slot.Filled -> {
        val pa = left.map
        val pb = right.map
        // The slot-level rate is checked in addition to the rate inside a Fixed or Flex size, so
        // both must agree; Fixed against Flex yields false.
        isSame(pa.index, pb.index) &&
            (when (val sa = pa.size) {
                null -> pb.size == null
                is SlotSize.Fixed -> {
                    val sb = pb.size
                    sb is SlotSize.Fixed &&
                        isSame(sa.map.amount, sb.map.amount) &&
                        areSameLimits(sa.map.rate, sb.map.rate) &&
                        areSameSpans(sa.map.row, sb.map.row) &&
                        areSameSpans(sa.map.col, sb.map.col) &&
                        areSameSpans(sa.map.span, sb.map.span)
                }
                is SlotSize.Flex -> {
                    val sb = pb.size
                    sb is SlotSize.Flex &&
                        isSame(sa.map.weight, sb.map.weight) &&
                        areSameLimits(sa.map.rate, sb.map.rate) &&
                        areSameSpans(sa.map.shift, sb.map.shift)
                }
            }) &&
            areSameLimits(pa.rate, pb.rate)
    }
    else -> false
}

internal fun areSameSettings(left: Border?, right: Border?): Boolean =
    when {
        // As in areSameBounds, one null side is compared field by field as nulls rather than
        // rejected outright.
        left == null && right == null -> true
        else -> isSame(left?.color, right?.color) &&
            isSame(left?.width, right?.width) &&
            isSame(left?.style, right?.style) &&
            isSame(left?.radius, right?.radius) &&
            isSame(left?.alpha, right?.alpha) &&
            isSame(left?.shadow, right?.shadow)
    }

internal fun areSameItems(left: Choice?, right: Choice?): Boolean = when {
    left == null && right == null -> true
    // None on the left matches only None on the right; a null right side gives false here rather
    // than falling to else.
    left is Choice.None -> right is Choice.None
    left is Choice.Value && right is Choice.Value -> isSame(left.map.value, right.map.value)
    else -> false
}

internal fun areSameSpans(left: SpecType?, right: SpecType?): Boolean =
    when {
        left == null && right == null -> true
        else -> isSame(left?.count, right?.count) && isSame(left?.mode, right?.mode)
    }

internal fun areSameTargets(left: Target?, right: Target?): Boolean = when {
    left == null && right == null -> true
    left is Target.Range && right is Target.Range -> isSame(left.map.to, right.map.to) && isSame(left.map.from, right.map.from)
    left is Target.Named && right is Target.Named -> isSame(left.map.name, right.map.name)
    else -> false
}

internal fun areSameValues(left: Value?, right: Value?): Boolean = when {
    left == null && right == null -> true
    left is Value.Range && right is Value.Range -> isSame(left.map.mode, right.map.mode) && isSame(left.map.amount, right.map.amount)
    left is Value.Literal && right is Value.Literal -> isSame(left.map.value, right.map.value)
    else -> false
}

internal fun areSameOptions(left: Length?, right: Length?): Boolean = when {
    left == null && right == null -> true
    left is Length.Value && right is Length.Value -> isSame(left.map.value, right.map.value)
    left is Length.Spec && right is Length.Spec -> isSame(left.map.count, right.map.count) && isSame(left.map.mode, right.map.mode)
    left is Length.Flex && right is Length.Flex -> {
        // min and max are read through safe calls, so an absent min and a min whose amount and
        // unit are both null give the same null pair and compare alike.
        isSame(left.map.grow, right.map.grow) &&
            isSame(left.map.min?.amount, right.map.min?.amount) &&
            isSame(left.map.min?.unit, right.map.min?.unit) &&
            isSame(left.map.max?.amount, right.map.max?.amount) &&
            isSame(left.map.max?.unit, right.map.max?.unit)
    }
    else -> false
}

internal fun areSameLimits(left: RateSpecs?, right: RateSpecs?): Boolean =
    when {
        left == null && right == null -> true
        else -> isSame(left?.base, right?.base) &&
            isSame(left?.factor, right?.factor) &&
            isSame(left?.step, right?.step)
    }

/**
 * An absent action counts as complete, while an Action subtype matched by no branch counts as
 * incomplete.
 */
internal fun isCompleteCondition(rule: Action?): Boolean = when {
    rule == null -> true
    rule is Action.Direct -> isSet(rule.map.value)
    rule is Action.Shape -> {
        val p = rule.map
        isSet(p.x) &&
            isSet(p.y) &&
            isSet(p.z) &&
            p.points.orEmpty().all { isCompleteItem(it) } &&
            isSet(p.scale) &&
            isSet(p.rotation) &&
            isSet(p.opacity)
    }
    rule is Action.Count -> {
        val p = rule.map
        // step must be a Literal expression, not merely set, so any other expression leaves the
        // action incomplete; enabled in Mode follows the same rule.
        isSet(p.count) && p.step is Literal
    }
    rule is Action.Mode -> {
        val p = rule.map
        isCompleteValue(p.from) && isCompleteValue(p.to) && p.enabled is Literal && when (val m = p.mode) {
            null -> true
            is ModeChoice.Spec -> isSet(m.map.mode) && isSet(m.map.count)
            is ModeChoice.Other -> isSet(m.map.mode)
        }
    }
    rule is Action.Link -> {
        val p = rule.map
        // An absent target is allowed, but once present all four of its parts must be set.
        isSet(p.uri) && when (val t = p.target) {
            null -> true
            else -> isSet(t.host) &&
                isSet(t.path) &&
                isSet(t.query) &&
                isSet(t.fragment)
        }
    }
    else -> false
}

internal fun isCompleteSlot(slot: Slot?): Boolean = when {
    slot == null -> true
    slot is Slot.Filled -> {
        val p = slot.map
        // index and the slot-level rate are always checked, while a Fixed amount or Flex weight
        // goes through isSetOrNull; an absent size is complete.
        isSet(p.index) && (when (val s = p.size) {
            null -> true
            is SlotSize.Fixed -> isSetOrNull(s.map.amount) && isCompleteLimit(s.map.rate) && isCompleteSpan(s.map.row) && isCompleteSpan(s.map.col) && isCompleteSpan(s.map.span)
            is SlotSize.Flex -> isSetOrNull(s.map.weight) && (s.map.rate == null || isCompleteLimit(s.map.rate)) && isCompleteSpan(s.map.shift)
        }) && isCompleteLimit(p.rate)
    }
    else -> false
}

internal fun isCompleteSettings(settings: Border?): Boolean = when {
    // color, width, style and radius must be set; alpha and shadow go through isSetOrNull instead.
    settings == null -> true
    else -> isSet(settings.color) &&
        isSet(settings.width) &&
        isSet(settings.style) &&
        isSet(settings.radius) &&
        isSetOrNull(settings.alpha) &&
        isSetOrNull(settings.shadow)
}

internal fun isCompleteItem(choice: Choice?): Boolean = when {
    choice == null -> true
    choice is Choice.None -> true
    choice is Choice.Value -> isSet(choice.map.value)
    else -> false
}

/**
 * With && binding tighter than ||, a null spec is complete; otherwise both count and mode must be
 * set.
 */
internal fun isCompleteSpan(spec: SpecType?): Boolean =
    spec == null || isSet(spec.count) && isSet(spec.mode)

internal fun isCompleteTarget(target: Target?): Boolean = when {
    target == null -> true
    // Both ends of a range go through isSetOrNull, while a Named target requires its name to be
    // set.
    target is Target.Range -> isSetOrNull(target.map.to) &&
        isSetOrNull(target.map.from)
    target is Target.Named -> isSet(target.map.name)
    else -> false
}

internal fun isCompleteValue(value: Value?): Boolean = when {
    value == null -> true
    value is Value.Range -> isSet(value.map.mode) &&
        isSet(value.map.amount)
    value is Value.Literal -> isSet(value.map.value)
    else -> false
}

internal fun isCompleteOption(option: Length?): Boolean = when {
    option == null -> true
    // Value and Flex fields go through isSetOrNull, while Spec requires count and mode to be set;
    // an absent Flex min or max is checked as a null amount and unit.
    option is Length.Value -> isSetOrNull(option.map.value)
    option is Length.Spec -> isSet(option.map.count) && isSet(option.map.mode)
    option is Length.Flex -> isSetOrNull(option.map.grow) &&
        isSetOrNull(option.map.min?.amount) &&
        isSetOrNull(option.map.min?.unit) &&
        isSetOrNull(option.map.max?.amount) &&
        isSetOrNull(option.map.max?.unit)
    else -> false
}

/**
 * A null limit is complete, which lets isCompleteSlot pass slots and sizes that carry no rate.
 */
internal fun isCompleteLimit(limit: RateSpecs?): Boolean =
    limit == null || isSet(limit.base) &&
        isSet(limit.factor) &&
        isSet(limit.step)
