/*
 * Drives PDFViewActivity on a three-page generated PDF passed as the intent's data. The go-to-page
 * menu item takes a 1-based number through a dialog and moves the pager, and the import menu item
 * stores all pages as a new group and then starts MainActivity. open builds the file and the
 * activity before each test, and goTo with findEditText operates the dialog as a user would.
 * AppState is reset after each test.
 */
package document.scanner.scan.pdf.image.text.pdfs;

import static document.scanner.scan.pdf.image.text.AppState.onDb;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import document.scanner.scan.pdf.image.text.AppState;
import document.scanner.scan.pdf.image.text.R;
import document.scanner.scan.pdf.image.text.activities.MainActivity;
import document.scanner.scan.pdf.image.text.database.AppDatabase;
import document.scanner.scan.pdf.image.text.database.FilesTable;
import document.scanner.scan.pdf.image.text.database.GroupTable;
import document.scanner.scan.pdf.image.text.pdfModule.PDFViewActivity;

/** PDFViewActivity: go to a page (1-based, out of range refused) and import all pages. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PDFViewActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Built fresh by open before every test.
     */
    private PDFViewActivity activity;

    @Before
    public void open() throws Exception {
        AppState.closeDatabase();
        // Widths of 100, 200 and 300 points let each saved image be matched back to its page by
        // width alone.
        File pdf = TestPdfs.write(new File(app.getCacheDir(), "three.pdf"), null, 100, 200, 300);
        // This activity gets the file through setData, whereas ImportPdfActivity reads a "path"
        // extra.
        Intent intent = new Intent(app, PDFViewActivity.class).setData(Uri.fromFile(pdf));
        activity = Robolectric.buildActivity(PDFViewActivity.class, intent).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        AppState.reset();
    }

    /**
     * Opens the dialog by calling onOptionsItemSelected with a fake item, types the page text and
     * clicks the positive button. It then idles the main looper so posted work, such as the page
     * change or the error toast, has run before the caller asserts.
     */
    private void goTo(String page) {
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.itemGotoPage));
        Dialog dialog = ShadowDialog.getLatestDialog();
        findEditText(dialog).setText(page);
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Walks the dialog's view tree from its decor view and returns the first EditText, finding the
     * field by type rather than by id. It throws an AssertionError if the dialog contains none.
     */
    private static EditText findEditText(Dialog dialog) {
        List<android.view.View> views = new ArrayList<>();
        views.add(dialog.getWindow().getDecorView());
        while (!views.isEmpty()) {
            // remove(0) takes from the front of the list, so views are visited level by level,
            // breadth-first.
            android.view.View view = views.remove(0);
            if (view instanceof EditText) return (EditText) view;
            if (view instanceof android.view.ViewGroup) {
                android.view.ViewGroup group = (android.view.ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) views.add(group.getChildAt(i));
            }
        }
        throw new AssertionError("no page field");
    }

    @Test
    public void goesToAPageAndRefusesOneOutOfRange() {
        goTo("3");
        // Page "3" is 1-based, and the pager's current item is 0-based, so it must be 2.
        assertEquals(2, activity.getPdfviewfpager().getCurrentItem());
        goTo("9");
        // Page 9 is past the three pages, so the pager stays at 2 and the goto_page_error string
        // is toasted.
        assertEquals(2, activity.getPdfviewfpager().getCurrentItem());
        assertEquals(activity.getString(R.string.goto_page_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void importsAllPagesInOrderAsANewDocument() throws Exception {
        int before = onDb(() -> AppDatabase.getInstance(app).groupDao().getAllGroups()).size();
        // The import runs until the activity finishes, and waitUntil pumps the main looper
        // meanwhile.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.itemImportDoc));
        TestPdfs.waitUntil(activity::isFinishing);
        AppDatabase db = AppDatabase.getInstance(app);
        List<GroupTable> groups = onDb(() -> db.groupDao().getAllGroups());
        assertEquals(before + 1, groups.size());
        // Sorting by descending id puts the newest group first.
        groups.sort((a, b) -> b.getGroupId() - a.getGroupId());
        List<FilesTable> pages = onDb(() -> db.filesDao().findByGroupId(groups.get(0).getGroupId()));
        assertEquals(3, pages.size());
        // Pages are left unsorted here; each page's width is checked against its own fileOrder.
        // For example, order 2 at scale 1 expects a width of 200.
        int scale = app.getResources().getDisplayMetrics().densityDpi / 144;
        for (FilesTable page : pages) {
            int width = javax.imageio.ImageIO.read(new File(page.filePath)).getWidth();
            assertEquals(100 * page.getFileOrder() * scale, width);
        }
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
