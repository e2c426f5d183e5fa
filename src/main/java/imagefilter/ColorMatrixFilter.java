package imagefilter;

import android.graphics.Bitmap;

/**
 * A list filter's step: each pixel's red, green and blue become the rows of a 3x4 matrix applied to
 * (r, g, b, 1), kept within 0..255; alpha stays.
 */
public final class ColorMatrixFilter implements BitmapFilter {
    private final float[] matrix;

    public ColorMatrixFilter(float[] matrix) {
        this.matrix = matrix;
    }

    @Override
    public Bitmap apply(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] px = new int[w * h];
        bitmap.getPixels(px, 0, w, 0, 0, w, h);
        float[] m = matrix;
        for (int i = 0; i < px.length; i++) {
            int c = px[i];
            int r = (c >> 16) & 0xff, g = (c >> 8) & 0xff, b = c & 0xff;
            px[i] = (c & 0xff000000)
                    | (clamp(m[0] * r + m[1] * g + m[2] * b + m[3]) << 16)
                    | (clamp(m[4] * r + m[5] * g + m[6] * b + m[7]) << 8)
                    | clamp(m[8] * r + m[9] * g + m[10] * b + m[11]);
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(px, 0, w, 0, 0, w, h);
        return out;
    }

    private static int clamp(float v) {
        return v < 0 ? 0 : (v > 255 ? 255 : Math.round(v));
    }
}
