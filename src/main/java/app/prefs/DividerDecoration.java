/*
 * Draws a divider drawable below each visible RecyclerView row except the row at the adapter's
 * last position. Each divider is inset 20 pixels from both sides, and onDrawOver paints it on top
 * of the rows.
 */
package app.prefs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import compat.ColorResolver;

import document.scanner.scan.pdf.image.text.R;

public final class DividerDecoration extends RecyclerView.ItemDecoration {
    public final Drawable divider;

    public DividerDecoration(Context context) {
        this.divider = ColorResolver.getDrawable(context, R.drawable.divider);
    }

    @Override
    public final void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        Drawable divider = this.divider;
        try {
            int left = 20;
            int right = parent.getWidth() - 20;
            // The loop counts up to the adapter's item count but only acts on indexes below the
            // child count, so rows without an attached view are skipped.
            int size = parent.getAdapter().getItemCount();
            int i = 0;
            while (i < size) {
                // Child indexes count visible rows, while the last-row test uses the adapter
                // position, so the final item gets no divider wherever it appears on screen.
                if (parent.getChildCount() > i && parent.getChildAt(i) != null && parent.getChildAdapterPosition(parent.getChildAt(i)) != size - 1 && parent.getChildAt(i).getLayoutParams() != null) {
                    View child = parent.getChildAt(i);
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                    // The divider starts below the child's bottom margin and is as tall as the
                    // drawable's intrinsic height.
                    int top = child.getBottom() + ((ViewGroup.MarginLayoutParams) params).bottomMargin;
                    divider.setBounds(left, top, right, divider.getIntrinsicHeight() + top);
                    divider.draw(canvas);
                }
                i++;
            }
        } catch (Exception exception) {
            // Errors while drawing the dividers are ignored
        }
    }
}
