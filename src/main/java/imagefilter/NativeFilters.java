/*
 * Adjusts brightness or contrast by copying a bitmap's pixels into an int array and letting the
 * native processor change that array in place. The result is written into a mutable copy of the
 * bitmap, so the input bitmap is only read.
 */
package imagefilter;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.NativeImageProcessor;

public final class NativeFilters {
    public static Bitmap applyBrightness(Bitmap bitmap, int bright) {
        int nid = bitmap.getWidth();
        int ned = bitmap.getHeight();
        // Holds one int per pixel, so a 100 by 50 bitmap gives 5000 entries. The stride equals the
        // width, so rows are packed back to back.
        int[] pixels = new int[nid * ned];
        bitmap.getPixels(pixels, 0, nid, 0, 0, nid, ned);
        NativeImageProcessor.doBrightness(pixels, bright, nid, ned);
        // The copy keeps the source config and is mutable, which setPixels requires.
        Bitmap newBitmap = bitmap.copy(bitmap.getConfig(), true);
        newBitmap.setPixels(pixels, 0, nid, 0, 0, nid, ned);
        return newBitmap;
    }

    public static Bitmap applyContrast(Bitmap bitmap, float contrast) {
        int nid = bitmap.getWidth();
        int ned = bitmap.getHeight();
        int[] pixels = new int[nid * ned];
        bitmap.getPixels(pixels, 0, nid, 0, 0, nid, ned);
        NativeImageProcessor.doContrast(pixels, contrast, nid, ned);
        Bitmap newBitmap = bitmap.copy(bitmap.getConfig(), true);
        newBitmap.setPixels(pixels, 0, nid, 0, 0, nid, ned);
        return newBitmap;
    }
}
