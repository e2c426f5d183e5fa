// Stand-in for the photo-filter library's native processor (libNativeImageProcessor.so can't be had): the same per-pixel work in Java, on the pixel array in place.
package com.zomato.photofilters.imageprocessors;

public final class NativeImageProcessor {
    private NativeImageProcessor() {
    }

    /** Adds {@code value} to the red, green and blue of every pixel, kept within 0..255. */
    public static int[] doBrightness(int[] pixels, int value, int width, int height) {
        int n = Math.min(pixels.length, width * height);
        for (int i = 0; i < n; i++) {
            int c = pixels[i];
            pixels[i] = (c & 0xff000000) | (clamp(((c >> 16) & 0xff) + value) << 16)
                    | (clamp(((c >> 8) & 0xff) + value) << 8) | clamp((c & 0xff) + value);
        }
        return pixels;
    }

    /** Scales each channel's distance from mid-grey (128) by {@code value}: above 1 widens the spread, below narrows it. */
    public static int[] doContrast(int[] pixels, float value, int width, int height) {
        int n = Math.min(pixels.length, width * height);
        for (int i = 0; i < n; i++) {
            int c = pixels[i];
            pixels[i] = (c & 0xff000000) | (contrast((c >> 16) & 0xff, value) << 16)
                    | (contrast((c >> 8) & 0xff, value) << 8) | contrast(c & 0xff, value);
        }
        return pixels;
    }

    private static int contrast(int v, float value) {
        return clamp(Math.round((v - 128) * value + 128));
    }

    private static int clamp(int v) {
        return v < 0 ? 0 : (v > 255 ? 255 : v);
    }
}
