/*
 * Robolectric tests that drive the filters screen with generated pages. pages() writes one cache
 * file per flag, either an encoded test page or plain text bytes, and open() puts the list in
 * ScanSessionHolder before building the activity with "GROUP_ID" -1. open() then polls until the
 * filter adapter has a selected position. Each test calls presets, slider listeners or buttons and
 * polls with waitFor for the background results. It then reads red or grey levels from the shown
 * bitmap or the saved files. tearDown calls AppState.reset and clears the session list so no pages
 * carry over into the next test.
 */
package document.scanner.scan.pdf.image.text.filters;

import static document.scanner.scan.pdf.image.text.AppState.onDb;
import static document.scanner.scan.pdf.image.text.AppState.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.listeners.ContrastSlideListener;
import app.prefs.AppPreferences;
import app.prefs.ScanSessionHolder;
import app.util3.DocumentHelper;
import document.scanner.scan.pdf.image.text.AppState;
import document.scanner.scan.pdf.image.text.R;
import document.scanner.scan.pdf.image.text.activities.FiltersModifyActivity;
import document.scanner.scan.pdf.image.text.activities.FiltersModifyActivityKt;
import document.scanner.scan.pdf.image.text.activities.GroupActivity;
import document.scanner.scan.pdf.image.text.database.AppDatabase;
import document.scanner.scan.pdf.image.text.database.FilesTable;
import document.scanner.scan.pdf.image.text.database.GroupTable;

