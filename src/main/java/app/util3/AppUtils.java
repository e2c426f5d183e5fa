/*
 * Static Android helpers used across the app: resizing and saving bitmaps, copying a stream to a
 * file, hiding the soft keyboard, checking connectivity and requesting ad consent. The methods are
 * independent of one another and share no state. The only exception is saveBitmapAsPng, which
 * locks on the class.
 */
package app.util3;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class AppUtils {

    /**
     * Stretches the bitmap to exactly targetWidth x targetHeight without keeping its aspect ratio.
     * The matrix scales about the target's centre, and the source is drawn centred on that point.
     * For example, a 200x100 source resized to 100x100 gets scales 0.5 and 1.0 with pivot (50,50)
     * and is drawn at (-50,0), so after scaling it spans x 0..100 and y 0..100.
     */
    public static Bitmap resizeBitmap(Bitmap bitmap, int targetWidth, int targetHeight) {
        Bitmap bitmap2 = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
        float width = targetWidth / (float) bitmap.getWidth();
        float height = targetHeight / (float) bitmap.getHeight();
        float f3 = 2;
        float f4 = targetWidth / f3;
        float f5 = targetHeight / f3;
        Matrix matrix = new Matrix();
        matrix.setScale(width, height, f4, f5);
        Canvas canvas = new Canvas(bitmap2);
        canvas.setMatrix(matrix);
        // Integer halving truncates for odd source sizes. Paint flag 2 is FILTER_BITMAP_FLAG,
        // which smooths the scaled pixels.
        canvas.drawBitmap(bitmap, f4 - (bitmap.getWidth() / 2), f5 - (bitmap.getHeight() / 2), new Paint(2));
        return bitmap2;
    }

    /**
     * Creates or overwrites the output file and copies the stream into it in 1 KB chunks.
     * Try-with-resources closes both streams even when reading or writing throws.
     */
    public static void copyStream(InputStream inputStream, File output) throws IOException {
        try (InputStream is = inputStream; OutputStream os = new FileOutputStream(output)) {
            int length;
            byte[] buffer = new byte[1024];

            // The loop ends when read returns -1 at end of stream, or 0.
            while ((length = inputStream.read(buffer)) > 0) {
                os.write(buffer, 0, length);
            }
        }
    }

    public static void hideKeyboard(Context context, EditText et) {
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(et.getWindowToken(), 0);
    }

    /**
     * Returns true only when an active network exists and its type is Wi-Fi or mobile; any other
     * type gives false.
     */
    public static boolean hasNetworkConnection(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();

        boolean isConnected = false;
        if (null != activeNetwork) {
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI)
                isConnected = true;

            else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE)
                isConnected = true;
        }
        return isConnected;
    }

    /**
     * Static synchronized, so saves from different threads run one at a time. The PNG encoder is
     * lossless and ignores quality. Any failure is printed and then rethrown to the caller.
     */
    public static synchronized void saveBitmapAsPng(Bitmap bitmap, File file, int quality) throws IOException {
        try {
            OutputStream fOut = new FileOutputStream(file);
            boolean written = bitmap.compress(Bitmap.CompressFormat.PNG, quality, fOut);
            fOut.flush();
            fOut.close();
            // compress returns false when encoding fails, and this turns that result into an
            // IOException.
            if (!written) {
                throw new IOException("PNG could not be written to " + file);
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Asks for ad consent: updates the consent information, shows the consent form when one is
     * required, and runs onDone when that ends, whether it succeeded or failed.
     */
    public static void requestConsent(Activity activity, Runnable onDone) {
        // Uses default request parameters. The error passed to either failure callback is dropped,
        // so onDone cannot tell success from failure.
        UserMessagingPlatform.getConsentInformation(activity).requestConsentInfoUpdate(activity,
                new ConsentRequestParameters.Builder().build(),
                () -> UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, formError -> onDone.run()),
                formError -> onDone.run());
    }
}
