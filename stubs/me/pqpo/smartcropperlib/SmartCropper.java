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
    // ---- The fork's filters (its native calls), done per pixel in Java. ----

    /** Auto: each colour channel stretched so its darkest 1% becomes 0 and its brightest 1% 255. */
    public static android.graphics.Bitmap filterMagicLogic3(android.graphics.Bitmap src) {
        if (src == null) return null;
        int[] px = filterPixels(src);
        filterStretch(px);
        return filterBitmap(src, px);
    }

    /** Perfect: the Auto stretch, then the colours made 40% more saturated. */
    public static android.graphics.Bitmap filterMagicLogic2(android.graphics.Bitmap src) {
        if (src == null) return null;
        int[] px = filterPixels(src);
        filterStretch(px);
        for (int i = 0; i < px.length; i++) {
            int c = px[i];
            int r = (c >> 16) & 0xff, g = (c >> 8) & 0xff, b = c & 0xff;
            int l = filterLuma(r, g, b);
            px[i] = (c & 0xff000000) | (filterClamp(l + (r - l) * 7 / 5) << 16)
                    | (filterClamp(l + (g - l) * 7 / 5) << 8) | filterClamp(l + (b - l) * 7 / 5);
        }
        return filterBitmap(src, px);
    }

    /**
     * No Shadow: each channel divided by its local background (its mean over a square an eighth of
     * the image wide), so shadows and uneven light turn to white and the ink stays.
     */
    public static android.graphics.Bitmap getMagicLogic(android.graphics.Bitmap src) {
        if (src == null) return null;
        int[] px = filterPixels(src);
        filterRemoveShadow(px, src.getWidth(), src.getHeight());
        return filterBitmap(src, px);
    }

    /** Polish: the shadow-free page in grey, its spread stretched to black..white. */
    public static android.graphics.Bitmap polishImage3(android.graphics.Bitmap src) {
        if (src == null) return null;
        int[] px = filterPixels(src);
        filterRemoveShadow(px, src.getWidth(), src.getHeight());
        filterGrey(px);
        filterStretch(px);
        return filterBitmap(src, px);
    }

    /** Grey: every pixel its luminance (0.299 R + 0.587 G + 0.114 B). */
    public static android.graphics.Bitmap greyImageLogic(android.graphics.Bitmap src) {
        if (src == null) return null;
        int[] px = filterPixels(src);
        filterGrey(px);
        return filterBitmap(src, px);
    }

    /** B&W: adaptive threshold, white where a pixel is above the mean of its 31 px square less 7. */
    public static android.graphics.Bitmap blackAndWhite2(android.graphics.Bitmap src) {
        if (src == null) return null;
        int w = src.getWidth(), h = src.getHeight();
        int[] px = filterPixels(src);
        int[] grey = new int[px.length];
        for (int i = 0; i < px.length; i++) {
            int c = px[i];
            grey[i] = filterLuma((c >> 16) & 0xff, (c >> 8) & 0xff, c & 0xff);
        }
        int[] mean = filterBoxMean(grey, w, h, 15);
        for (int i = 0; i < px.length; i++) {
            px[i] = grey[i] > mean[i] - 7 ? 0xffffffff : 0xff000000;
        }
        return filterBitmap(src, px);
    }

    /** B&W 2: one threshold for the whole page (Otsu's), pixels above it white, the rest black. */
    public static android.graphics.Bitmap blackAndWhite3(android.graphics.Bitmap src) {
        if (src == null) return null;
        int[] px = filterPixels(src);
        int[] hist = new int[256];
        for (int i = 0; i < px.length; i++) {
            int c = px[i];
            int l = filterLuma((c >> 16) & 0xff, (c >> 8) & 0xff, c & 0xff);
            px[i] = l;
            hist[l]++;
        }
        int t = filterOtsu(hist, px.length);
        for (int i = 0; i < px.length; i++) {
            px[i] = px[i] > t ? 0xffffffff : 0xff000000;
        }
        return filterBitmap(src, px);
    }

    private static int[] filterPixels(android.graphics.Bitmap src) {
        int w = src.getWidth(), h = src.getHeight();
        int[] px = new int[w * h];
        src.getPixels(px, 0, w, 0, 0, w, h);
        return px;
    }

    private static android.graphics.Bitmap filterBitmap(android.graphics.Bitmap src, int[] px) {
        int w = src.getWidth(), h = src.getHeight();
        android.graphics.Bitmap out = android.graphics.Bitmap.createBitmap(w, h, android.graphics.Bitmap.Config.ARGB_8888);
        out.setPixels(px, 0, w, 0, 0, w, h);
        return out;
    }

    private static int filterLuma(int r, int g, int b) {
        return (r * 299 + g * 587 + b * 114) / 1000;
    }

    private static int filterClamp(int v) {
        return v < 0 ? 0 : (v > 255 ? 255 : v);
    }

    private static void filterGrey(int[] px) {
        for (int i = 0; i < px.length; i++) {
            int c = px[i];
            int l = filterLuma((c >> 16) & 0xff, (c >> 8) & 0xff, c & 0xff);
            px[i] = (c & 0xff000000) | (l << 16) | (l << 8) | l;
        }
    }

    /** Per channel: the 1st and 99th percentiles are moved to 0 and 255, linearly between. */
    private static void filterStretch(int[] px) {
        int[][] hist = new int[3][256];
        for (int c : px) {
            hist[0][(c >> 16) & 0xff]++;
            hist[1][(c >> 8) & 0xff]++;
            hist[2][c & 0xff]++;
        }
        int cut = px.length / 100;
        int[][] map = new int[3][256];
        for (int ch = 0; ch < 3; ch++) {
            int lo = 0, hi = 255, sum = 0;
            while (lo < 255 && (sum += hist[ch][lo]) <= cut) lo++;
            sum = 0;
            while (hi > 0 && (sum += hist[ch][hi]) <= cut) hi--;
            for (int v = 0; v < 256; v++) {
                map[ch][v] = hi > lo ? filterClamp((v - lo) * 255 / (hi - lo)) : v;
            }
        }
        for (int i = 0; i < px.length; i++) {
            int c = px[i];
            px[i] = (c & 0xff000000) | (map[0][(c >> 16) & 0xff] << 16) | (map[1][(c >> 8) & 0xff] << 8) | map[2][c & 0xff];
        }
    }

    private static void filterRemoveShadow(int[] px, int w, int h) {
        int r = Math.max(1, Math.max(w, h) / 16);
        int[][] ch = new int[3][px.length];
        for (int i = 0; i < px.length; i++) {
            ch[0][i] = (px[i] >> 16) & 0xff;
            ch[1][i] = (px[i] >> 8) & 0xff;
            ch[2][i] = px[i] & 0xff;
        }
        int[] out = new int[px.length];
        for (int i = 0; i < px.length; i++) out[i] = px[i] & 0xff000000;
        for (int k = 0; k < 3; k++) {
            int[] bg = filterBoxMean(ch[k], w, h, r);
            for (int i = 0; i < px.length; i++) {
                int v = bg[i] == 0 ? 255 : filterClamp(ch[k][i] * 255 / bg[i]);
                out[i] |= v << (16 - 8 * k);
            }
        }
        System.arraycopy(out, 0, px, 0, px.length);
    }

    /** The mean of each value's (2r+1)-wide square, the square cut at the image's edges. */
    private static int[] filterBoxMean(int[] v, int w, int h, int r) {
        int[] rows = new int[v.length];
        int[] rowCount = new int[w];
        for (int x = 0; x < w; x++) rowCount[x] = Math.min(w - 1, x + r) - Math.max(0, x - r) + 1;
        for (int y = 0; y < h; y++) {
            int o = y * w, s = 0;
            for (int x = 0; x <= Math.min(w - 1, r); x++) s += v[o + x];
            for (int x = 0; x < w; x++) {
                rows[o + x] = s;
                if (x + r + 1 < w) s += v[o + x + r + 1];
                if (x - r >= 0) s -= v[o + x - r];
            }
        }
        int[] mean = new int[v.length];
        for (int x = 0; x < w; x++) {
            int s = 0;
            for (int y = 0; y <= Math.min(h - 1, r); y++) s += rows[y * w + x];
            for (int y = 0; y < h; y++) {
                int colCount = Math.min(h - 1, y + r) - Math.max(0, y - r) + 1;
                mean[y * w + x] = s / (colCount * rowCount[x]);
                if (y + r + 1 < h) s += rows[(y + r + 1) * w + x];
                if (y - r >= 0) s -= rows[(y - r) * w + x];
            }
        }
        return mean;
    }

    private static int filterOtsu(int[] hist, int total) {
        long sumAll = 0;
        for (int i = 0; i < 256; i++) sumAll += (long) i * hist[i];
        long sumB = 0;
        int wB = 0, best = 0;
        double bestVar = -1;
        for (int t = 0; t < 256; t++) {
            wB += hist[t];
            if (wB == 0) continue;
            int wF = total - wB;
            if (wF == 0) break;
            sumB += (long) t * hist[t];
            double mB = (double) sumB / wB, mF = (double) (sumAll - sumB) / wF;
            double var = (double) wB * wF * (mB - mF) * (mB - mF);
            if (var > bestVar) {
                bestVar = var;
                best = t;
            }
        }
        return best;
    }
}
