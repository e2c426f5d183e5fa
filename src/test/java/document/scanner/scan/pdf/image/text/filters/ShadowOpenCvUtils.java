package document.scanner.scan.pdf.image.text.filters;

import android.graphics.Bitmap;

import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's part of OpenCV's bitmap bridge: org.opencv.android.Utils' natives are built only into
 * the Android libopencv_java, so here the ARGB_8888 pixels are copied to and from an RGBA Mat in
 * Java (1, 3 or 4 channels back, as the native one takes them).
 */
@Implements(org.opencv.android.Utils.class)
public class ShadowOpenCvUtils {

    @Implementation
    protected static void bitmapToMat(Bitmap bitmap, Mat mat, boolean unPremultiplyAlpha) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] px = new int[w * h];
        bitmap.getPixels(px, 0, w, 0, 0, w, h);
        byte[] rgba = new byte[px.length * 4];
        for (int i = 0; i < px.length; i++) {
            rgba[4 * i] = (byte) (px[i] >> 16);
            rgba[4 * i + 1] = (byte) (px[i] >> 8);
            rgba[4 * i + 2] = (byte) px[i];
            rgba[4 * i + 3] = (byte) (px[i] >>> 24);
        }
        mat.create(h, w, CvType.CV_8UC4);
        mat.put(0, 0, rgba);
    }

    @Implementation
    protected static void matToBitmap(Mat mat, Bitmap bitmap, boolean premultiplyAlpha) {
        int w = mat.cols(), h = mat.rows(), n = mat.channels();
        byte[] data = new byte[w * h * n];
        mat.get(0, 0, data);
        int[] px = new int[w * h];
        for (int i = 0; i < px.length; i++) {
            int r = data[n * i] & 0xff;
            int g = n == 1 ? r : data[n * i + 1] & 0xff;
            int b = n == 1 ? r : data[n * i + 2] & 0xff;
            int a = n == 4 ? data[n * i + 3] & 0xff : 0xff;
            px[i] = a << 24 | r << 16 | g << 8 | b;
        }
        bitmap.setPixels(px, 0, w, 0, 0, w, h);
    }
}
