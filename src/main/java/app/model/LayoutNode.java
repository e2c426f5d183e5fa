/*
 * Read-only view of a layout element's properties, including size, insets, alignment, spans,
 * visibility, backgrounds, border, tooltip, transform and animations. It also exposes the
 * element's actions, child items, extensions, transitions, variables and functions as lists.
 * Alpha, column and row spans, horizontal alignment, orientation and visibility are wrapped in
 * Expression rather than returned as plain values.
 */
package app.model;

import java.util.List;

import ja.Expression;

public interface LayoutNode {

    List<Action> getActions();

    Expression<Double> getAlpha();

    Aspect getAspect();

    AnimationSpec getAppearance();

    Background getBackground();

    List<Background> getBackgrounds();

    Border getBorder();

    Expression<Long> getColumnSpan();

    EdgeInsets getEdgeInsets();

    List<Extension> getExtensions();

    AnimationSpec getExitAnimation();

    List<Function> getFunctions();

    Expression<HorizontalAlignment> getHorizontalAlignment();

    Length getHeight();

    /**
     * The id is a plain String, not an Expression.
     */
    String getId();

    List<Item> getItems();

    LayoutParams getLayoutParams();

    Expression<VerticalAlignment> getOrientation();

    Border getPadding();

    Expression<Long> getRowSpan();

    Tooltip getTooltip();

    Transform getTransform();

    List<Transition2> getTransitions();

    List<Variable> getVariables();

    Expression<Visibility> getVisibility();

    Length getWidth();
}
