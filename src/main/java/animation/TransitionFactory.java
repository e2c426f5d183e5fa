/*
 * Builds android.transition objects from evaluated model specs. buildSetTransition combines a Fade
 * with a TranslationTransition under an EaseInterpolator. buildTransition maps a spec's evaluated
 * type to a Fade, a translation, a scale or a nested TransitionSet, recursing into child specs,
 * and then applies the spec's evaluated duration and interpolator. Every expression is evaluated
 * against the caller's EvalContext at build time, so the result reflects the values at that
 * moment.
 */
package animation;

import android.transition.Fade;
import android.transition.Transition;
import android.transition.TransitionSet;

import java.util.List;

import expression.EvalContext;
import expression.Expression;
import filter.InterpolatorFactory;
import interpolator.EaseInterpolator;
import app.model.ObjectSpec;
import app.model.Variable;
import runtime.UnknownTypeException;

public final class TransitionFactory {
    public static final TransitionSet buildSetTransition(Variable setTransitionApp, EvalContext evalContext) {
        // The translation gets null as its second argument, where buildTransition passes the
        // evaluated value or altValue.
        return new TransitionSet().addTransition(new Fade()).addTransition(new TranslationTransition(setTransitionApp.value.evaluate(evalContext), null)).setInterpolator(new EaseInterpolator());
    }

    public static final Transition buildTransition(ObjectSpec transitionSpec, Variable.Value screenValue, boolean isExit, EvalContext evalContext) {
        Transition translationTransition;
        // Cases follow the declaration order of ObjectSpec.TransitionType
        switch (transitionSpec.type.evaluate(evalContext).ordinal()) {
            case 0:
                translationTransition = new Fade();
                break;
            case 1:
                Expression<Double> expression = transitionSpec.value;
                // Exit transitions use value and entering ones use altValue. For translation a
                // missing expression is passed on as null; for scale it falls back to 1.0f.
                if (!isExit) {
                    expression = transitionSpec.altValue;
                }
                translationTransition = new TranslationTransition(screenValue, expression != null ? Float.valueOf((float) expression.evaluate(evalContext).doubleValue()) : null);
                break;
            case 2:
                Expression<Double> expression2 = transitionSpec.value;
                if (!isExit) {
                    expression2 = transitionSpec.altValue;
                }
                translationTransition = new ScaleTransition(expression2 != null ? (float) expression2.evaluate(evalContext).doubleValue() : 1.0f);
                break;
            case 4:
                TransitionSet transitionSet = new TransitionSet();
                List<ObjectSpec> list = transitionSpec.children;
                // A null children list yields an empty TransitionSet, which still gets a duration
                // and an interpolator below.
                if (list != null) {
                    for (ObjectSpec objectSpec : list) {
                        transitionSet.addTransition(buildTransition(objectSpec, screenValue, isExit, evalContext));
                    }
                }
                translationTransition = transitionSet;
                break;
            // Types 3 and 5 produce no transition, so the method returns null for them. An ordinal
            // outside 0 to 5 throws UnknownTypeException.
            case 3:
            case 5:
                translationTransition = null;
                break;
            default:
                throw new UnknownTypeException();
        }
        if (translationTransition == null) {
            return null;
        }
        // longValue drops any fractional part of the evaluated duration, so 250.9 becomes 250.
        Transition interpolator = translationTransition.setDuration(transitionSpec.duration.evaluate(evalContext).longValue());
        if (interpolator == null) {
            return null;
        }
        Transition interpolator2 = interpolator.setInterpolator(InterpolatorFactory.create(transitionSpec.interpolator.evaluate(evalContext)));
        if (interpolator2 == null) {
            return null;
        }
        return interpolator2;
    }
}
