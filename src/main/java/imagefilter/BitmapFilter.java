/*
 * Single-method contract for a bitmap-to-bitmap transform, chained in order by FilterGroup.
 */
package imagefilter;

import android.graphics.Bitmap;

public interface BitmapFilter {
    Bitmap apply(Bitmap bitmap);
}
