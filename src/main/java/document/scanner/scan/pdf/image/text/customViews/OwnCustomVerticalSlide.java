/*
 * Maps the vertical touch position to a progress value, where the bottom is 0 and the top is 1.
 * setProgress clamps the value and redraws. Every touch event then reaches the listener: ACTION_UP
 * goes to onProgressCompleteChange and every other action goes to onProgressChange. The view draws
 * the track over its full size and the fill from the bottom up to the progress height.
 */
package document.scanner.scan.pdf.image.text.customViews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A vertical slider: progress 0..1 from the bottom to the top. Dragging reports each change, and
 * the value when the finger lifts.
 */
public class OwnCustomVerticalSlide extends View {
    public interface ProgressListener {
        void onProgressChange(float progress);

        void onProgressCompleteChange(float progress);
    }

    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Starts at the middle until setProgress or a touch moves it.
     */
    private float progress = 0.5f;
    private ProgressListener listener;

    public OwnCustomVerticalSlide(Context context) {
        this(context, null);
    }

    public OwnCustomVerticalSlide(Context context, AttributeSet attrs) {
        super(context, attrs);
        track.setColor(0x55FFFFFF);
        fill.setColor(0xFFFFFFFF);
    }

    public void setOnProgressListener(ProgressListener listener) {
        this.listener = listener;
    }

    public float getProgress() {
        return progress;
    }

    /** Moves the slider without telling the listener. */
    public void setProgress(float progress) {
        // Clamps the value: a drag above the top gives a negative y and a raw value over 1, which
        // becomes 1, and a drag below the bottom becomes 0.
        this.progress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int h = getHeight();
        // Before layout the height is 0, and returning here avoids dividing by zero and declines
        // the gesture.
        if (h == 0) return false;
        // For h = 400 and y = 100, progress becomes 1 - 0.25 = 0.75.
        setProgress(1f - event.getY() / h);
        if (listener != null) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Only ACTION_UP counts as completion, so ACTION_CANCEL is reported as an ordinary
                // change.
                listener.onProgressCompleteChange(progress);
            } else {
                listener.onProgressChange(progress);
            }
        }
        // Returning true claims the gesture, so the following move and up events arrive here.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        canvas.drawRect(0, 0, w, h, track);
        // The top of the fill is h * (1 - progress). With h = 400 and progress 0.75 the top is at
        // 100, the point that was touched.
        canvas.drawRect(0, h * (1f - progress), w, h, fill);
    }
}
