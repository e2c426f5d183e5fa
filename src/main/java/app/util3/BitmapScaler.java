/*
 * Scales a bitmap to a given width with filtering, keeping its aspect ratio; for example, 300x200
 * at width 150 gives 150x100.
 */
package app.util3;

import android.graphics.Bitmap;

public final class BitmapScaler {

    public static Bitmap scaleToWidth(Bitmap bitmap, int targetWidth) {
        System.gc();
        float ratio = (float) targetWidth / bitmap.getWidth();

        return Bitmap.createScaledBitmap(
                bitmap,
                targetWidth,
                (int) (bitmap.getHeight() * ratio),
                true);
    }
}
