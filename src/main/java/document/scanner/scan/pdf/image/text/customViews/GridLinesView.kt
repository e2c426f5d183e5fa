/*
 * Draws two vertical and two horizontal lines at thirds of the view, only while setGrid has turned
 * the grid on. Each call to setGrid forces a redraw.
 */
package document.scanner.scan.pdf.image.text.customViews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/** The camera's thirds grid over the preview, drawn while it is switched on. */
class GridLinesView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val paint = Paint().apply {
        // Alpha 160 of 255 gives a partly transparent white, so the preview shows through the
        // lines.
        color = Color.argb(160, 255, 255, 255)
        strokeWidth = 2f
    }
    var isGridShown = false
        private set

    fun setGrid(show: Boolean) {
        isGridShown = show
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // While the grid is off, nothing is drawn beyond the base view.
        if (!isGridShown) return
        for (i in 1..2) {
            // i = 1 and 2 place the lines at one third and two thirds. For a 900-pixel width that
            // gives x = 300 and x = 600, and dividing by 3f keeps any fractional part.
            val x = width * i / 3f
            val y = height * i / 3f
            canvas.drawLine(x, 0f, x, height.toFloat(), paint)
            canvas.drawLine(0f, y, width.toFloat(), y, paint)
        }
    }
}
