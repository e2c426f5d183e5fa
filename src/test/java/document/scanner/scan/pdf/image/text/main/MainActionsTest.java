/*
 * Robolectric tests that drive the main document list through its real database, files directory
 * and dialogs. Each test inserts GroupTable rows through AppState.onDb, optionally with an empty
 * page file and a FilesTable row. It then builds MainActivity and uses AppState.waitFor until the
 * adapter's background load shows the rows. Actions are clicks on views, or on dialog fragments
 * found by tag after the main looper idles. Results are read from GroupListAdapter's static lists
 * and selection map, toasts, started intents, the database and files on disk. Set-up clears
 * FileProvider's cached roots and tear-down resets AppState, so each test starts from empty shared
 * state.
 */
package document.scanner.scan.pdf.image.text.main;

import static document.scanner.scan.pdf.image.text.AppState.onDb;
import static document.scanner.scan.pdf.image.text.AppState.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.group.GroupListAdapter;
import app.prefs.AppPreferences;
import app.util3.DocumentHelper;
import com.zipoapps.teldeza.d_2;
import app.dialogs.CreateFolderDialog;
import app.helpers.PermissionHelper;
import app.prefs.SyncWorkState;
import document.scanner.scan.pdf.image.text.activities.CameViewActivity;
import document.scanner.scan.pdf.image.text.activities.DocumentPreferencesScreenActivity;
import document.scanner.scan.pdf.image.text.activities.DriveUploadActivity;
import document.scanner.scan.pdf.image.text.activities.EnableAppWidgetActivity;
import document.scanner.scan.pdf.image.text.activities.LanguageActivity;
import document.scanner.scan.pdf.image.text.googleDrive.SyncSettings;
import document.scanner.scan.pdf.image.text.photopicker.activity.NaraePickerActivity;
import kotlin.jvm.JvmClassMappingKt;
import app.listeners.GroupDateComparator2;
import app.listeners.GroupNameComparator;
import app.listeners.GroupNameSortComparator;
import app.listeners.GroupTableDateComparator;
import android.widget.RadioGroup;
import android.widget.TextView;
import document.scanner.scan.pdf.image.text.AppState;
import document.scanner.scan.pdf.image.text.R;
import document.scanner.scan.pdf.image.text.activities.GroupActivity;
import document.scanner.scan.pdf.image.text.activities.MainActivity;
import document.scanner.scan.pdf.image.text.database.AppDatabase;
import document.scanner.scan.pdf.image.text.database.FilesTable;
import document.scanner.scan.pdf.image.text.database.GroupTable;

