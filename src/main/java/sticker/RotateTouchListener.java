/*
 * Rotates a sticker around its centre while the user drags its rotate button. ACTION_DOWN saves
 * the current rotation, the centre in parent coordinates as pivotX and pivotY, and the vector from
 * that centre to the finger in baseX and baseY with Y pointing up. ACTION_MOVE turns the angle
 * between that starting vector and the current one into degrees added to the saved rotation.
 * Frozen stickers skip this but still consume the touch.
 */
package sticker;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

public final class RotateTouchListener implements View.OnTouchListener {
    public final StickerView sticker;

    public RotateTouchListener(StickerView sticker) {
        this.sticker = sticker;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        StickerView stickerView = this.sticker;
        if (stickerView.frozen) {
            return true;
        }

        // Refreshes the cached params so the centre uses the sticker's current margins.
        stickerView.layoutParams = (RelativeLayout.LayoutParams) stickerView.self.getLayoutParams();
        RelativeLayout relativeLayout = (RelativeLayout) stickerView.getParent();
        stickerView.parentLayout = relativeLayout;

        int[] loc = new int[2];
        relativeLayout.getLocationOnScreen(loc);
        // Raw screen coordinates minus the parent's screen position give coordinates in the
        // parent, the same space as the margins.
        int relativeX = (int) event.getRawX() - loc[0];
        int relativeY = (int) event.getRawY() - loc[1];

        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
                stickerView.self.invalidate();
                stickerView.rotation = stickerView.self.getRotation();
                int leftMargin = stickerView.layoutParams.leftMargin;
                int newPivotX = stickerView.getWidth() / 2;
                stickerView.pivotX = newPivotX + leftMargin;
                int topMargin = stickerView.layoutParams.topMargin;
                int newPivotY = stickerView.getHeight() / 2;
                stickerView.pivotY = newPivotY + topMargin;
                int baseAngle = relativeX - stickerView.pivotX;
                stickerView.baseX = baseAngle;
                baseAngle = stickerView.pivotY - relativeY;
                stickerView.baseY = baseAngle;
        } else if (action == MotionEvent.ACTION_MOVE) {
                // atan2 measures counter-clockwise with Y up while setRotation turns clockwise,
                // hence start minus current. E.g. start vector (100, 0) gives 0, and dragging
                // straight below the centre gives -90, so the sticker turns 90 degrees clockwise.
                double theta1 = Math.toDegrees(Math.atan2(stickerView.baseY, stickerView.baseX));
                double theta2 = Math.toDegrees(Math.atan2(stickerView.pivotY - relativeY, relativeX - stickerView.pivotX));
            int param = (int) (theta1 - theta2);

            // Negative differences are lifted by 360 before the saved rotation is added.
            int normalizedParam = param < 0 ? param + 360 : param;

            float finalParam = (stickerView.rotation + normalizedParam) % 360.0F;
            stickerView.self.setRotation(finalParam);
        }

        return true;
    }
}
