/*
 * Drives the camera screen, CameViewActivity, under Robolectric through what happens after a page
 * file is written. In single mode the page goes straight to the crop screen, and in batch mode
 * pages are counted, can be taken back and are handed on together. A CameraX capture lands in the
 * page file, and the flash button cycles a stored mode. Every test shares the ScanSessionHolder
 * singleton and the camera.image system property, so endSession resets both after each one.
 */
package document.scanner.scan.pdf.image.text.capture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.camera.core.ImageCapture;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;

import app.listeners.ImageSavedCallback;
import app.prefs.ScanSessionHolder;
import document.scanner.scan.pdf.image.text.R;
import document.scanner.scan.pdf.image.text.activities.CameViewActivity;
import document.scanner.scan.pdf.image.text.activities.CropingModifiedActivity;
import kotlin.jvm.internal.Ref;

/** What the camera screen does with a page once the camera has written it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CapturedPageTest {
    @After
    public void endSession() {
        // Without this reset a later test would read pages left in the session by an earlier one,
        // for example through get(0) in the single-mode test.
        System.clearProperty("camera.image");
        ScanSessionHolder.getInstance().setCapturedFiles(new ArrayList<>());
    }

    /**
     * Adds the page to the activity's list and reports it through ImageSavedCallback, with a
     * Kotlin Ref and an output URI both naming that file. It then idles the main looper so that
     * work posted by the callback has run before the caller asserts.
     */
    private static void saved(CameViewActivity a, File page) {
        a.getCapturedFiles().add(page);
        Ref.ObjectRef<File> ref = new Ref.ObjectRef<>();
        ref.element = page;
        new ImageSavedCallback(a, ref).onImageSaved(new ImageCapture.OutputFileResults(Uri.fromFile(page)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void singleModePageGoesToTheCropScreen() throws Exception {
        CameViewActivity a = Robolectric.buildActivity(CameViewActivity.class).setup().get();
        a.setSingleMode(true);
        File page = CropScreenTest.pageImage("shot.jpg");
        saved(a, page);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CropingModifiedActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(page, ScanSessionHolder.getInstance().getFiles().get(0));
        // After handing the page over, single mode also closes the camera screen.
        assertTrue(a.isFinishing());
    }

    @Test
    public void batchModeCountsPagesUntilDone() throws Exception {
        CameViewActivity a = Robolectric.buildActivity(CameViewActivity.class).setup().get();
        saved(a, CropScreenTest.pageImage("one.jpg"));
        saved(a, CropScreenTest.pageImage("two.jpg"));
        assertEquals("2", a.imagesCount.getText().toString());
        // The last page can be taken back.
        assertEquals(android.view.View.VISIBLE, a.llDelete.getVisibility());
        // Deleting takes back the second page, so the counter drops from 2 to 1 and done hands
        // exactly that one page to the session.
        a.llDelete.performClick();
        assertEquals("1", a.imagesCount.getText().toString());
        a.findViewById(document.scanner.scan.pdf.image.text.R.id.camera_done).performClick();
        assertEquals(1, ScanSessionHolder.getInstance().getFiles().size());
        assertEquals(CropingModifiedActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /** The camera screen with the camera permission held, once CameraX has bound the camera stand-in. */
    private static CameViewActivity withCamera(File seen) throws Exception {
        System.setProperty("camera.image", seen.getAbsolutePath());
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CameViewActivity a = Robolectric.buildActivity(CameViewActivity.class).setup().get();
        // Polls at most 200 times with 25 ms sleeps, about 5 seconds, and returns the activity
        // even if no camera was bound by then.
        for (int i = 0; i < 200 && a.getCamera() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        return a;
    }

    @Test
    public void aCaptureWritesWhatTheCameraSeesToThePageFile() throws Exception {
        CameViewActivity a = withCamera(CropScreenTest.pageImage("seen.jpg"));
        a.findViewById(R.id.layoutCaptureImage).performClick();
        // Uses the same 5-second bound, waiting until the counter shows the first page.
        for (int i = 0; i < 200 && !"1".contentEquals(a.imagesCount.getText()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertEquals("1", a.imagesCount.getText().toString());
        // CameraX crops the 400x600 frame to the screen's aspect ratio; the page's white stays in the middle.
        Bitmap shot = BitmapFactory.decodeFile(a.getCapturedFiles().get(0).getAbsolutePath());
        assertEquals(400, shot.getWidth());
        assertTrue(shot.getHeight() > 500 && shot.getHeight() <= 600);
        // The OR sets the low four bits of every channel, so any channel of 0xF0 or more reads as
        // 0xFF. For example 0xFFF3F8F1 becomes 0xFFFFFFFF, which lets slight JPEG noise still
        // count as white.
        assertEquals(Color.WHITE, shot.getPixel(200, shot.getHeight() / 2) | 0xFF0F0F0F);
    }

    @Test
    public void flashTurnsOffOnAutoAndIsKept() throws Exception {
        CameViewActivity a = withCamera(CropScreenTest.pageImage("flash.jpg"));
        // Flash is declared available only after the activity was built, but before the first
        // click.
        shadowOf(a.getPackageManager()).setSystemFeature("android.hardware.camera.flash", true);
        android.content.SharedPreferences prefs = app.prefs.AppPreferences.getInstance(a).prefs;
        int[] seen = new int[3];
        for (int i = 0; i < 3; i++) {
            a.getFlashButton().performClick();
            // Reading right after each click shows the mode is stored at once; -1 would mean
            // nothing was written.
            seen[i] = prefs.getInt("SET_FLASH_MODE", -1);
        }
        // Three clicks step the stored mode through 1 and 2 and then wrap back to 0.
        org.junit.Assert.assertArrayEquals(new int[]{1, 2, 0}, seen);
    }
}
