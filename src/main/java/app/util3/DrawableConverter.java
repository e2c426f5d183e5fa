/*
 * Turns a drawable resource into a Bitmap. Bitmap resources are decoded directly, and vector
 * drawables are rasterised onto a new canvas at their intrinsic size. Any other drawable type is
 * rejected.
 */
package app.util3;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;

import document.scanner.scan.pdf.image.text.activities.SignatureActivity;

import androidx.core.content.ContextCompat;

public final class DrawableConverter {

    public static Bitmap getBitmap(final SignatureActivity context, final int drawableId) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);

        if (drawable instanceof BitmapDrawable) {
            // Decodes the resource again, so a new Bitmap is returned rather than the one held by
            // the drawable.
            return BitmapFactory.decodeResource(context.getResources(), drawableId);

        } else if (drawable instanceof VectorDrawable) {
            // Intrinsic width and height set the raster size, and setBounds stretches the vector
            // to fill that canvas exactly.
            Bitmap bitmap = Bitmap.createBitmap(
                    drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight(),
                    Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);

            return bitmap;
        } else {
            // Shape and other drawable types end up here. So does a null drawable, because
            // instanceof is false for null.
            throw new IllegalArgumentException("unsupported drawable type");
        }
    }
}
