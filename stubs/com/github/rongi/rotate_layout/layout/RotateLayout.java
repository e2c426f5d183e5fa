// Stand-in for the rotate-layout library's RotateLayout (not served): a frame whose children are shown turned by `angle` degrees counterclockwise, as the app's
// AppHelper.rotateBitmap turns a page for the same angle (90 and 270 swapped against the framework's clockwise rotation).
package com.github.rongi.rotate_layout.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class RotateLayout extends FrameLayout {
    private int angle;

    public RotateLayout(Context context) {
        super(context);
    }

    public RotateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getAngle() {
        return angle;
    }

    public void setAngle(int angle) {
        this.angle = angle;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setRotation(-angle);
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        child.setRotation(-angle);
    }
}
