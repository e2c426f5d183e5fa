/*
 * Builds drawables and color lists for styling widgets in code: a two-state color list with a
 * dimmed disabled color, a transparent oval, and an 8dp rounded background colored from a style
 * object. The ripple builder uses that rounded background as its content, so with no mask layer
 * the ripple is clipped to the same shape. Each ripple color falls back to a second style when the
 * first style leaves it null.
 */
package app.ui

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.graphics.drawable.shapes.Shape
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat as ColorResolver
import com.zipoapps.teldeza.ui.rate.g_2

object DrawableFactory {

    fun createColorStateList(context: Context, @ColorRes color: Int): ColorStateList {
        val pressedColor = ColorResolver.getColor(context, color)
        // The disabled color keeps the resolved RGB but uses alpha 176 of 255, about 69% opaque.
        val normalColor = android.graphics.Color.argb(
            176, android.graphics.Color.red(pressedColor),
            android.graphics.Color.green(pressedColor), android.graphics.Color.blue(pressedColor)
        )

        val colors = intArrayOf(normalColor, pressedColor)
        val states = arrayOf(
            intArrayOf(-android.R.attr.state_enabled),
            intArrayOf(android.R.attr.state_enabled)
        )

        return ColorStateList(states, colors)
    }

    fun createCircleDrawable(): ShapeDrawable {
        val shape: Shape = OvalShape()
        shape.resize(50f, 50f)
        val shapeDrawable = ShapeDrawable(shape)
        shapeDrawable.paint.color = Color.TRANSPARENT
        shapeDrawable.paint.style = Paint.Style.FILL
        return shapeDrawable
    }

    fun createRoundedBackground(context: Context, style: g_2): GradientDrawable {
        val backgroundShape = GradientDrawable()
        val radiusDp = 8
        // Converts with the system display density, not the context's, and truncates: at density
        // 1.33125, 8 × 1.33125 = 10.65, so the radius is 10 px.
        val radiusPx = (radiusDp * Resources.getSystem().displayMetrics.density).toInt()
        backgroundShape.cornerRadius = radiusPx.toFloat()
        backgroundShape.setColor(ColorResolver.getColor(context, style.a))
        return backgroundShape
    }

    fun createRippleDrawable(
        context: Context,
        style: g_2,
        defaultRateBarStyle: g_2
    ): RippleDrawable {
        val defColor = ColorResolver.getColor(context, defaultRateBarStyle.a)

        // If both styles hold null here, !! throws NullPointerException; the same holds for b
        // below.
        val colorEnabled = ColorResolver.getColor(context, style.c
            ?: defaultRateBarStyle.c!!)

        val colors = intArrayOf(
            colorEnabled, defColor, ColorResolver.getColor(context, style.b
                ?: defaultRateBarStyle.b!!))
        // The first matching spec wins, so pressed beats enabled, and the empty last spec matches
        // every remaining state, such as a disabled view.
        val states = arrayOf(
            intArrayOf(android.R.attr.state_pressed),
            intArrayOf(android.R.attr.state_enabled),
            intArrayOf()
        )
        val rippleColor = ColorStateList(states, colors)

        return RippleDrawable(rippleColor, createRoundedBackground(context, style), null)
    }
}
