/*
 * Robolectric tests for the document screen on a group named "Receipt" with three JPEG pages 100,
 * 200 and 300 px wide, stored with file orders 1 to 3. setUp starts Koin by hand with singletons
 * for DataRepostroy, InjectedService and AppPreferences. It also registers the Downloads provider
 * under "media", so MediaStore exports become cache files listed in Downloads.written. open()
 * builds the activity from the stored GroupTable and waits until the adapter holds five items: the
 * drag-row tile, the three pages and the add tile. Tests move items through the adapter, tap
 * buttons and dialogs, then poll with waitFor and read the database through onDb.
 */
package document.scanner.scan.pdf.image.text.group;

import static document.scanner.scan.pdf.image.text.AppState.onDb;
import static document.scanner.scan.pdf.image.text.AppState.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;

import androidx.recyclerview.widget.RecyclerView;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.registry.ScopeRegistry;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.data.InjectedService;
import app.dialogs.DeleteFileDialog;
import app.dialogs.ExportDialog;
import app.prefs.AppPreferences;
import app.group.FolderDocsAdapter;
import app.prefs.ScanSessionHolder;
import document.scanner.scan.pdf.image.text.AppState;
import document.scanner.scan.pdf.image.text.R;
import document.scanner.scan.pdf.image.text.activities.FiltersModifyActivity;
import document.scanner.scan.pdf.image.text.activities.GroupActivity;
import document.scanner.scan.pdf.image.text.database.AppDatabase;
import document.scanner.scan.pdf.image.text.database.FilesTable;
import document.scanner.scan.pdf.image.text.database.GroupTable;
import document.scanner.scan.pdf.image.text.helper.DataRepostroy;
import kotlin.Unit;
import kotlin.jvm.JvmClassMappingKt;

