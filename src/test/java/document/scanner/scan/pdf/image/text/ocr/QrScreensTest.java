/*
 * Robolectric test that encodes a URL as a QR image and gives its path to QrActivity through the
 * camera.image system property. It checks that the decoded text reaches QrResultActivity and that
 * the copy, share and open buttons each pass the same URL on. The flash button's state is checked
 * on the way.
 */
package document.scanner.scan.pdf.image.text.ocr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import document.scanner.scan.pdf.image.text.R;
import document.scanner.scan.pdf.image.text.activities.QrActivity;
import document.scanner.scan.pdf.image.text.activities.QrResultActivity;

/** A QR code in the camera's frame: decoded, shown, copied, shared, its link opened; the flash toggles. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrScreensTest {
    @After
    public void noFrame() {
        // System properties last for the whole JVM, so the frame path would otherwise reach later
        // tests.
        System.clearProperty("camera.image");
    }

    @Test
    public void aQrCodeIsDecodedCopiedAndItsLinkOpened() throws Exception {
        String url = "https://example.org/scan?id=42";
        // The 300 by 300 matrix becomes a bitmap of the same size: each set module is black and
        // every other pixel white.
        BitMatrix m = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 300; y++)
            for (int x = 0; x < 300; x++) bitmap.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
        File frame = new File(System.getProperty("java.io.tmpdir"), "qr_frame.png");
        try (FileOutputStream out = new FileOutputStream(frame)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.setProperty("camera.image", frame.getAbsolutePath());

        QrActivity scanner = Robolectric.buildActivity(QrActivity.class).setup().get();
        scanner.flashButton.performClick();
        // Flash must read on both in the activity and in its scanner view.
        assertTrue(scanner.isFlashOn() && scanner.getScannerView().getFlash());
        // Runs queued main-thread work before looking for the started result screen.
        shadowOf(Looper.getMainLooper()).idle();
        Intent shown = shadowOf(scanner).getNextStartedActivity();
        assertEquals(QrResultActivity.class.getName(), shown.getComponent().getClassName());

        QrResultActivity result = Robolectric.buildActivity(QrResultActivity.class, shown).setup().get();
        result.findViewById(R.id.btnQrCopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) result.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(url, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        result.findViewById(R.id.btnQrShare).performClick();
        // The started intent holds the share intent in EXTRA_INTENT, as a chooser does, and the
        // URL is its text.
        Intent share = shadowOf(result).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(url, share.getStringExtra(Intent.EXTRA_TEXT));
        result.findViewById(R.id.btnQrOpen).performClick();
        Intent view = shadowOf(result).getNextStartedActivity();
        // Open starts an ACTION_VIEW intent with the URL as its data.
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(url, view.getDataString());
    }
}
