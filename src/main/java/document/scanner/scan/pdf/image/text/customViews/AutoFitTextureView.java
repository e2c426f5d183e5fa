/*
 * A TextureView that takes the exact width and height in its parent's measure specs, whatever
 * their modes, and records that size. After each measure pass it hands the new size to an optional
 * OnSizeChangedListener, so another component can size a grid or overlay to match the view.
 */
package document.scanner.scan.pdf.image.text.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;

import j.s.c.j_2;

import java.util.LinkedHashMap;

public final class AutoFitTextureView extends TextureView {
    public int appliedHeight;
    public int appliedWidth;
    /**
     * Optional; stays null until setSetGridHW is called, and onMeasure skips the callback while it
     * is null.
     */
    public OnSizeChangedListener setGridHW;

    public interface OnSizeChangedListener {
        void onSizeChanged(int w, int h);
    }

    public final int getAppliedHeight() {
        return this.appliedHeight;
    }

    public final int getAppliedWidth() {
        return this.appliedWidth;
    }

    public final OnSizeChangedListener getSetGridHW() {
        // Unlike the field, this getter never returns normally when no listener is set, so callers
        // test the field first, as onMeasure does.
        OnSizeChangedListener onSizeChangedListener = this.setGridHW;
        if (onSizeChangedListener != null) {
            return onSizeChangedListener;
        }
        j_2.m("setGridHW");
        throw null;
    }

    public final void setAppliedHeight(int appliedHeight) {
        this.appliedHeight = appliedHeight;
    }

    public final void setAppliedWidth(int appliedWidth) {
        this.appliedWidth = appliedWidth;
    }

    public final void setSetGridHW(OnSizeChangedListener onSizeChangedListener) {
        j_2.f(onSizeChangedListener, "<set-?>");
        this.setGridHW = onSizeChangedListener;
    }

    public AutoFitTextureView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        j_2.f(context, "context");
        j_2.f(context, "context");
        new LinkedHashMap();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Spec sizes are used whatever their mode, overriding what super.onMeasure set; e.g.
        // EXACTLY 1080 and AT_MOST 1920 give a 1080 x 1920 view.
        int size = View.MeasureSpec.getSize(widthMeasureSpec);
        int size2 = View.MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(size, size2);
        this.appliedHeight = size2;
        this.appliedWidth = size;
        if (this.setGridHW != null) {
            getSetGridHW().onSizeChanged(this.appliedWidth, this.appliedHeight);
        }
    }
}
