/*
 * Lets the user drag a sticker by touching its clip-art image, and stores the new position in the
 * sticker's layout margins. Every touch first selects the sticker, and a frozen sticker is
 * selected but not moved. ACTION_DOWN records the finger's offset from the current margins in the
 * sticker's shared baseX and baseY, and ACTION_MOVE applies that offset to the raw finger
 * position. ACTION_UP posts a DispatchRunnable2 with code 6 to the image.
 */
package sticker;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import app.dispatch.DispatchRunnable2;

public final class ClipArtTouchListener implements View.OnTouchListener {
    public final StickerView sticker;
    public final GestureDetector gestureDetector;

    public ClipArtTouchListener(StickerView sticker) {
        this.sticker = sticker;
        gestureDetector = new GestureDetector(
                sticker.context,
                new ClipArtGestureListener()
        );
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        StickerView stickerView = this.sticker;
        // Selection runs before the frozen check, so even a frozen sticker shows its controls when
        // touched, and the touch is still consumed.
        stickerView.select();
        if (stickerView.frozen) {
            return true;
        }

        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                stickerView.self.invalidate();
                // Only down events reach the detector.
                this.gestureDetector.onTouchEvent(event);
                stickerView.self.bringToFront();
                stickerView.self.performClick();
                // baseX and baseY hold the finger's offset from the top-left margins; e.g. rawX
                // 500 with leftMargin 200 gives baseX 300, so a later rawX of 520 puts the margin
                // at 220.
                stickerView.baseX = (int) (event.getRawX() - stickerView.layoutParams.leftMargin);
                stickerView.baseY = (int) (event.getRawY() - stickerView.layoutParams.topMargin);
                break;
            case MotionEvent.ACTION_MOVE:
                int i = (int) event.getRawX();
                int j = (int) event.getRawY();

                RelativeLayout parentLayout = (RelativeLayout) stickerView.getParent();
                stickerView.parentLayout = parentLayout;

                // A new margin is kept only if at least a third of the sticker stays inside the
                // parent: with width 300 and parent width 1000, leftMargin must lie strictly
                // between -200 and 900. Each axis is tested on its own, so a rejected X still lets
                // Y move.
                if (i - stickerView.baseX > -(2 * stickerView.self.getWidth() / 3) &&
                        i - stickerView.baseX < parentLayout.getWidth() - stickerView.self.getWidth() / 3) {
                    stickerView.layoutParams.leftMargin = i - stickerView.baseX;
                }

                if (j - stickerView.baseY > -(2 * stickerView.self.getHeight() / 3) &&
                        j - stickerView.baseY < stickerView.parentLayout.getHeight() - stickerView.self.getHeight() / 3) {
                    stickerView.layoutParams.topMargin = j - stickerView.baseY;
                }

                // Large negative right and bottom margins stop the RelativeLayout from shrinking
                // the sticker as it nears the far edges.
                stickerView.layoutParams.rightMargin = -9999999;
                stickerView.layoutParams.bottomMargin = -9999999;
                stickerView.self.setLayoutParams(stickerView.layoutParams);
                break;
            case MotionEvent.ACTION_UP:
                stickerView.clipArtImage.post(new DispatchRunnable2(this.sticker, 6));
                break;
        }

        return true;
    }

    public static final class ClipArtGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public final boolean onDoubleTap(MotionEvent e) {
            return false;
        }
    }
}
