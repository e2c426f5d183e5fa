/*
 * Tracks one touch gesture on a view to detect a mainly horizontal drag. The down position is
 * stored, a move past the slop that is wider than it is tall starts dragging once, and up or
 * cancel ends it. The constructor and both transitions call b1_2.d_2 methods with the view.
 */
package app.gesture;

import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.b1_2;
import androidx.core.view.l1_2;

import java.util.WeakHashMap;

public final class SwipeTouchHandler {
    public boolean isDragging;
    public final View view;
    public float downX = 0.0f;
    public float downY = 0.0f;
    public final float touchSlop;

    public SwipeTouchHandler(View view, float touchSlop) {
        this.view = view;
        WeakHashMap<View, l1_2> animatorMap = b1_2.a;
        b1_2.d_2.t(view, true);
        this.touchSlop = touchSlop;
    }

    public final void onTouchEvent(MotionEvent motionEvent) {
        View view = this.view;
        int action = motionEvent.getAction();
        // Action 0 is ACTION_DOWN, and 1, 2 and 3 are UP, MOVE and CANCEL; any other action is
        // ignored.
        if (action == 0) {
            this.downX = motionEvent.getX();
            this.downY = motionEvent.getY();
            return;
        }
        if (action != 1 && action != 2 && action != 3) {
            return;
        }
        if (action != 2) {
            this.isDragging = false;
            WeakHashMap<View, l1_2> animatorMap = b1_2.a;
            b1_2.d_2.z(view);
            return;
        }
        float abs = Math.abs(motionEvent.getX() - this.downX);
        float abs2 = Math.abs(motionEvent.getY() - this.downY);
        // Example with slop 16: down at (10, 10) and a move to (40, 20) give 30 by 10, so dragging
        // starts. Checking isDragging keeps it from starting twice in one gesture.
        if (!this.isDragging && abs >= this.touchSlop && abs > abs2) {
            this.isDragging = true;
            WeakHashMap<View, l1_2> animatorMap = b1_2.a;
            b1_2.d_2.y(view, 1);
        }
    }
}
