// Stand-in for SmartCropper's native edge detector and filters (its .so and model can't be had here): the same work done in Java.
package me.pqpo.smartcropperlib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;

public final class SmartCropper {
    private static volatile boolean detectorBuilt;
    /** Longest side of the copy the corners are searched on. */
    private static final int DETECT_SIZE = 300;

    private SmartCropper() {
    }

    /** Prepares the edge detector; the Java detector needs no model file, so it is ready at once. */
    public static void buildImageDetector(Context context) {
        detectorBuilt = context != null;
    }

    static boolean isDetectorBuilt() {
        return detectorBuilt;
    }

    /**
     * Finds the document's four corners (top-left, top-right, bottom-right, bottom-left) in image
     * pixels: the pixels brighter than the Otsu threshold of the grey image are the page, and its
     * corners are the extreme points of x+y and x-y. With no page found, the image's own corners.
     */
    public static Point[] scan(Bitmap src) {
        if (src == null) {
            throw new IllegalArgumentException("srcBmp cannot be null");
        }
        int w = src.getWidth();
        int h = src.getHeight();
        float s = Math.min(1f, DETECT_SIZE / (float) Math.max(w, h));
        int sw = Math.max(1, Math.round(w * s));
        int sh = Math.max(1, Math.round(h * s));
        Bitmap small = Bitmap.createScaledBitmap(src, sw, sh, true);
        int[] px = new int[sw * sh];
        small.getPixels(px, 0, sw, 0, 0, sw, sh);
        if (small != src) small.recycle();
        int[] grey = new int[px.length];
        int[] hist = new int[256];
        for (int i = 0; i < px.length; i++) {
            int c = px[i];
            int g = (((c >> 16) & 0xff) * 299 + ((c >> 8) & 0xff) * 587 + (c & 0xff) * 114) / 1000;
            grey[i] = g;
            hist[g]++;
        }
        int t = otsu(hist, px.length);
        int tl = -1, tr = -1, br = -1, bl = -1;
        int minSum = Integer.MAX_VALUE, maxSum = Integer.MIN_VALUE, minDiff = Integer.MAX_VALUE, maxDiff = Integer.MIN_VALUE;
        int count = 0;
        for (int y = 0; y < sh; y++) {
            for (int x = 0; x < sw; x++) {
                int i = y * sw + x;
                if (grey[i] <= t) continue;
                count++;
                int sum = x + y, diff = x - y;
                if (sum < minSum) { minSum = sum; tl = i; }
                if (sum > maxSum) { maxSum = sum; br = i; }
                if (diff > maxDiff) { maxDiff = diff; tr = i; }
                if (diff < minDiff) { minDiff = diff; bl = i; }
            }
        }
        if (count < px.length / 50 || count == px.length) {
            return new Point[]{new Point(0, 0), new Point(w, 0), new Point(w, h), new Point(0, h)};
        }
        return new Point[]{toImage(tl, sw, w, h, sw, sh), toImage(tr, sw, w, h, sw, sh),
                toImage(br, sw, w, h, sw, sh), toImage(bl, sw, w, h, sw, sh)};
    }

    private static Point toImage(int i, int stride, int w, int h, int sw, int sh) {
        int x = i % stride, y = i / stride;
        return new Point(Math.min(w, Math.round((x + 0.5f) * w / sw)), Math.min(h, Math.round((y + 0.5f) * h / sh)));
    }

    private static int otsu(int[] hist, int total) {
        long sumAll = 0;
        for (int i = 0; i < 256; i++) sumAll += (long) i * hist[i];
        long sumB = 0;
        int wB = 0, best = 127;
        double max = -1;
        for (int i = 0; i < 256; i++) {
            wB += hist[i];
            if (wB == 0) continue;
            int wF = total - wB;
            if (wF == 0) break;
            sumB += (long) i * hist[i];
            double mB = sumB / (double) wB, mF = (sumAll - sumB) / (double) wF;
            double between = (double) wB * wF * (mB - mF) * (mB - mF);
            if (between > max) { max = between; best = i; }
        }
        return best;
    }

    /**
     * Cuts the quadrilateral (top-left, top-right, bottom-right, bottom-left) out of the image and
     * straightens it: the result is as wide as its longer top/bottom edge and as high as its
     * longer left/right edge.
     */
    public static Bitmap crop(Bitmap src, Point[] points) {
        if (src == null || points == null || points.length != 4) {
            throw new IllegalArgumentException("srcBmp and 4 cropPoints are required");
        }
        Point lt = points[0], rt = points[1], rb = points[2], lb = points[3];
        int cw = (int) Math.max(dist(lt, rt), dist(lb, rb));
        int ch = (int) Math.max(dist(lt, lb), dist(rt, rb));
        if (cw <= 0 || ch <= 0) return null;
        Bitmap out = Bitmap.createBitmap(cw, ch, Bitmap.Config.ARGB_8888);
        Matrix m = new Matrix();
        float[] from = {lt.x, lt.y, rt.x, rt.y, rb.x, rb.y, lb.x, lb.y};
        float[] to = {0, 0, cw, 0, cw, ch, 0, ch};
        if (!m.setPolyToPoly(from, 0, to, 0, 4)) return null;
        new Canvas(out).drawBitmap(src, m, new Paint(Paint.FILTER_BITMAP_FLAG));
        return out;
    }

    private static double dist(Point a, Point b) {
        return Math.hypot(a.x - b.x, a.y - b.y);
    }
}