/** The filters screen, started as the crop screen starts it: the session's pages, "GROUP_ID" -1. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FiltersScreenTest {
    /**
     * INK is 30 on every channel, LIT is 220, 220, 210 and SHADOW is 150, 150, 140. Neither
     * background is exactly grey, so an isGrey pass after a preset shows that the preset changed
     * it.
     */
    private static final int INK = 0xff1e1e1e, LIT = 0xffdcdcd2, SHADOW = 0xff96968c;
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() throws Exception {
        // Runs after every test, so whatever the activity or database left behind is reset before
        // the next one.
        AppState.reset();
        ScanSessionHolder.INSTANCE.setFilesList(null);
    }

    /** A 60x60 page: lit left half, shadowed right half, a dark ink line across rows 28..31. */
    private static Bitmap page() {
        // ARGB_8888 keeps each channel in full, so the pixel checks can compare exact integers.
        Bitmap b = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 60; y++) {
            for (int x = 0; x < 60; x++) {
                // The row test comes first, so the ink line crosses both the lit half and the
                // shadowed half.
                b.setPixel(x, y, y >= 28 && y < 32 ? INK : (x < 30 ? LIT : SHADOW));
            }
        }
        return b;
    }

    /**
     * Writes one file per flag, named page0.jpg, page1.jpg and so on. A true flag gets a real page
     * and a false flag gets text bytes that no decoder can read.
     */
    private ArrayList<FilesTable> pages(boolean... readable) throws Exception {
        ArrayList<FilesTable> pages = new ArrayList<>();
        for (int i = 0; i < readable.length; i++) {
            File f = new File(app.getCacheDir(), "page" + i + ".jpg");
            try (FileOutputStream out = new FileOutputStream(f)) {
                // PNG is lossless and ignores the quality argument, so the screen decodes exactly
                // the pixels that page() drew despite the .jpg name.
                if (readable[i]) page().compress(Bitmap.CompressFormat.PNG, 100, out);
                else out.write("not an image".getBytes());
            }
            // The group id -1 matches the intent's "GROUP_ID" -1, as for a fresh scan that has no
            // document yet.
            pages.add(new FilesTable(f.getName(), -1, f.getPath()));
        }
        return pages;
    }

    private FiltersModifyActivity start(boolean... readable) throws Exception {
        return open(pages(readable));
    }

    /** The screen once the scan settings' default filter is shown. */
    private FiltersModifyActivity open(ArrayList<FilesTable> pages) throws Exception {
        // The pages must be in the session holder before the activity is built, because that
        // holder is how the crop screen hands them over.
        ScanSessionHolder.INSTANCE.setFilesList(pages);
        Intent intent = new Intent(app, FiltersModifyActivity.class).putExtra("GROUP_ID", -1);
        // setup() takes the activity through create, start and resume, so its views and adapter
        // exist once this returns.
        FiltersModifyActivity activity = Robolectric.buildActivity(FiltersModifyActivity.class, intent).setup().get();
        // A selected position of 0 or more means the default filter from the scan settings has
        // been applied. Tests that compare pixels need that first.
        waitFor(() -> activity.getFilterAdapter() != null && activity.getFilterAdapter().getSelectedPosition() >= 0);
        return activity;
    }

    /**
     * Red alone serves as the level once a preset has made a pixel grey.
     */
    private static int r(int c) {
        return (c >> 16) & 0xff;
    }

    private static boolean isGrey(int c) {
        // True only when red, green and blue are equal. For example, LIT (220, 220, 210) fails and
        // 148, 148, 148 passes.
        return r(c) == ((c >> 8) & 0xff) && r(c) == (c & 0xff);
    }

    /** Grey within what a JPEG round trip leaves. */
    private static boolean isGreyish(int c) {
        // Each channel may differ from red by up to 3. This lets lossy saved pages still count as
        // grey.
        return Math.abs(r(c) - ((c >> 8) & 0xff)) <= 3 && Math.abs(r(c) - (c & 0xff)) <= 3;
    }

    private static Bitmap shown(FiltersModifyActivity activity) {
        // Reads the image view itself, so the checks cover what the user sees and not only the
        // activity field.
        return ((BitmapDrawable) activity.getIvMainFilters().getDrawable()).getBitmap();
    }

    private Bitmap preset(FiltersModifyActivity activity, int number) throws Exception {
        // Clearing the field first means the wait below cannot be satisfied by the previous
        // preset's bitmap.
        activity.setFilteredBitmap(null);
        FiltersModifyActivityKt.applyFilerFirstTime(activity, FiltersModifyActivity.PRESETS[number]);
        // Both conditions are needed: a new bitmap exists, and it belongs to the requested preset.
        waitFor(() -> activity.getFilteredBitmap() != null && activity.getSelectedFilter() == number);
        // Runs any view update still posted on the main thread before the shown image is compared.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity).sameAs(activity.getFilteredBitmap()));
        return activity.getFilteredBitmap();
    }

    @Test
    public void eachPresetFollowsItsPixelRule() throws Exception {
        FiltersModifyActivity activity = start(true);
        Bitmap source = activity.getOriginalBitmap();

        // Preset 0 leaves the page exactly as loaded.
        assertTrue(preset(activity, 0).sameAs(source));
        Bitmap auto = preset(activity, 1);
        // Preset 1 clips the ink row to 0 and the lit background to 255.
        assertEquals(0, r(auto.getPixel(10, 29)));
        assertEquals(255, r(auto.getPixel(5, 5)));
        assertEquals(255, r(preset(activity, 2).getPixel(5, 5)));
        Bitmap noShadow = preset(activity, 3);
        // Preset 3 lifts both the lit (220) and the shadowed (150) background to at least 250,
        // while the ink stays below 128.
        assertTrue(r(noShadow.getPixel(5, 5)) >= 250 && r(noShadow.getPixel(55, 5)) >= 250);
        assertTrue(r(noShadow.getPixel(10, 29)) < 128);
        Bitmap polish = preset(activity, 4);
        // Preset 4 turns the shadowed half both grey and near white.
        assertTrue(isGrey(polish.getPixel(55, 5)) && r(polish.getPixel(55, 5)) >= 250);
        Bitmap grey = preset(activity, 5);
        assertTrue(isGrey(grey.getPixel(5, 5)) && isGrey(grey.getPixel(55, 50)));
        // Integer luma with weights 299, 587 and 114 over 1000. For SHADOW: (150·299 + 150·587 +
        // 140·114) / 1000 = 148860 / 1000 = 148.
        assertEquals((0x96 * 299 + 0x96 * 587 + 0x8c * 114) / 1000, r(grey.getPixel(55, 50)));
        Bitmap bw = preset(activity, 6);
        // Preset 6 makes both backgrounds pure white and the ink pure black.
        assertEquals(0xffffffff, bw.getPixel(5, 5));
        assertEquals(0xffffffff, bw.getPixel(55, 5));
        assertEquals(0xff000000, bw.getPixel(10, 29));
        // Presets 6 and 7 may leave no pixel at any level other than black or white.
        for (Bitmap b : new Bitmap[]{bw, preset(activity, 7)}) {
            for (int y = 0; y < 60; y++) {
                for (int x = 0; x < 60; x++) {
                    int c = b.getPixel(x, y);
                    assertTrue(c == 0xff000000 || c == 0xffffffff);
                }
            }
        }
    }

    @Test
    public void contrastAndBrightnessSlidersSpanTheirRanges() throws Exception {
        FiltersModifyActivity activity = start(true);
        // The listener is built directly on the activity, so slider positions can be given as
        // fractions without touching the widget.
        ContrastSlideListener contrast = new ContrastSlideListener(activity);

        // Progress 0 maps to contrast 0.10, which flattens the ink line to a level above 100.
        contrast.onProgressCompleteChange(0f);
        waitFor(() -> Math.abs(activity.getContrast() - 0.10) < 1e-6 && r(shown(activity).getPixel(10, 29)) > 100);
        // Progress 1 maps to contrast 3.0, which clips the ink to 0 and the lit background to 255.
        contrast.onProgressCompleteChange(1f);
        waitFor(() -> Math.abs(activity.getContrast() - 3.0) < 1e-6 && r(shown(activity).getPixel(10, 29)) == 0);
        assertEquals(255, r(shown(activity).getPixel(5, 5)));

        // The brightness slider is shown only after its icon is tapped. It needs a nonzero height
        // before a touch position can mean anything.
        activity.findViewById(R.id.iv_brightness).performClick();
        View slider = activity.findViewById(R.id.root_britness_root);
        waitFor(() -> slider.getHeight() > 0);
        long now = SystemClock.uptimeMillis();
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, slider.getHeight(), 0));
        assertEquals(-100.0, activity.getBrightness(), 1e-6);
        // contrast 3.0 then -100: the lit background (220) goes 255 - 100.
        waitFor(() -> r(shown(activity).getPixel(5, 5)) == 155);
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals(100.0, activity.getBrightness(), 1e-6);
    }

    @Test
    public void applyToAllWritesEveryPageAndSavesOneDocument() throws Exception {
        // Three readable pages, so the counter starts at "1 / 3".
        FiltersModifyActivity activity = start(true, true, true);
        TextView count = activity.findViewById(R.id.tv_textcount);
        // Going back from the first page shows a toast instead of moving.
        activity.findViewById(R.id.iv_previous_page).performClick();
        assertEquals("First Position", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.iv_next_page).performClick();
        waitFor(() -> "2 / 3".contentEquals(count.getText()));
        activity.findViewById(R.id.iv_previous_page).performClick();
        waitFor(() -> "1 / 3".contentEquals(count.getText()) && activity.getCurrentPosition() == 0);
        // Grey and contrast 3.0 are chosen on the first page only. The loop below checks that
        // Apply to all carries them to every page.
        activity.onFilterSelected(5, activity.getFilterAdapter().getDataList().get(5));
        new ContrastSlideListener(activity).onProgressCompleteChange(1f);
        waitFor(() -> activity.getContrast() == 3.0);

        AppDatabase db = DocumentHelper.INSTANCE.getInjected().getDatabase();
        // Counting groups beforehand proves that exactly one new document is created.
        int groupsBefore = onDb(() -> db.groupDao().getAllGroups()).size();
        activity.findViewById(R.id.iv_apply_all).performClick();
        // Saving ends by starting the document screen, so a started activity marks the end of the
        // background work.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GroupActivity.class.getName(), next.getComponent().getClassName());
        // The document screen receives the new group as a serializable "GROUP_ITEM". Its id finds
        // the saved pages.
        GroupTable group = (GroupTable) next.getSerializableExtra("GROUP_ITEM");
        List<FilesTable> saved = onDb(() -> db.filesDao().findByGroupId(group.getGroupId()));
        assertEquals(groupsBefore + 1, onDb(() -> db.groupDao().getAllGroups()).size());
        assertEquals(3, saved.size());
        for (FilesTable page : saved) {
            Bitmap b = BitmapFactory.decodeFile(page.filePath);
            // On every page the background must be near 255 and the ink near 0, both grey within
            // the lossy tolerance of 2 to 3 levels.
            assertTrue(isGreyish(b.getPixel(5, 5)) && isGreyish(b.getPixel(10, 29)));
            assertEquals(255, r(b.getPixel(5, 5)), 2);
            assertEquals(0, r(b.getPixel(10, 29)), 2);
        }
    }

    /** A one-page scan opens with the single-scan default; the crop screen's turn is written into the page. */
    @Test
    public void aScanOpensWithItsDefaultFilterAndSavesThePageTurned() throws Exception {
        // With "Grey" as the single-scan setting and "B & W" as the batch setting, a one-page
        // session must pick the single-scan one.
        AppPreferences.getInstance(app).prefs.edit().putString("SCAN_SINGLE_SETTINGS", "Grey")
                .putString("SCAN_BATCH_SETTINGS", "B & W").commit();
        ArrayList<FilesTable> one = pages(true);
        // A 90° turn recorded on the page must end up in the saved pixels.
        one.get(0).setRouteAngle(90);
        FiltersModifyActivity activity = open(one);
        // Index 5 is the grey preset, as in eachPresetFollowsItsPixelRule.
        assertEquals(5, activity.getSelectedFilter());
        assertTrue(isGrey(shown(activity).getPixel(55, 50)));

        activity.findViewById(R.id.iv_apply_all).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // A quarter turn counterclockwise: the ink rows stand as columns 28..31, the lit left half at the bottom.
        Bitmap saved = BitmapFactory.decodeFile(activity.filesList.get(0).filePath);
        // Column 29 holds the turned ink line and reads dark grey. Row 29 away from the ink column
        // reads as background.
        assertTrue(isGreyish(saved.getPixel(29, 5)) && r(saved.getPixel(29, 5)) < 60 && r(saved.getPixel(5, 29)) > 100);
        // The lit half greys to about 218 and the shadow to about 148, so the bottom must be more
        // than 40 brighter than the top.
        assertTrue(r(saved.getPixel(5, 55)) > r(saved.getPixel(5, 5)) + 40);
    }

    @Test
    public void anUnreadablePageIsLeftAndTheOthersAreSaved() throws Exception {
        // The second page holds only text bytes.
        FiltersModifyActivity activity = start(true, false);
        // Preset 6 is black and white, so any pixel of the readable page ends near 0 or 255.
        activity.onFilterSelected(6, activity.getFilterAdapter().getDataList().get(6));
        activity.findViewById(R.id.iv_apply_all).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        // The unreadable page produces a toast, but saving still finishes and starts the next
        // screen.
        assertEquals(app.getString(R.string.filters_page_unreadable), ShadowToast.getTextOfLatestToast());
        Bitmap first = BitmapFactory.decodeFile(activity.filesList.get(0).filePath);
        assertTrue(r(first.getPixel(55, 5)) > 250 || r(first.getPixel(55, 5)) < 5);
        // The unreadable file keeps its original bytes; nothing is written over it.
        assertEquals("not an image", new String(java.nio.file.Files.readAllBytes(new File(activity.filesList.get(1).filePath).toPath())));
    }
}
