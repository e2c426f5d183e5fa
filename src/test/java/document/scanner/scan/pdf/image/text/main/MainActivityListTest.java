/*
 * Robolectric tests that put group rows into the app database, some with a page row, then start
 * MainActivity and check what its document list and empty-state views show. Each test inserts its
 * rows through insertGroup before building the activity. It then polls with waitFor until the
 * group adapter's count or a view's visibility reaches the expected state, and only then reads
 * views. shownTitles lays out the RecyclerView so its rows exist and returns their titles in
 * sorted order. AppState.reset is called after every test.
 */
package document.scanner.scan.pdf.image.text.main;

import static document.scanner.scan.pdf.image.text.AppState.onDb;
import static document.scanner.scan.pdf.image.text.AppState.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import document.scanner.scan.pdf.image.text.AppState;
import document.scanner.scan.pdf.image.text.R;
import document.scanner.scan.pdf.image.text.activities.MainActivity;
import document.scanner.scan.pdf.image.text.database.AppDatabase;
import document.scanner.scan.pdf.image.text.database.FilesTable;
import document.scanner.scan.pdf.image.text.database.GroupTable;

/** The main screen's list of documents and folders, read from the database. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityListTest {
    /**
     * Robolectric's Application, set before each test and used as the context for the database and
     * for string lookups.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopKoinAndDatabase() throws Exception {
        // Called after every test. showsTheEmptyStateOnAnEmptyDatabase inserts nothing and still
        // expects an empty list, so rows from earlier tests must not remain.
        AppState.reset();
    }

    /**
     * Inserts one group inside onDb and returns its generated id. Created and modified times are
     * both the current time. folderId is the parent: -1 puts the row at the root, where
     * getCurrentGroupId also reads -1, and a folder's id puts it inside that folder. withPage adds
     * one FilesTable row for the group; a document without one is dropped from the list, as
     * dropsADocumentWithoutPagesFromTheListAndTheDatabase shows.
     */
    private int insertGroup(String name, String folderType, int folderId, boolean withPage) throws Exception {
        return onDb(() -> {
            AppDatabase db = AppDatabase.getInstance(app);
            long now = System.currentTimeMillis();
            // The DAO returns a long row id, which is cast to int because the tests and
            // getGroupById work with int ids.
            int id = (int) db.groupDao().insertGroup(new GroupTable(name, now, now, "/missing/page.jpg", folderType, folderId));
            if (withPage) {
                db.filesDao().insert(new FilesTable("page.jpg", id, "/missing/page.jpg"));
            }
            return id;
        });
    }

    /**
     * Returns the titles of the rows that are laid out, sorted so the asserts do not depend on the
     * adapter's order.
     */
    private static List<String> shownTitles(MainActivity activity) {
        RecyclerView list = activity.findViewById(R.id.rv_doc_list);
        // Measuring and laying out at a fixed 1080 by 1920 makes the RecyclerView create child
        // views for its items; only rows that fit in that area are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.groupTitle)).getText().toString());
        }
        Collections.sort(titles);
        return titles;
    }

    @Test
    public void showsTheDocumentsAndFoldersOfTheDatabase() throws Exception {
        insertGroup("Receipt", "FOLDER_TYPE_GROUP", -1, true);
        insertGroup("Work", "FOLDER_TYPE_FOLDER", -1, false);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until both rows have reached the adapter; reading views earlier could find an
        // empty list.
        waitFor(() -> activity.getGroupAdapter().getItemCount() == 2);

        // The document with a page and the folder without one are both listed, since the page rule
        // applies only to documents.
        assertEquals(List.of("Receipt", "Work"), shownTitles(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rv_doc_list).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.emptyListLayout).getVisibility());
    }

    @Test
    public void showsTheEmptyStateOnAnEmptyDatabase() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View emptyState = activity.findViewById(R.id.emptyListLayout);
        // Polls on visibility rather than on item count, because an adapter with nothing loaded
        // already reports 0.
        waitFor(() -> emptyState.getVisibility() == View.VISIBLE);

        assertEquals(app.getString(R.string.main_empty_list_alert_text), activity.tvEmptyListAlert.getText().toString());
        // At the root the new-folder button shows with the empty state, unlike inside an empty
        // folder below.
        assertEquals(View.VISIBLE, activity.newFolder.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rv_doc_list).getVisibility());
    }

    @Test
    public void dropsADocumentWithoutPagesFromTheListAndTheDatabase() throws Exception {
        // Blank gets no FilesTable row, so only Receipt should stay.
        int emptyDoc = insertGroup("Blank", "FOLDER_TYPE_GROUP", -1, false);
        insertGroup("Receipt", "FOLDER_TYPE_GROUP", -1, true);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> activity.getGroupAdapter().getItemCount() == 1);

        assertEquals(List.of("Receipt"), shownTitles(activity));
        // The pageless document is deleted from the database, not only hidden from the list.
        assertNull(onDb(() -> AppDatabase.getInstance(app).groupDao().getGroupById(emptyDoc)));
    }

    @Test
    public void tappingAFolderShowsItsDocumentsAndBackReturnsToTheRoot() throws Exception {
        // Work is a folder at the root and Contract a document inside it, so only Work is listed
        // at first.
        int folder = insertGroup("Work", "FOLDER_TYPE_FOLDER", -1, false);
        insertGroup("Contract", "FOLDER_TYPE_GROUP", folder, true);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> activity.getGroupAdapter().getItemCount() == 1);
        RecyclerView list = activity.findViewById(R.id.rv_doc_list);
        // Called only to lay the list out, so child 0 exists before it is clicked.
        shownTitles(activity);
        list.getChildAt(0).findViewById(R.id.rootLayout).performClick();
        // Checks both the static current group id and the shown rows, so the wait ends only once
        // the activity has entered the folder and the list has been refreshed.
        waitFor(() -> MainActivity.getCurrentGroupId() == folder && shownTitles(activity).equals(List.of("Contract")));

        activity.onBackPressed();
        waitFor(() -> shownTitles(activity).equals(List.of("Work")));
        // Back from a folder resets the current group to the root value -1.
        assertEquals(-1, MainActivity.getCurrentGroupId());
    }

    @Test
    public void anEmptyFolderShowsTheEmptyFolderState() throws Exception {
        insertGroup("Work", "FOLDER_TYPE_FOLDER", -1, false);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> activity.getGroupAdapter().getItemCount() == 1);
        // Lays the list out so the folder's row can be clicked.
        shownTitles(activity);
        ((RecyclerView) activity.findViewById(R.id.rv_doc_list)).getChildAt(0).findViewById(R.id.rootLayout).performClick();
        View emptyState = activity.findViewById(R.id.emptyListLayout);
        waitFor(() -> emptyState.getVisibility() == View.VISIBLE);

        // Inside a folder the empty state uses the folder text and the move-or-create hint and
        // hides the new-folder button, unlike the root's empty state.
        assertEquals(app.getString(R.string.empty_folder_alert_text), activity.tvEmptyListAlert.getText().toString());
        assertEquals(View.VISIBLE, activity.tvMoveOrCreate.getVisibility());
        assertEquals(View.GONE, activity.newFolder.getVisibility());
    }
}