/** The main screen's actions on the list: sort, select all, delete. */
@RunWith(RobolectricTestRunner.class)
public class MainActionsTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Taken again in every set-up, since Robolectric gives each test a new application with
        // its own files directory.
        app = RuntimeEnvironment.getApplication();
        // FileProvider keeps the roots of the first files folder it met; each test has its own.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
    }

    @After
    public void stop() throws Exception {
        // JUnit runs @After even when the test failed, so the reset also happens after a failing
        // test.
        AppState.reset();
    }

    private AppDatabase db() {
        return AppDatabase.getInstance(app);
    }

    /**
     * Creation and modified dates are both set to date, which the date sorts use. folder is the
     * parent group id, and -1 keeps the row at top level, where the main list shows it. A null
     * page gives a group with no pages, as the folder rows here have. Otherwise the page is
     * created empty on disk (createNewFile just returns false if it already exists) and linked to
     * the new group by a FilesTable row.
     */
    private int insert(String name, long date, String type, int folder, File page) throws Exception {
        return onDb(() -> {
            // insertGroup returns the new row id as a long. It is narrowed to int because
            // getGroupById and the FilesTable group field take an int.
            int id = (int) db().groupDao().insertGroup(new GroupTable(name, date, date, "", type, folder));
            if (page != null) {
                page.createNewFile();
                db().filesDao().insert(new FilesTable(page.getName(), id, page.getPath()));
            }
            return id;
        });
    }

    /**
     * Reads the adapter's static list, so it shows what the list was last given, not what the
     * database holds now.
     */
    private static List<String> names() {
        List<String> names = new ArrayList<>();
        for (GroupTable table : GroupListAdapter.docItemsList) names.add(table.getGroupName());
        return names;
    }

    /** The screen's coroutines (list loads, deletes, exports) have all ended. */
    private static boolean jobsDone(MainActivity activity) {
        // A Job's children are only the jobs still active, so an empty iterator means every load,
        // delete or export launched under it has ended.
        return !activity.getJob().getChildren().iterator().hasNext();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Showing a DialogFragment commits its transaction later on the main looper, so idling first
     * is needed. Without it findFragmentByTag returns null. requireView throws if the dialog has
     * no view yet.
     */
    private static View dialogView(MainActivity activity, String tag) {
        idle();
        return activity.getSupportFragmentManager().findFragmentByTag(tag).requireView();
    }

    private static String startedClass(MainActivity activity) {
        // Consumes the intent, so repeated calls in one test each check the next started screen.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private View row(MainActivity activity, int position) {
        // Under Robolectric the list has had no layout pass, so it holds no child rows. Measuring
        // it at exactly 1080 by 1920 and laying it out binds the visible rows. position is a child
        // index, which matches the adapter position only while the list is unscrolled.
        RecyclerView list = activity.findViewById(R.id.rv_doc_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(position);
    }

    private File page(String name) {
        // Pages are kept in the app's files directory, where the image-share test also looks for
        // the exported copy.
        return new File(app.getFilesDir(), name);
    }

    @Test
    public void tappingADocumentOpensItsScreenWithTheDocument() throws Exception {
        int id = insert("Receipt", 1, "FOLDER_TYPE_GROUP", -1, page("r.jpg"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> activity.groupAdapter.getItemCount() == 1);
        RecyclerView list = activity.findViewById(R.id.rv_doc_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // rootLayout inside the first bound row takes the tap. The group travels serialized under
        // GROUP_ITEM, and its id is compared with the inserted one.
        list.getChildAt(0).findViewById(R.id.rootLayout).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(GroupActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(id, ((GroupTable) started.getSerializableExtra("GROUP_ITEM")).getGroupId());
    }

    @Test
    public void theSortDialogReordersTheListAndTheChoiceIsKept() throws Exception {
        // Dates 3000, 1000 and 2000 make date order (Alpha, gamma, beta) differ from name order
        // (Alpha, beta, gamma), so each option gives a distinct expected list.
        insert("beta", 3000, "FOLDER_TYPE_GROUP", -1, page("b.jpg"));
        insert("Alpha", 1000, "FOLDER_TYPE_GROUP", -1, page("a.jpg"));
        insert("gamma", 2000, "FOLDER_TYPE_GROUP", -1, page("g.jpg"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> activity.groupAdapter.getItemCount() == 3);

        // options[i] must produce orders.get(i): name ascending, name descending, date ascending,
        // date descending.
        int[] options = {R.id.sortNameAscending, R.id.sortNameDescending, R.id.sortDateAscending, R.id.sortDateDescending};
        List<List<String>> orders = List.of(List.of("Alpha", "beta", "gamma"), List.of("gamma", "beta", "Alpha"),
                List.of("Alpha", "gamma", "beta"), List.of("beta", "gamma", "Alpha"));
        for (int i = 0; i < 4; i++) {
            activity.findViewById(R.id.ivSort).performClick();
            dialogView(activity, "SortByDialogue").findViewById(options[i]).performClick();
            // Runs whatever the option's click left on the main looper before names() reads the
            // list.
            idle();
            assertEquals(orders.get(i), names());
        }
        activity.findViewById(R.id.ivSort).performClick();
        dialogView(activity, "SortByDialogue").findViewById(R.id.sortNameDescending).performClick();
        // The sorted list object is kept aside. After loadDocuments reads the database again, the
        // wait needs a different list object that is still name-descending. This shows the last
        // choice is applied to a fresh load, not merely left in place.
        Object sorted = GroupListAdapter.docItemsList;
        activity.loadDocuments();
        waitFor(() -> GroupListAdapter.docItemsList != sorted && names().equals(List.of("gamma", "beta", "Alpha")));
    }

    @Test
    public void theComparatorsOrderByDateAndByNameIgnoringCase() {
        GroupTable a = new GroupTable("Alpha", 1000, 1000, "", "FOLDER_TYPE_GROUP", -1);
        GroupTable b = new GroupTable("beta", 3000, 3000, "", "FOLDER_TYPE_GROUP", -1);
        GroupTable g = new GroupTable("gamma", 2000, 2000, "", "FOLDER_TYPE_GROUP", -1);
        List<GroupTable> list = new ArrayList<>(List.of(b, a, g));
        list.sort(new GroupNameComparator());
        // Name ascending gives Alpha, beta, gamma.
        assertEquals(List.of(a, b, g), list);
        list.sort(new GroupNameSortComparator());
        assertEquals(List.of(g, b, a), list);
        list.sort(new GroupTableDateComparator());
        // Date ascending on 1000, 2000, 3000 gives Alpha, gamma, beta; the next comparator
        // reverses it.
        assertEquals(List.of(a, g, b), list);
        list.sort(new GroupDateComparator2());
        assertEquals(List.of(b, g, a), list);
    }

    @Test
    public void createFolderRefusesAnEmptyOrTakenNameAndAddsANewOne() throws Exception {
        // An existing folder named Work, with no pages, so a differently cased name can be tried
        // against it.
        insert("Work", 5, "FOLDER_TYPE_FOLDER", -1, null);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> activity.groupAdapter.getItemCount() == 1);
        activity.newFolder.performClick();
        idle();
        CreateFolderDialog dialog = (CreateFolderDialog) activity.getSupportFragmentManager().findFragmentByTag("CreateFolderDialogue");
        // The default name is filled in by the dialog after opening, so the test waits for it
        // rather than reading it at once.
        waitFor(() -> dialog.getFolderNameInput().getText().toString().startsWith("New Folder"));

        dialog.getFolderNameInput().setText("");
        dialog.getAddButton().performClick();
        // The empty-name refusal is checked right after the click with no wait, so it happens on
        // the main thread.
        assertEquals(app.getString(R.string.folder_can_not_be_empty), ShadowToast.getTextOfLatestToast());
        // "work" differs from the stored "Work" only in case, yet the test expects the taken-name
        // toast.
        dialog.getFolderNameInput().setText("work");
        dialog.getAddButton().performClick();
        // This check needs the database, so its toast comes later and the test waits for it.
        waitFor(() -> app.getString(R.string.folder_name_already_exists).equals(ShadowToast.getTextOfLatestToast()));
        dialog.getFolderNameInput().setText("Invoices");
        dialog.getAddButton().performClick();
        // The current group id stays -1 until the new folder is opened after being saved.
        waitFor(() -> MainActivity.getCurrentGroupId() != -1);
        // The new folder opens: its (empty) items are read on a thread of the app's.
        waitFor(() -> activity.tvMoveOrCreate.getVisibility() == View.VISIBLE && jobsDone(activity));
        // The new folder is read back by that id to confirm its name and its folder type.
        GroupTable made = onDb(() -> db().groupDao().getGroupById(MainActivity.getCurrentGroupId()));
        assertEquals("Invoices", made.getGroupName());
        assertEquals("FOLDER_TYPE_FOLDER", made.getFolderType());
    }

    @Test
    public void renameRefusesAnEmptyNameAndSavesANewOne() throws Exception {
        int id = insert("Receipt", 1, "FOLDER_TYPE_GROUP", -1, page("r.jpg"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> activity.groupAdapter.getItemCount() == 1);
        // editGroupName is the rename control inside the first bound row.
        row(activity, 0).findViewById(R.id.editGroupName).performClick();
        View dialog = dialogView(activity, "ChangeGroupNameDialogue");
        TextView name = dialog.findViewById(R.id.tvFolderName);

        name.setText("");
        dialog.findViewById(R.id.saveGroupName).performClick();
        // An empty name is refused at once with a toast, and nothing is saved.
        assertEquals(app.getString(R.string.group_name_can_not_empty), ShadowToast.getTextOfLatestToast());
        name.setText("Receipts 2026");
        // The list object is kept aside so the wait can tell a reload apart from the row's own
        // immediate update.
        Object shown = GroupListAdapter.docItemsList;
        dialog.findViewById(R.id.saveGroupName).performClick();
        // The row shows the new name at once; the list is read again once the database has it.
        waitFor(() -> GroupListAdapter.docItemsList != shown && names().equals(List.of("Receipts 2026"))
                && activity.getSupportFragmentManager().findFragmentByTag("ChangeGroupNameDialogue") == null);
        // The database holds the new name too, not only the list on screen.
        assertEquals("Receipts 2026", onDb(() -> db().groupDao().getGroupById(id)).getGroupName());
    }

    @Test
    public void moveToFolderMovesTheSelectedDocument() throws Exception {
        int folder = insert("Work", 5, "FOLDER_TYPE_FOLDER", -1, null);
        int doc = insert("Receipt", 1, "FOLDER_TYPE_GROUP", -1, page("r.jpg"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> activity.groupAdapter.getItemCount() == 2);
        // Date ascending puts the document (date 1) before the folder (date 5), so row 0 is the
        // document.
        activity.applySortOrder("SORT_DATE_ASC");
        activity.findViewById(R.id.ivMoveTo).performClick();
        // With nothing selected, the move button only shows a toast and opens no dialog.
        assertEquals(app.getString(R.string.please_select_a_file), ShadowToast.getTextOfLatestToast());

        // Selection is stored by row position in the adapter's static map, so this marks the
        // document.
        GroupListAdapter.multiCheckBooleanArray.put(0, true);
        activity.findViewById(R.id.ivMoveTo).performClick();
        View dialog = dialogView(activity, "MoveToDialogue");
        RadioGroup folders = dialog.findViewById(R.id.foldersList);
        // The folder radio buttons are added after the dialog opens. One child means Work is the
        // only folder offered.
        waitFor(() -> folders.getChildCount() == 1);
        // check() takes a view id, and the test passes the folder's database id. The dialog must
        // therefore give each radio button its folder's group id.
        folders.check(folder);
        dialog.findViewById(R.id.moveToButton).performClick();
        // Once moved, the document is no longer top level, so only Work is left in the list.
        waitFor(() -> names().equals(List.of("Work")));
        assertEquals(folder, (int) onDb(() -> db().groupDao().getGroupById(doc).getFolderID()));
    }

    @Test
    public void selectAllMarksEveryRowAndUncheckingARowOrLeavingTheModeClearsTheBox() throws Exception {
        insert("one", 1, "FOLDER_TYPE_GROUP", -1, page("1.jpg"));
        insert("two", 2, "FOLDER_TYPE_GROUP", -1, page("2.jpg"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> activity.groupAdapter.getItemCount() == 2);

        // Checking the box runs its listener, which marks both positions in the selection map.
        activity.selectAllItems.setChecked(true);
        assertTrue(GroupListAdapter.multiCheckBooleanArray.get(0) && GroupListAdapter.multiCheckBooleanArray.get(1));
        GroupListAdapter.multiCheckBooleanArray.put(1, false);
        // Unmarking row 1 and then calling onSelectAllChanged(false) clears the box but leaves row
        // 0 marked. So this path only unchecks the box and does not clear the other rows.
        activity.onSelectAllChanged(false);
        assertFalse(activity.selectAllItems.isChecked());
        assertTrue(GroupListAdapter.multiCheckBooleanArray.get(0));
        // Leaving the selection mode unchecks the box, so the next select-all selects every row again.
        activity.selectAllItems.setChecked(true);
        // Back presses must leave the selection mode, which is switched on here, rather than leave
        // the screen.
        GroupListAdapter.GroupStore.setMultiSelectEnabled(true);
        activity.onBackPressed();
        // Both the box and the adapter's all-selected state must be off after back.
        assertFalse(activity.selectAllItems.isChecked() || activity.groupAdapter.getAllSelected());
    }

    @Test
    public void theHdSwitchNeedsPremium() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppPreferences prefs = AppPreferences.getInstance(app);
        activity.isImageHighQuality.setChecked(true);
        // Without a purchase the switch is turned straight back off, and image quality stays at
        // 75.
        assertFalse(activity.isImageHighQuality.isChecked());
        assertEquals(75, prefs.getImageQuality());
        d_2.setHasActivePurchaseForTest(true);
        // try/finally turns the purchase flag off even when an assertion fails, because this
        // class's tear-down only calls AppState.reset.
        try {
            activity.isImageHighQuality.setChecked(true);
            // With a purchase, both image and PDF quality become 100 and the HD choice is stored
            // under HdQualityCheck.
            assertEquals(100, prefs.getImageQuality());
            assertEquals(100, prefs.getImageQualityPdf());
            assertTrue(prefs.prefs.getBoolean("HdQualityCheck", false));
        } finally {
            d_2.setHasActivePurchaseForTest(false);
        }
    }

    @Test
    public void deletingASelectedFolderRemovesItsDocumentsPagesAndRecordsThemForDrive() throws Exception {
        File inFolder = page("in-folder.jpg");
        File kept = page("kept.jpg");
        int folder = insert("Work", 5, "FOLDER_TYPE_FOLDER", -1, null);
        // Contract sits inside Work. Receipt is top level, with date 3 against Work's date 5.
        int contract = insert("Contract", 4, "FOLDER_TYPE_GROUP", folder, inFolder);
        int receipt = insert("Receipt", 3, "FOLDER_TYPE_GROUP", -1, kept);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Two rows, because Contract sits inside Work and is not listed at top level.
        waitFor(() -> activity.groupAdapter.getItemCount() == 2);
        // Date descending makes Work (date 5) row 0, so marking position 0 selects the folder.
        activity.applySortOrder("SORT_DATE_DESC");
        activity.findViewById(R.id.ivDeleteSelected).performClick();
        assertEquals(app.getString(R.string.please_select_a_file), ShadowToast.getTextOfLatestToast());
        GroupListAdapter.multiCheckBooleanArray.put(0, true);

        activity.findViewById(R.id.ivDeleteSelected).performClick();
        dialogView(activity, "DeleteConfirmDialogue").findViewById(R.id.deleteItem).performClick();
        // The wait also needs the delete coroutine finished before files and rows are checked.
        waitFor(() -> names().equals(List.of("Receipt")) && jobsDone(activity));

        // Deleting the folder deletes the page file of the document inside it, while the top-level
        // document's page survives.
        assertFalse(inFolder.exists());
        assertTrue(kept.exists());
        assertNull(onDb(() -> db().groupDao().getGroupById(folder)));
        assertNull(onDb(() -> db().groupDao().getGroupById(contract)));
        // FilesTable rows go with the deleted document; Receipt keeps its single page row.
        assertEquals(0, (int) onDb(() -> db().filesDao().findByGroupId(contract).size()));
        assertEquals(1, (int) onDb(() -> db().filesDao().findByGroupId(receipt).size()));
        assertEquals(app.getString(R.string.items_deleted_success), ShadowToast.getTextOfLatestToast());
        // DeleteImagesTable is read in id order to see the sequence in which deletions were
        // recorded.
        List<String> recorded = onDb(() -> {
            List<String> rows = new ArrayList<>();
            try (Cursor c = db().query("SELECT name, orgFileName FROM DeleteImagesTable ORDER BY id", null)) {
                while (c.moveToNext()) rows.add(c.getString(0) + "|" + c.getString(1));
            }
            return rows;
        });
        // Groups are recorded by name with a group marker in orgFileName, folder first and then
        // its document. Pages are recorded by file name with orgFileName left NULL.
        assertEquals(List.of("Work|delete_group_type_980", "Contract|delete_group_type_980", "in-folder.jpg|null"), recorded);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void sharingTheSelectionSendsItsPagesAsImages() throws Exception {
        File image = page("p.jpg");
        insert("Receipt", 1, "FOLDER_TYPE_GROUP", -1, null);
        // A real 40 by 60 JPEG is needed, since the export decodes and scales it. NATIVE graphics
        // mode makes the bitmap encode and decode for real.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(40, 60, android.graphics.Bitmap.Config.ARGB_8888);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(image)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The group was inserted with no page, so the image is linked to it afterwards; it is the
        // only group, so getAllGroups().get(0) is that group.
        onDb(() -> db().filesDao().insert(new FilesTable("p.jpg", db().groupDao().getAllGroups().get(0).getGroupId(), image.getPath())));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> activity.groupAdapter.getItemCount() == 1);
        activity.findViewById(R.id.ivShareSelected).performClick();
        assertEquals(app.getString(R.string.please_select_a_file), ShadowToast.getTextOfLatestToast());

        GroupListAdapter.multiCheckBooleanArray.put(0, true);
        activity.findViewById(R.id.ivShareSelected).performClick();
        View dialog = dialogView(activity, "ExportAsDialog");
        dialog.findViewById(R.id.layoutImage).performClick();
        dialog.findViewById(R.id.btnShareFile).performClick();
        // The page is written as a shareable image, at most 1080 px wide and scaled by the quality (75 %).
        File shared = new File(app.getFilesDir(), "p.jpg_0.jpg");
        waitFor(() -> jobsDone(activity));
        // 40 px is below the 1080 px limit, so only the quality scales it: 40 × 0.75 = 30.
        assertEquals(30, android.graphics.BitmapFactory.decodeFile(shared.getPath()).getWidth());
        assertTrue(ShadowToast.showedToast(app.getString(R.string.all_files_saved)));
        // Fails, with this message, if the latest dialog, the progress shown during export, is
        // still open.
        assertFalse("the progress stays open", org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aDocumentsShareHandsOverItsPagesAsImagesWhenImagesAreChosen() throws Exception {
        // An app accepting ACTION_SEND_MULTIPLE for image/jpg is registered so the share has
        // somewhere to go. The media-image permission is granted so no permission request stops
        // the flow.
        AppState.addApp("mail.app", Intent.ACTION_SEND_MULTIPLE, "image/jpg");
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES);
        File image = page("s.jpg");
        int id = insert("Receipt", 1, "FOLDER_TYPE_GROUP", -1, null);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(image)) {
            android.graphics.Bitmap.createBitmap(40, 60, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        onDb(() -> db().filesDao().insert(new FilesTable("s.jpg", id, image.getPath())));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> activity.groupAdapter.getItemCount() == 1);
        row(activity, 0).findViewById(R.id.shareGroupItems).performClick();
        View dialog = dialogView(activity, "ExportAsDialogueSingleItem");
        dialog.findViewById(R.id.layoutImage).performClick();
        dialog.findViewById(R.id.btnShareFile).performClick();
        // The share intent is started only after the pages are prepared off the main thread. peek
        // does not consume it, so the wait leaves it for getNextStartedActivity.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent shared = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, shared.getAction());
        // One page in the document gives one stream in EXTRA_STREAM.
        assertEquals(1, shared.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
    }

    @Test
    public void aSecondWaitDialogClosesTheFirstSoItsDismissLeavesNoneOnScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        DocumentHelper.INSTANCE.showWaitDialog(activity);
        // The dialog from the first call is kept. After a second show and one dismiss, that first
        // dialog must not still be on screen.
        android.app.Dialog first = DocumentHelper.INSTANCE.getProgressDialog();
        DocumentHelper.INSTANCE.showWaitDialog(activity);
        DocumentHelper.INSTANCE.dismissProgress(activity);
        assertFalse(first.isShowing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void sharingTwoDocumentsAsPdfHandsOverOnePdfWithAllTheirPages() throws Exception {
        AppState.addApp("mail.app", Intent.ACTION_SEND_MULTIPLE, "application/pdf");
        // One bitmap is compressed to each of the four page files.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(40, 60, android.graphics.Bitmap.Config.ARGB_8888);
        for (String name : new String[] {"Receipt", "Contract"}) {
            int id = insert(name, 1, "FOLDER_TYPE_GROUP", -1, null);
            for (int i = 0; i < 2; i++) {
                File image = page(name + i + ".jpg");
                try (java.io.FileOutputStream out = new java.io.FileOutputStream(image)) {
                    bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
                }
                // image and id are fresh variables in each iteration, so the lambda captures that
                // iteration's page and group.
                onDb(() -> db().filesDao().insert(new FilesTable(image.getName(), id, image.getPath())));
            }
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> activity.groupAdapter.getItemCount() == 2);
        GroupListAdapter.multiCheckBooleanArray.put(0, true);
        GroupListAdapter.multiCheckBooleanArray.put(1, true);
        activity.findViewById(R.id.ivShareSelected).performClick();
        View dialog = dialogView(activity, "ExportAsDialog");
        dialog.findViewById(R.id.layoutPdf).performClick();
        dialog.findViewById(R.id.btnShareFile).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent shared = shadowOf(activity).getNextStartedActivity();
        assertEquals("application/pdf", shared.getType());
        ArrayList<android.net.Uri> pdfs = shared.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        // Both documents' pages are merged into a single PDF, not one PDF per document.
        assertEquals(1, pdfs.size());
        // The stream is opened through the content resolver from the shared content URI, and
        // PDFBox parses it to count pages.
        try (java.io.InputStream in = app.getContentResolver().openInputStream(pdfs.get(0));
             org.apache.pdfbox.pdmodel.PDDocument pdf = org.apache.pdfbox.pdmodel.PDDocument.load(in)) {
            // 2 documents × 2 pages = 4 pages.
            assertEquals(4, pdf.getNumberOfPages());
        }
        assertFalse("the progress stays open", org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theCameraImportDrawerAndSyncEntriesOpenTheirScreens() throws Exception {
        // Granting every permission the helper lists lets the camera and import buttons start
        // their screens instead of asking for access.
        shadowOf(app).grantPermissions(PermissionHelper.INSTANCE.allPermissions());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.layoutCameraCV.performClick();
        assertEquals(CameViewActivity.class.getName(), startedClass(activity));
        activity.findViewById(R.id.ivImport).performClick();
        assertEquals(NaraePickerActivity.class.getName(), startedClass(activity));
        // Import -> Import PDF: the PDF list in import mode, whose pick becomes a document.
        activity.findViewById(R.id.ivImportMedia).performClick();
        android.widget.PopupMenu importMenu = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
        // Runs the menu's own listener on item 1, which the comment above names as Import PDF.
        shadowOf(importMenu).getOnMenuItemClickListener().onMenuItemClick(importMenu.getMenu().getItem(1));
        assertTrue(shadowOf(activity).getNextStartedActivity().hasExtra("open_import_open"));
        activity.findViewById(R.id.navSettings).performClick();
        assertEquals(DocumentPreferencesScreenActivity.class.getName(), startedClass(activity));
        activity.findViewById(R.id.navLanguage).performClick();
        assertEquals(LanguageActivity.class.getName(), startedClass(activity));
        activity.findViewById(R.id.navWidgets).performClick();
        assertEquals(EnableAppWidgetActivity.class.getName(), startedClass(activity));
        activity.findViewById(R.id.navDrive).performClick();
        assertEquals(DriveUploadActivity.class.getName(), startedClass(activity));

        // SyncSettings is fetched from the global Koin container, and changing its state is what
        // the test expects the screen to react to.
        SyncSettings sync = GlobalContext.INSTANCE.get().get(JvmClassMappingKt.getKotlinClass(SyncSettings.class), null, null);
        sync.setState(SyncWorkState.Working);
        // Lets the state change reach the screen before the sync entry's visibility is checked.
        idle();
        assertEquals(View.VISIBLE, activity.cons_scyn.getVisibility());
        activity.cons_scyn.performClick();
        assertEquals(DriveUploadActivity.class.getName(), startedClass(activity));
    }

    @Test
    public void theTutorialShowsOnceAndNextWalksItToTheEnd() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View overlay = activity.findViewById(R.id.tutorialOverlay);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        // Three Next taps take the overlay from its first step to the end, after which it is
        // hidden.
        for (int i = 0; i < 3; i++) activity.findViewById(R.id.btnTutorialNext).performClick();
        assertEquals(View.GONE, overlay.getVisibility());

        // A second screen built in the same test starts with the overlay hidden, so finishing the
        // tutorial is stored beyond the first activity.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.GONE, again.findViewById(R.id.tutorialOverlay).getVisibility());
    }
}
