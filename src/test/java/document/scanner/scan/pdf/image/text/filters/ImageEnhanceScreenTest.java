/*
 * Robolectric tests for the enhance screen. open() places a generated 40x40 page in
 * ScannerConstants.selectedImageBitmap and builds the activity with "GROUP_ID" -1 and, when one is
 * given, a scan type. ShadowOpenCvUtils does the bitmap-to-Mat copies on the host so the OpenCV
 * filters can run. Tests poll a local waitFor until the filtered bitmap lands in
 * selectedImageBitmapTemp or the activity finishes after saving, then check pixels or database
 * rows. tearDown clears the static bitmaps and scan type, because they are static and would
 * otherwise carry into the next test.
 */
package document.scanner.scan.pdf.image.text.filters;

import static document.scanner.scan.pdf.image.text.AppState.onDb;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import document.scanner.scan.pdf.image.text.AppState;
import document.scanner.scan.pdf.image.text.R;
import document.scanner.scan.pdf.image.text.activities.ImageEnhanceActivity2;
import document.scanner.scan.pdf.image.text.database.AppDatabase;
import document.scanner.scan.pdf.image.text.database.FilesTable;
import document.scanner.scan.pdf.image.text.database.GroupTable;
import scanner.common.constants.ScannerConstants;

/** The enhance screen opened from its intent on a generated page, its filters run through OpenCV. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowOpenCvUtils.class, instrumentedPackages = "org.opencv.android")
public class ImageEnhanceScreenTest {
    /**
     * Same colours as the filters test: INK 30 grey, LIT 220/220/210, SHADOW 150/150/140.
     */
    private static final int INK = 0xff1e1e1e, LIT = 0xffdcdcd2, SHADOW = 0xff96968c;
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() throws Exception {
        AppState.reset();
        // Static fields outlive the activity, so both bitmaps are cleared here.
        ScannerConstants.selectedImageBitmap = null;
        ScannerConstants.selectedImageBitmapTemp = null;
        ImageEnhanceActivity2.Companion.setScanType("");
    }

    /** A 40x40 page: lit left half, shadowed right half, a dark ink line across rows 18..21. */
    private static Bitmap page() {
        Bitmap b = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 40; y++) {
            for (int x = 0; x < 40; x++) {
                // The ink rows 18 to 21 cross both halves because the row test comes first.
                b.setPixel(x, y, y >= 18 && y < 22 ? INK : (x < 20 ? LIT : SHADOW));
            }
        }
        return b;
    }

    private ImageEnhanceActivity2 open(String scanType) {
        // The page must be in the static field before the activity is built.
        ScannerConstants.selectedImageBitmap = page();
        Intent intent = new Intent(app, ImageEnhanceActivity2.class).putExtra("GROUP_ID", -1);
        // A null scan type leaves the extra out entirely.
        if (scanType != null) intent.putExtra("SCAN_TYPE_SELECTED_INTENT", scanType);
        return Robolectric.buildActivity(ImageEnhanceActivity2.class, intent).setup().get();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Allows 20 seconds in total. Each pass advances the main looper by 50 ms and sleeps 5 ms
        // so background threads can post their results.
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(5);
        }
    }

    @Test
    public void polishFromTheIntentTurnsThePageBlackAndWhite() throws Exception {
        open("Polish");
        // Keeping the original reference lets the wait detect the moment a new bitmap object
        // replaces it.
        Bitmap original = ScannerConstants.selectedImageBitmap;
        waitFor(() -> ScannerConstants.selectedImageBitmapTemp != original);
        Bitmap out = ScannerConstants.selectedImageBitmapTemp;
        assertEquals(40, out.getWidth());
        for (int y = 0; y < 40; y++) {
            for (int x = 0; x < 40; x++) {
                int c = out.getPixel(x, y);
                // The hex string of a failing pixel becomes the assertion message.
                assertTrue(Integer.toHexString(c), c == 0xff000000 || c == 0xffffffff);
            }
        }
        // The ink row turns black. Both the lit pixel (5,5) and the shadowed pixel (34,34) turn
        // white.
        assertEquals(0xff000000, out.getPixel(5, 19));
        assertEquals(0xffffffff, out.getPixel(5, 5));
        assertEquals(0xffffffff, out.getPixel(34, 34));
    }

    @Test
    public void saveWritesThePageAsANewDocument() throws Exception {
        // No scan type, so saving stores the page as generated.
        ImageEnhanceActivity2 activity = open(null);
        activity.findViewById(R.id.ivSaveImage).performClick();
        // The activity finishes once saving is done, which marks the rows as written.
        waitFor(activity::isFinishing);
        AppDatabase db = AppDatabase.getInstance(app);
        List<GroupTable> groups = onDb(() -> db.groupDao().getAllGroups());
        // Exactly one group with one page. The page's path doubles as the group's cover path.
        assertEquals(1, groups.size());
        List<FilesTable> pages = onDb(() -> db.filesDao().findByGroupId(groups.get(0).getGroupId()));
        assertEquals(1, pages.size());
        Bitmap saved = BitmapFactory.decodeFile(pages.get(0).filePath);
        assertEquals(40, saved.getWidth());
        assertEquals(groups.get(0).getGroupPhotoPath(), pages.get(0).filePath);
    }
}
