/*
 * Resizes a sticker about its centre while the user drags its scale button. ACTION_DOWN records
 * the raw touch point in baseX and baseY plus the starting size and margins. Each ACTION_MOVE
 * projects the drag onto the sticker's rotated axes, grows width and height by twice each
 * projection and moves the margins back by one projection so the centre stays put. ACTION_DOWN and
 * ACTION_UP post runnables to the image with codes 4 and 6.
 */
package sticker;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import app.dispatch.DispatchRunnable2;

import app.files.SeekThumbRunnable;

public final class ScaleTouchListener implements View.OnTouchListener {
    public final StickerView sticker;

    public ScaleTouchListener(StickerView sticker) {
        this.sticker = sticker;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        StickerView stickerView = this.sticker;
        if (stickerView.frozen) {
            return true;
        }

        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();

        // Re-read on each event so edits land on the params the view currently holds.
        stickerView.layoutParams = (RelativeLayout.LayoutParams) stickerView.self.getLayoutParams();
        int action = event.getAction();

        switch (action) {
            case MotionEvent.ACTION_MOVE:
                // Screen angle of the drag from the start point, kept in 0..360.
                float angle = (float) Math.toDegrees(Math.atan2(rawY - stickerView.baseY, rawX - stickerView.baseX));
                if (angle < 0.0f) angle += 360.0f;

                int distanceX = rawX - stickerView.baseX;
                int distanceY = rawY - stickerView.baseY;

                double distance = Math.sqrt(distanceX * distanceX + distanceY * distanceY);

                // Subtracting the view's rotation expresses the drag in the sticker's own frame.
                // E.g. unrotated, dragging 30 right and 10 down gives projections of about 30 and
                // 10, so width grows by about 60 and height by about 20, and the margins move back
                // by the same projections.
                double cosTheta = Math.cos(Math.toRadians(angle - stickerView.self.getRotation()));
                int projX = (int) (cosTheta * distance);

                double sinTheta = Math.sin(Math.toRadians(angle - stickerView.self.getRotation()));
                int projY = (int) (sinTheta * distance);

                int newWidth = stickerView.baseWidth + 2 * projX;
                int newHeight = stickerView.baseHeight + 2 * projY;

                // Each axis is resized only while it would stay above 80 px, so one axis can stop
                // shrinking while the other keeps changing.
                if (newWidth > 80) {
                    stickerView.layoutParams.width = newWidth;
                    stickerView.layoutParams.leftMargin = stickerView.startLeftMargin - projX;
                    int divisorW = stickerView.widthDivisor;
                    if (divisorW != 0) {
                        // Both operands are ints, so the quotient is a whole number before it is
                        // stored as a float, e.g. 250 / 100 stores 2.0; a zero divisor leaves the
                        // previous factor.
                        stickerView.imageScaleFactorX = stickerView.clipArtImage.getWidth() / divisorW;
                    }
                }

                if (newHeight > 80) {
                    stickerView.layoutParams.height = newHeight;
                    stickerView.layoutParams.topMargin = stickerView.startTopMargin - projY;
                    int divisorH = stickerView.heightDivisor;
                    if (divisorH != 0) {
                        stickerView.imageScaleFactorY = stickerView.clipArtImage.getHeight() / divisorH;
                    }
                }

                stickerView.self.setLayoutParams(stickerView.layoutParams);
                // Fires the sticker's long-click listener after each resize step.
                stickerView.self.performLongClick();
                break;

            case MotionEvent.ACTION_DOWN:
                stickerView.self.invalidate();
                stickerView.baseX = rawX;
                stickerView.baseY = rawY;
                // Size and margins are captured once here so every move is measured from the
                // gesture's start, not from the previous step.
                stickerView.baseWidth = stickerView.self.getWidth();
                stickerView.baseHeight = stickerView.self.getHeight();
                int[] loc = new int[2];
                stickerView.self.getLocationOnScreen(loc);
                RelativeLayout.LayoutParams params = stickerView.layoutParams;
                stickerView.startLeftMargin = params.leftMargin;
                stickerView.startTopMargin = params.topMargin;
                stickerView.clipArtImage.post(new SeekThumbRunnable(this.sticker, 4));
                break;

            case MotionEvent.ACTION_UP:
                stickerView.clipArtImage.post(new DispatchRunnable2(this.sticker, 6));
                break;
        }

        return true;
    }
}
