/*
 * Removes a sticker from its parent when its delete button is clicked, unless the sticker is
 * frozen, then reports the position it was built with to the sticker's delete listener.
 */
package sticker;

import android.view.View;
import android.widget.RelativeLayout;

public final class DeleteClickListener implements View.OnClickListener {
    public final StickerView sticker;
    public final int position;

    public DeleteClickListener(StickerView sticker, int position) {
        this.sticker = sticker;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        StickerView stickerView = this.sticker;
        if (!stickerView.frozen) {
            RelativeLayout parentLayout = (RelativeLayout) stickerView.getParent();
            stickerView.parentLayout = parentLayout;
            // The parent is clicked before the sticker is detached, while it is still a child.
            parentLayout.performClick();
            stickerView.parentLayout.removeView(stickerView.self);
            StickerView.OnDeleteListener deleteListener = stickerView.deleteListener;
            if (deleteListener != null) {
                // The position is the stickerCode passed to the StickerView constructor.
                deleteListener.onDelete(this.position);
            }
        }
    }
}