/** The document screen: its pages grid, reorder, added pages, export as a PDF and print, on a document of three pages. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GroupActivityTest {
    private Application app;
    /**
     * Id of the group that setUp inserts; open() and waitForCover look it up again.
     */
    private int groupId;

    /** MediaStore's Downloads for the export: each inserted row is a file under the cache. */
    public static class Downloads extends ContentProvider {
        /**
         * Static so a test can read what any provider instance wrote. setUp clears it. A row's id
         * is its list index plus one.
         */
        static final List<File> written = new ArrayList<>();
        @Override public boolean onCreate() { return true; }
        @Override public Uri insert(Uri uri, ContentValues values) {
            // The file takes the display name that the export passes in, so tests can check names
            // and extensions.
            File file = new File(getContext().getCacheDir(), values.getAsString("_display_name"));
            written.add(file);
            // The id is the new list size, so the first row gets id 1 and openFile maps it back to
            // index 0.
            return ContentUris.withAppendedId(uri, written.size());
        }
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            // MODE_CREATE makes the file on first open, so the export can write into a path the
            // insert only recorded.
            return ParcelFileDescriptor.open(written.get((int) ContentUris.parseId(uri) - 1),
                    ParcelFileDescriptor.MODE_CREATE | ParcelFileDescriptor.MODE_READ_WRITE);
        }
        /**
         * Only insert and openFile matter for the export. The other methods return fixed values.
         */
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return "application/pdf"; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Each BeanDefinition uses the root scope, has no qualifier, builds its object from app,
        // is a Singleton and declares no secondary types.
        Module module = new Module();
        BeanDefinition<DataRepostroy> definition = new BeanDefinition<>(
                ScopeRegistry.Companion.getRootScopeQualifier(),
                JvmClassMappingKt.getKotlinClass(DataRepostroy.class), null,
                (scope, params) -> new DataRepostroy(app), Kind.Singleton, Collections.emptyList());
        // Registers the factory under the bean's primary class, so lookups by that class find it.
        module.indexPrimaryType(new SingleInstanceFactory<>(definition));
        BeanDefinition<InjectedService> service = new BeanDefinition<>(
                ScopeRegistry.Companion.getRootScopeQualifier(),
                JvmClassMappingKt.getKotlinClass(InjectedService.class), null,
                (scope, params) -> new InjectedService(app), Kind.Singleton, Collections.emptyList());
        module.indexPrimaryType(new SingleInstanceFactory<>(service));
        BeanDefinition<AppPreferences> preferences = new BeanDefinition<>(
                ScopeRegistry.Companion.getRootScopeQualifier(),
                JvmClassMappingKt.getKotlinClass(AppPreferences.class), null,
                (scope, params) -> AppPreferences.getInstance(app), Kind.Singleton, Collections.emptyList());
        module.indexPrimaryType(new SingleInstanceFactory<>(preferences));
        // The lambda returns Unit.INSTANCE because Kotlin expects a Unit result.
        GlobalContext.INSTANCE.startKoin(koinApp -> {
            koinApp.modules(module);
            return Unit.INSTANCE;
        });
        // The list is static and outlives the previous test, so it is cleared here.
        Downloads.written.clear();
        Robolectric.setupContentProvider(Downloads.class, "media");
        // Three pages 100, 200 and 300 px wide, saved in that order.
        groupId = onDb(() -> {
            AppDatabase db = AppDatabase.getInstance(app);
            long now = System.currentTimeMillis();
            // The cover path starts empty. The type is "FOLDER_TYPE_GROUP" and the trailing -1
            // goes to the last constructor parameter.
            int id = (int) db.groupDao().insertGroup(new GroupTable("Receipt", now, now, "", "FOLDER_TYPE_GROUP", -1));
            for (int i = 1; i <= 3; i++) {
                FilesTable page = new FilesTable("page" + i, id, page(i * 100).getAbsolutePath());
                // The file order sets the grid order 1, 2, 3 independently of insert ids.
                page.setFileOrder(i);
                db.filesDao().insert(page);
            }
            return id;
        });
    }

    @After
    public void tearDown() throws Exception {
        AppState.reset();
    }

    private File page(int width) throws Exception {
        // Each page is a solid 0xFF336699 bitmap, width by 400, saved as JPEG at quality 90 under
        // the name page<width>.jpg.
        File file = new File(app.getFilesDir(), "page" + width + ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(width, 400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF336699);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    private GroupActivity open() throws Exception {
        GroupTable group = onDb(() -> AppDatabase.getInstance(app).groupDao().getGroupById(groupId));
        Intent intent = new Intent(app, GroupActivity.class).putExtra("GROUP_ITEM", group);
        GroupActivity activity = Robolectric.buildActivity(GroupActivity.class, intent).setup().get();
        // Five items means three pages plus the two tiles.
        waitFor(() -> activity.getDocsAdapter() != null && activity.getDocsAdapter().getItemCount() == 5);
        return activity;
    }

    private static List<String> names(List<FilesTable> list) {
        List<String> names = new ArrayList<>();
        // Page items have item type 0 and show their file name. Tiles show up as "tile" plus their
        // type.
        for (FilesTable f : list) names.add(f.getItemType() == 0 ? f.getFileName() : "tile" + f.getItemType());
        return names;
    }

    @Test
    public void theGridShowsThePagesInOrderBetweenTheDragRowAndTheAddTile() throws Exception {
        GroupActivity activity = open();
        assertEquals(List.of("tile2", "page1", "page2", "page3", "tile1"), names(activity.getDocsAdapter().itemList));
    }

    @Test
    public void draggingAPageSavesTheNewOrderAndTheCover() throws Exception {
        GroupActivity activity = open();
        FolderDocsAdapter adapter = activity.getDocsAdapter();
        // Positions include the drag-row tile at 0, so this moves page1 from first to last page.
        adapter.onMoveItem(1, 3);
        assertEquals(List.of("tile2", "page2", "page3", "page1", "tile1"), names(adapter.itemList));
        // Database errors count as "not yet", so the wait keeps polling until the new order is
        // stored.
        waitFor(() -> {
            try {
                return names(onDb(activity::loadFiles)).equals(List.of("page2", "page3", "page1"));
            } catch (Exception e) {
                return false;
            }
        });
        // The cover becomes the new first page.
        waitForCover("page200.jpg");
    }

    @Test
    public void exportAsPdfWritesOnePagePerPageInGridOrder() throws Exception {
        GroupActivity activity = open();
        // Moves page3 to the front, giving pages of 300, 100 and 200 px.
        activity.getDocsAdapter().onMoveItem(3, 1);
        activity.handleExportOption(GroupActivity.EXPORT_PDF, false);
        waitFor(() -> activity.getExportedPdf() != null);

        // The app's folder copy; on API 29+ also Downloads through MediaStore.
        assertEquals(1, Downloads.written.size());
        // Checks both the app's own copy and the Downloads copy.
        for (File pdf : List.of(activity.getExportedPdf(), Downloads.written.get(0))) {
            try (PDDocument doc = PDDocument.load(pdf)) {
                assertEquals(3, doc.getNumberOfPages());
                // Widths scale with the 75% PDF quality: pages of 300, 100, 200 px.
                assertEquals(225f, doc.getPage(0).getMediaBox().getWidth(), 1f);
                assertEquals(75f, doc.getPage(1).getMediaBox().getWidth(), 1f);
                assertEquals(150f, doc.getPage(2).getMediaBox().getWidth(), 1f);
            }
        }
    }

    @Test
    public void saveAsImagesWritesEachPageToPictures() throws Exception {
        GroupActivity activity = open();
        activity.handleExportOption(GroupActivity.EXPORT_IMAGES, false);
        waitFor(() -> app.getString(R.string.al_files_saved).equals(ShadowToast.getTextOfLatestToast()));
        // One picture per page, each a non-empty .jpg.
        assertEquals(3, Downloads.written.size());
        for (File image : Downloads.written) {
            assertTrue(image.getName().endsWith(".jpg") && image.length() > 0);
        }
    }

    @Test
    public void exportOfADocumentWithoutPagesIsRefused() throws Exception {
        // Removes every page, leaving only the two tiles in the grid.
        onDb(() -> AppDatabase.getInstance(app).filesDao().deleteByGroupId(groupId));
        GroupTable group = onDb(() -> AppDatabase.getInstance(app).groupDao().getGroupById(groupId));
        GroupActivity activity = Robolectric.buildActivity(GroupActivity.class,
                new Intent(app, GroupActivity.class).putExtra("GROUP_ITEM", group)).setup().get();
        waitFor(() -> activity.getDocsAdapter() != null && activity.getDocsAdapter().getItemCount() == 2);
        activity.handleExportOption(GroupActivity.EXPORT_PDF, false);
        // The refusal comes as an immediate toast, with no wait and no file written.
        assertEquals(app.getString(R.string.group_no_pages), ShadowToast.getTextOfLatestToast());
        assertTrue(Downloads.written.isEmpty());
    }

    @Test
    public void printSendsAPdfOfThePagesToThePrintService() throws Exception {
        GroupActivity activity = open();
        // printPdf must find the pages as the grid holds them.
        activity.printPdf();
        // The pages are drawn and the file written off the main thread.
        waitFor(() -> !activity.getJob().getChildren().iterator().hasNext());
        // The print file is written to the cache as print.pdf before it goes to the print service.
        assertTrue(new File(app.getCacheDir(), "print.pdf").length() > 0);
    }

    @Test
    public void exportTappedAgainReplacesTheOpenExportDialog() throws Exception {
        GroupActivity activity = open();
        activity.findViewById(R.id.groupExport).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A second tap while the dialog is open must leave exactly one ExportDialog.
        activity.findViewById(R.id.groupExport).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ExportDialog).count());
    }

    /** Export, the format chosen in the export dialog, the dialog closed, then Share: what goes to the share sheet. */
    private Intent shareAfterChoosing(GroupActivity activity, boolean images) throws Exception {
        activity.findViewById(R.id.groupExport).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is found by its tag "SaveAsFile".
        ExportDialog dialog = (ExportDialog) activity.getSupportFragmentManager().findFragmentByTag("SaveAsFile");
        (images ? dialog.imageLayout : dialog.pdfLayout).performClick();
        dialog.closeButton.performClick();
        activity.findViewById(R.id.groupShare).performClick();
        // Sharing starts an activity, so its intent marks the end of the background work.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void shareHandsOverThePagesOrThePdfAsTheExportDialogChose() throws Exception {
        // Receivers for SEND_MULTIPLE with PDF and image types, so both kinds of share can be
        // started.
        AppState.addApp("mail.app", Intent.ACTION_SEND_MULTIPLE, "application/pdf");
        AppState.addApp("gallery.app", Intent.ACTION_SEND_MULTIPLE, "image/*");
        GroupActivity activity = open();
        activity.getDocsAdapter().onMoveItem(3, 1);
        // Export -> Images, closed; Share hands over the page images in grid order.
        Intent shared = shareAfterChoosing(activity, true);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, shared.getAction());
        List<String> images = new ArrayList<>();
        for (Uri uri : shared.<Uri>getParcelableArrayListExtra(Intent.EXTRA_STREAM)) images.add(uri.getLastPathSegment());
        // Each image name is the page name plus its grid position from 1. After the move, page3
        // comes first.
        assertEquals(List.of("page3_1.jpg", "page1_2.jpg", "page2_3.jpg"), images);
        // Export -> PDF, closed; Share hands over the PDF.
        shared = shareAfterChoosing(activity, false);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, shared.getAction());
        assertEquals("application/pdf", shared.getType());
        // A PDF share sends one stream, against one per page for images.
        assertEquals(1, shared.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
    }

    @Test
    public void deletingAPageThroughItsIconRemovesItAndItsFile() throws Exception {
        GroupActivity activity = open();
        RecyclerView grid = activity.findViewById(R.id.rv_group_list);
        shadowOf(Looper.getMainLooper()).idle();
        // Index 2 is page2, since index 0 is the drag-row tile.
        FilesTable second = activity.getDocsAdapter().itemList.get(2);
        grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.deletePage).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DeleteFileDialog dialog = (DeleteFileDialog) activity.getSupportFragmentManager().findFragmentByTag("DeleteFileDialogue");
        dialog.deleteItem.performClick();
        waitFor(() -> {
            try {
                return names(onDb(activity::loadFiles)).equals(List.of("page1", "page3"));
            } catch (Exception e) {
                return false;
            }
        });
        // The page's image file is deleted along with its row.
        assertTrue(!new File(second.filePath).exists());
    }

    @Test
    public void theExportButtonsDialogSavesThePagesAsAPdf() throws Exception {
        GroupActivity activity = open();
        activity.findViewById(R.id.groupExport).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ExportDialog dialog = (ExportDialog) activity.getSupportFragmentManager().findFragmentByTag("SaveAsFile");
        // The dialog's share-file button saves the PDF into Downloads.
        dialog.shareFileButton.performClick();
        waitFor(() -> activity.getExportedPdf() != null);
        assertEquals(1, Downloads.written.size());
        try (PDDocument doc = PDDocument.load(Downloads.written.get(0))) {
            assertEquals(3, doc.getNumberOfPages());
        }
    }

    @Test
    public void deletingTheFirstPageMakesTheNextOneTheCover() throws Exception {
        GroupActivity activity = open();
        RecyclerView grid = activity.findViewById(R.id.rv_group_list);
        shadowOf(Looper.getMainLooper()).idle();
        // Position 1 is page1, the current cover.
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.deletePage).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((DeleteFileDialog) activity.getSupportFragmentManager().findFragmentByTag("DeleteFileDialogue")).deleteItem.performClick();
        waitForCover("page200.jpg");
    }

    private void waitForCover(String name) throws Exception {
        // Polls the stored group until its cover path ends with the given file name. Lookup errors
        // mean not yet.
        waitFor(() -> {
            try {
                return onDb(() -> AppDatabase.getInstance(app).groupDao().getGroupById(groupId)).getGroupPhotoPath().endsWith(name);
            } catch (Exception e) {
                return false;
            }
        });
    }

    /**
     * Pages added through the camera (camera, crop, filters) come back to this screen, not to a
     * second one; print after an export and a drag prints the pages as the grid shows them.
     */
    @Test
    public void addedPagesReturnToThisScreenAndPrintFollowsTheGridAfterAnExport() throws Exception {
        GroupActivity activity = open();
        // Export first, so printing is shown to use the grid and not the already exported PDF.
        activity.handleExportOption(GroupActivity.EXPORT_PDF, false);
        waitFor(() -> activity.getExportedPdf() != null);

        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA);
        activity.findViewById(R.id.groupCamera).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        // 1231 is the request code that the camera is started with; its intent carries "GROUP_ID"
        // on to the filters screen.
        assertEquals(1231, camera.requestCode);
        shadowOf(activity).getNextStartedActivity();
        // The camera and crop hand the session's pages and "GROUP_ID" on to the filters screen.
        File added = page(500);
        // The added page already belongs to this group, unlike the -1 pages of a fresh scan.
        ArrayList<FilesTable> session = new ArrayList<>(List.of(new FilesTable(added.getName(), groupId, added.getPath())));
        ScanSessionHolder.INSTANCE.setFilesList(session);
        Intent filtersIntent = new Intent(app, FiltersModifyActivity.class)
                .putExtra("GROUP_ID", camera.intent.getIntExtra("GROUP_ID", -1));
        FiltersModifyActivity filters = Robolectric.buildActivity(FiltersModifyActivity.class, filtersIntent).setup().get();
        waitFor(() -> filters.getFilterAdapter() != null);
        filters.findViewById(R.id.iv_apply_all).performClick();
        // With a real group id, the filters screen finishes with RESULT_OK instead of starting a
        // second document screen.
        waitFor(filters::isFinishing);
        assertEquals(null, shadowOf(filters).getNextStartedActivity());
        assertEquals(Activity.RESULT_OK, shadowOf(filters).getResultCode());
        // Cleared so the later steps do not see the added page still in the session.
        ScanSessionHolder.INSTANCE.setFilesList(null);

        // Handing the camera result back makes the screen reload, giving six items.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
        waitFor(() -> activity.getDocsAdapter().getItemCount() == 6);
        assertEquals(List.of("tile2", "page1", "page2", "page3", "page500.jpg", "tile1"), names(activity.getDocsAdapter().itemList));
        // Moves the 500 px page to the front.
        activity.getDocsAdapter().onMoveItem(4, 1);
        activity.printPdf();
        waitFor(() -> !activity.getJob().getChildren().iterator().hasNext());
        try (PDDocument doc = PDDocument.load(new File(app.getCacheDir(), "print.pdf"))) {
            assertEquals(4, doc.getNumberOfPages());
            // With the 75% quality, 500 px becomes 375 and the 100 px page becomes 75.
            assertEquals(375f, doc.getPage(0).getMediaBox().getWidth(), 1f);
            assertEquals(75f, doc.getPage(1).getMediaBox().getWidth(), 1f);
        }
    }
}
