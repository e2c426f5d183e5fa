/*
 * Drags a sticker while the user presses its move button, using the same steps as the clip-art
 * listener. It selects the sticker, skips frozen ones, records the finger-to-margin offset on
 * ACTION_DOWN, moves within bounds on ACTION_MOVE and posts a DispatchRunnable2 with code 6 on
 * ACTION_UP. The offset lives in the sticker's shared baseX and baseY, which the rotate and scale
 * gestures overwrite on their own ACTION_DOWN, so a move must begin with a down on this button.
 */
package sticker;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import app.dispatch.DispatchRunnable2;

public final class ImageMoveTouchListener implements View.OnTouchListener {
    public final StickerView sticker;
    public final GestureDetector gestureDetector;

    public ImageMoveTouchListener(StickerView sticker) {
        this.sticker = sticker;
        gestureDetector = new GestureDetector(
                sticker.context,
                new ImageMoveGestureListener()
        );
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        StickerView stickerView = this.sticker;
        stickerView.select();
        if (stickerView.frozen) {
            return true;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                stickerView.self.invalidate();
                this.gestureDetector.onTouchEvent(event);
                stickerView.self.bringToFront();
                stickerView.self.performClick();
                // Offset from the margins, e.g. rawY 400 with topMargin 100 gives baseY 300.
                stickerView.baseX = (int) (event.getRawX() - stickerView.layoutParams.leftMargin);
                stickerView.baseY = (int) (event.getRawY() - stickerView.layoutParams.topMargin);
                break;
            case MotionEvent.ACTION_MOVE:
                int i = (int) event.getRawX();
                int j = (int) event.getRawY();
                stickerView.parentLayout = (RelativeLayout) stickerView.getParent();
                // A margin is accepted only while more than a third of the sticker stays in the
                // parent; e.g. height 150 in a 900-high parent allows topMargin strictly between
                // -100 and 850. Each axis is checked separately.
                if (i - stickerView.baseX > -(2 * stickerView.self.getWidth() / 3) &&
                        i - stickerView.baseX < stickerView.parentLayout.getWidth() - stickerView.self.getWidth() / 3) {
                    stickerView.layoutParams.leftMargin = i - stickerView.baseX;
                }
                if (j - stickerView.baseY > -(2 * stickerView.self.getHeight() / 3) &&
                        j - stickerView.baseY < stickerView.parentLayout.getHeight() - stickerView.self.getHeight() / 3) {
                    stickerView.layoutParams.topMargin = j - stickerView.baseY;
                }
                // Large negative right and bottom margins keep the parent from shrinking the
                // sticker near its far edges.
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

    /**
     * onTouch passes this detector only ACTION_DOWN events, and onDoubleTap returns false.
     */
    public static final class ImageMoveGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public final boolean onDoubleTap(MotionEvent e) {
            return false;
        }
    }
}
