/*
 * Tests ReadPdfFilesActivity's list of PDFs over an in-memory content provider registered under
 * the "media" authority, so the activity's MediaStore queries, renames and deletes land in
 * Media.rows. open seeds two rows, builds the activity, takes its FilesAdapter, and feeds one
 * query result to the activity's loader callbacks through load. The tests then search the list and
 * open an item in PDFReaderScreenActivity. They also return a picked file to the activity, and
 * rename and delete an item through its popup menu.
 */
package document.scanner.scan.pdf.image.text.pdfs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.DefaultContextExtKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.ArrayList;
import java.util.List;

import app.group.FilesAdapter;
import document.scanner.scan.pdf.image.text.PDFReaderScreenActivity;
import document.scanner.scan.pdf.image.text.R;
import document.scanner.scan.pdf.image.text.activities.ReadPdfFilesActivity;

/** The device's PDFs: list, search by name, open in the reader, rename and delete. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReadPdfFilesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ReadPdfFilesActivity activity;
    private FilesAdapter adapter;

    /** MediaStore's files table: rows of (id, display name), renamed and deleted through it. */
    public static class Media extends ContentProvider {
        /**
         * The rows are static so the provider instance Robolectric creates and the test share
         * them. Each row is {Long id, String display name}, and open clears them before every
         * test.
         */
        static final List<Object[]> rows = new ArrayList<>();
        @Override public boolean onCreate() { return true; }
        /**
         * Ignores selection and sort order and returns every row. Values are placed to match
         * load's projection: name as title, id, "/sdcard/" plus name as _data, the mime type, 0
         * and a fixed number for the two dates, name twice more, and size 1024. A projection of
         * any other length makes addRow throw.
         */
        @Override public Cursor query(Uri u, String[] projection, String s, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] row : rows) {
                cursor.addRow(new Object[]{row[1], row[0], "/sdcard/" + row[1], "application/pdf", 0, 1700000000L, row[1], row[1], 1024});
            }
            return cursor;
        }
        @Override public int update(Uri uri, ContentValues values, String s, String[] a) {
            // Matches the id at the end of the URI and sets that row's name from _display_name. It
            // always reports one row changed, even when no id matched.
            for (Object[] row : rows) if ((long) row[0] == ContentUris.parseId(uri)) row[1] = values.getAsString("_display_name");
            return 1;
        }
        @Override public int delete(Uri uri, String s, String[] a) {
            // Removes rows whose id equals the URI's trailing id, and always reports one row
            // deleted.
            rows.removeIf(row -> (long) row[0] == ContentUris.parseId(uri));
            return 1;
        }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public String getType(Uri uri) { return "application/pdf"; }
    }

    @Before
    public void open() {
        // Clearing the static rows first keeps an earlier test's renames or deletes from carrying
        // over.
        Media.rows.clear();
        Media.rows.add(new Object[]{1L, "receipt.pdf"});
        Media.rows.add(new Object[]{2L, "contract.pdf"});
        // Registered under "media", the authority of MediaStore content URIs, before the activity
        // is built, so its queries reach Media.
        Robolectric.setupContentProvider(Media.class, "media");
        activity = Robolectric.buildActivity(ReadPdfFilesActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_view_pdf);
        adapter = (FilesAdapter) list.getAdapter();
        load();
    }

    @After
    public void tearDown() {
        DefaultContextExtKt.stopKoin();
    }

    /** The loader's query of the files table, as the list receives it. */
    private void load() {
        // Must hold nine columns, in the order Media.query fills each row.
        String[] projection = {"title", "_id", "_data", "mime_type", "date_added", "date_modified", "_display_name", "title", "_size"};
        Cursor cursor = app.getContentResolver().query(MediaStore.Files.getContentUri("external"), projection, null, null, null);
        // Gets a loader from onCreateLoader with the activity's own loader id, then passes it with
        // the cursor to onLoadFinished, as a finished load would.
        activity.onLoadFinished(activity.onCreateLoader(activity.getLoaderId(), null), cursor);
    }

    /**
     * Binds a fresh holder to adapter position 0 and clicks its menu button. It then calls the
     * popup's click listener with the item whose id is given; renamesThenDeletesAPdf passes 1 for
     * rename, then 2 for delete.
     */
    private void menu(int item) {
        FilesAdapter.FileViewHolder holder = (FilesAdapter.FileViewHolder) adapter.onCreateViewHolder(activity.findViewById(R.id.rv_view_pdf), 0);
        adapter.onBindViewHolder(holder, 0);
        holder.getMenuButton().performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
        // Idles the main looper so the dialog or work started by the menu item is ready for the
        // caller.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsSearchesAndOpensAPdf() {
        assertEquals(2, adapter.getItemCount());
        // The search view is expanded before setQuery. The query "CONTR" must match contract.pdf,
        // so matching ignores case.
        activity.getSearchview().setIconified(false);
        activity.getSearchview().setQuery("CONTR", false);
        assertEquals(1, adapter.getItemCount());
        assertEquals("contract.pdf", adapter.getItems().get(0).getFileName());
        activity.openPdf(adapter.getItems().get(0).getUrl());
        android.content.Intent reader = shadowOf(activity).getNextStartedActivity();
        assertEquals(PDFReaderScreenActivity.class.getName(), reader.getComponent().getClassName());
        // The reader must get, in its "path" extra, the external files content URI with the item's
        // id 2 appended.
        assertEquals(ContentUris.withAppendedId(MediaStore.Files.getContentUri("external"), 2).toString(), reader.getStringExtra("path"));
    }

    @Test
    public void aPickedPdfOpensInTheReaderAndTheListCloses() {
        // Clicking root_continer starts an activity for result. The test answers it with -1, which
        // is Activity.RESULT_OK, and a file URI.
        activity.findViewById(R.id.root_continer).performClick();
        Uri pdf = Uri.parse("file:///sdcard/a.pdf");
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), -1, new android.content.Intent().setData(pdf));
        assertEquals(pdf.toString(), shadowOf(activity).getNextStartedActivity().getStringExtra("path"));
        // Advances the main looper's clock by one second so delayed posted work has run before
        // isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        org.junit.Assert.assertTrue(activity.isFinishing());
    }

    @Test
    public void renamesThenDeletesAPdf() {
        menu(1);
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.etNumber)).setText("paid");
        ((TextView) rename.findViewById(R.id.tv_enter_open)).performClick();
        // The typed name "paid" gets ".pdf" appended and is stored in row 0, the row with id 1.
        assertEquals("paid.pdf", Media.rows.get(0)[1]);

        // The menu again targets position 0, so the confirmed delete removes the row with id 1.
        menu(2);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Only the row with id 2 remains, still named contract.pdf.
        assertEquals(1, Media.rows.size());
        assertEquals("contract.pdf", Media.rows.get(0)[1]);
    }
}
