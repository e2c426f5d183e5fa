/*
 * Checks that ImportPdfActivity, given a file URI in its "path" extra, turns each page of a
 * generated PDF into an image row of one new group. It also checks that an encrypted file is
 * refused and that unreadable input is reported by toast. Each test builds its input with
 * TestPdfs.write, runs the activity through importFile until it finishes, then reads groups and
 * files back through onDb. freshDatabase calls AppState.closeDatabase before each test, and
 * tearDown calls AppState.reset after it.
 */
package document.scanner.scan.pdf.image.text.pdfs;

import static document.scanner.scan.pdf.image.text.AppState.onDb;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import document.scanner.scan.pdf.image.text.AppState;
import document.scanner.scan.pdf.image.text.activities.MainActivity;
import document.scanner.scan.pdf.image.text.database.AppDatabase;
import document.scanner.scan.pdf.image.text.database.FilesTable;
import document.scanner.scan.pdf.image.text.database.GroupTable;
import document.scanner.scan.pdf.image.text.pdfModule.ImportPdfActivity;

/** ImportPdfActivity: a PDF's pages become one new document, in order; its errors. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImportPdfTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @org.junit.Before
    public void freshDatabase() throws Exception {
        AppState.closeDatabase();
    }

    @After
    public void tearDown() throws Exception {
        AppState.reset();
    }

    /**
     * Passes the file as a string URI and runs the activity through setup. TestPdfs.waitUntil then
     * pumps the main looper until the activity calls finish, so the background import and its
     * toast or next activity are done before any assertion. If it never finishes, waitUntil throws
     * an AssertionError.
     */
    private ImportPdfActivity importFile(File file) throws Exception {
        Intent intent = new Intent(app, ImportPdfActivity.class).putExtra("path", Uri.fromFile(file).toString());
        ImportPdfActivity activity = Robolectric.buildActivity(ImportPdfActivity.class, intent).setup().get();
        TestPdfs.waitUntil(activity::isFinishing);
        return activity;
    }

    @Test
    public void importsThePagesInOrderAsOneNewDocument() throws Exception {
        File pdf = TestPdfs.write(new File(app.getCacheDir(), "three.pdf"), null, 100, 200, 300);
        // The group count is taken before the import, so the later check is a delta and holds
        // whatever groups already exist.
        int before = onDb(() -> AppDatabase.getInstance(app).groupDao().getAllGroups()).size();
        ImportPdfActivity activity = importFile(pdf);

        AppDatabase db = AppDatabase.getInstance(app);
        List<GroupTable> groups = onDb(() -> db.groupDao().getAllGroups());
        assertEquals(before + 1, groups.size());
        // Sorting by descending id puts the highest id at index 0, and that group is taken as the
        // one the import just added.
        groups.sort((a, b) -> b.getGroupId() - a.getGroupId());
        List<FilesTable> pages = new ArrayList<>(onDb(() -> db.filesDao().findByGroupId(groups.get(0).getGroupId())));
        // Query order is not relied on; pages are sorted by fileOrder before they are compared.
        pages.sort((a, b) -> a.getFileOrder() - b.getFileOrder());
        assertEquals(3, pages.size());
        // The pages are 100, 200 and 300 points wide, and each rendered width is expected to be
        // that times densityDpi/144 in integer division. For example, 160 dpi gives scale 1 and
        // expected widths 100, 200 and 300.
        int scale = app.getResources().getDisplayMetrics().densityDpi / 144;
        for (int i = 0; i < 3; i++) {
            // fileOrder is 1-based, so the page at index i must have order i + 1.
            assertEquals(i + 1, pages.get(i).getFileOrder());
            assertEquals(100 * (i + 1) * scale, javax.imageio.ImageIO.read(new File(pages.get(i).filePath)).getWidth());
        }
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The extra is read as a long, so the int id is widened before comparing; -1 is returned
        // only if GROUP_ID is absent.
        assertEquals((long) groups.get(0).getGroupId(), next.getLongExtra("GROUP_ID", -1));
    }

    @Test
    public void aProtectedFileIsRefusedAndNothingIsSaved() throws Exception {
        File pdf = TestPdfs.write(new File(app.getCacheDir(), "secret.pdf"), "pw", 100);
        importFile(pdf);
        // The toast text is compared literally, so any change to the activity's message breaks
        // this check.
        assertEquals("File is password protected", ShadowToast.getTextOfLatestToast());
        // This checks for no groups at all rather than for a count delta, so it relies on the
        // database holding no groups at the start of this test.
        assertTrue(onDb(() -> AppDatabase.getInstance(app).groupDao().getAllGroups()).isEmpty());
    }

    @Test
    public void aFileThatIsNoPdfGivesTheReadingError() throws Exception {
        File notPdf = new File(app.getCacheDir(), "note.pdf");
        // The file holds plain text under a .pdf name, so the extension alone does not get it read
        // as a PDF.
        java.nio.file.Files.writeString(notPdf.toPath(), "not a pdf");
        importFile(notPdf);
        assertEquals("Error reading the file", ShadowToast.getTextOfLatestToast());
    }
}
