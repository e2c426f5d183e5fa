/*
 * Click handler with no effect; registering it makes the sticker clickable.
 */
package sticker;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        int state = StickerView.DEFAULT_STATE;
    }
}
