/*
 * Runs the scan session's crop screen under Robolectric with native graphics, so that bitmaps are
 * really drawn, encoded and decoded. Each test writes a synthetic page image to the cache
 * directory, puts it into the process-wide ScanSessionHolder as the captured files, builds the
 * activity and waits until its crop view reports corner points. The tests then click controls and
 * check one of four results: the detected corners, the written crop and its stored turn, the page
 * counter, or the result intent after a delete. Because the holder outlives each activity, the
 * @After method empties its captured files and files list so that one test's pages never reach the
 * next.
 */
package document.scanner.scan.pdf.image.text.capture;

import static document.scanner.scan.pdf.image.text.AppState.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Looper;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.prefs.ScanSessionHolder;
import document.scanner.scan.pdf.image.text.R;
import document.scanner.scan.pdf.image.text.activities.CropingModifiedActivity;
import document.scanner.scan.pdf.image.text.activities.FiltersModifyActivity;
import document.scanner.scan.pdf.image.text.database.FilesTable;

/** The crop screen on pages of a scan session: corners found, crop written, pages deleted. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropScreenTest {
    /** A white page with corners (60,80) (340,80) (340,520) (60,520) on a dark 400x600 image. */
    static File pageImage(String name) throws Exception {
        // The dark fill and the white rectangle give a high-contrast page edge at exactly the
        // drawn coordinates, and cornersFoundNearThePageCorners measures the detected corners
        // against those coordinates.
        Bitmap b = Bitmap.createBitmap(400, 600, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        c.drawColor(Color.rgb(30, 30, 30));
        Paint p = new Paint();
        p.setColor(Color.WHITE);
        c.drawRect(60, 80, 340, 520, p);
        // Tests reuse names such as page.jpg, so each call overwrites the earlier file in the
        // cache directory.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // JPEG at quality 95 is lossy and slightly softens the page edges, so the corner and
            // size checks allow a few pixels of slack.
            b.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return f;
    }

    private static CropingModifiedActivity startCrop(File... pages) throws InterruptedException {
        List<File> files = new ArrayList<>();
        for (File f : pages) files.add(f);
        // The intent built below carries no extras, so the activity can only get its pages from
        // the holder. They must therefore be set before setup() runs.
        ScanSessionHolder.getInstance().setCapturedFiles(files);
        ActivityController<CropingModifiedActivity> c = Robolectric.buildActivity(CropingModifiedActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CropingModifiedActivity.class)).setup();
        CropingModifiedActivity a = c.get();
        // getCropPoints stays null until corner detection finishes off the main thread, so the
        // test polls with waitFor before reading any points.
        waitFor(() -> a.iv_crop.getCropPoints() != null);
        return a;
    }


    @After
    public void endSession() {
        ScanSessionHolder.getInstance().setCapturedFiles(new ArrayList<>());
        ScanSessionHolder.getInstance().setFilesList(null);
    }

    @Test
    public void cornersFoundNearThePageCorners() throws Exception {
        CropingModifiedActivity a = startCrop(pageImage("page.jpg"));
        Point[] p = a.iv_crop.getCropPoints();
        // Expected corners in the order top-left, top-right, bottom-right, bottom-left, taken
        // straight from the rectangle drawn in pageImage.
        int[][] want = {{60, 80}, {340, 80}, {340, 520}, {60, 520}};
        for (int i = 0; i < 4; i++) {
            // Each corner may be off by up to 8 pixels on each axis. The message names the failing
            // index and the point that was actually found.
            assertTrue("corner " + i + " " + p[i], Math.abs(p[i].x - want[i][0]) <= 8 && Math.abs(p[i].y - want[i][1]) <= 8);
        }
        // The counter reads as current page over total page count, here the single page.
        assertEquals("1 / 1", ((TextView) a.findViewById(R.id.tv_textcount)).getText().toString());
    }

    @Test
    public void finishWritesTheCropTurnedAndGoesToFilters() throws Exception {
        CropingModifiedActivity a = startCrop(pageImage("page.jpg"));
        // Rotate is clicked before Next. On a one-page session, Next writes the crop and finishes
        // instead of advancing.
        a.findViewById(R.id.crop_rotate).performClick();
        a.findViewById(R.id.crop_next).performClick();
        waitFor(a::isFinishing);
        ArrayList<FilesTable> pages = ScanSessionHolder.getInstance().getFilesList();
        assertEquals(1, pages.size());
        BitmapFactory.Options o = new BitmapFactory.Options();
        // inJustDecodeBounds fills only outWidth and outHeight, without decoding the pixels.
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pages.get(0).filePath, o);
        // The rectangle is 340-60 = 280 wide and 520-80 = 440 tall. Even after the rotate click
        // the file keeps this unturned shape, within 12 pixels, while the turn is stored on the
        // row as 90 degrees, as checked below.
        assertTrue("width " + o.outWidth, Math.abs(o.outWidth - 280) <= 12);
        assertTrue("height " + o.outHeight, Math.abs(o.outHeight - 440) <= 12);
        assertEquals(90, pages.get(0).getRouteAngle());
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(FiltersModifyActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void nextPageKeepsTheFirstCropAndShowsTheSecond() throws Exception {
        CropingModifiedActivity a = startCrop(pageImage("one.jpg"), pageImage("two.jpg"));
        // With two captured pages, Next keeps the first page's crop and moves on to the second
        // instead of finishing.
        a.findViewById(R.id.crop_next).performClick();
        // Both conditions are needed: the position changes before the first crop has finished
        // writing, and the hidden progress bar marks that the write is done.
        waitFor(() -> a.currentPosition == 1 && a.findViewById(R.id.crop_progress).getVisibility() != android.view.View.VISIBLE);
        assertEquals("2 / 2", ((TextView) a.findViewById(R.id.tv_textcount)).getText().toString());
        assertNotNull(a.filesList.get(0).filePath);
        // The first page's crop must already exist on disk while the second page is on screen.
        assertTrue(new File(a.filesList.get(0).filePath).exists());
    }

    @Test
    public void deletingTheLastPageEndsWithDeleteResult() throws Exception {
        CropingModifiedActivity a = startCrop(pageImage("page.jpg"));
        // Delete first opens a confirmation dialog; the page is removed only after its positive
        // button is clicked.
        a.findViewById(R.id.delet_image).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work posted by the dialog click, including the finish
        // and the setting of the result.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // The result intent carries the string extra Delete_image_from_crop, which is expected to
        // be "0" once the only page is gone.
        assertEquals("0", shadowOf(a).getResultIntent().getStringExtra("Delete_image_from_crop"));
        assertFalse(a.filesList.size() > 0);
    }
}
