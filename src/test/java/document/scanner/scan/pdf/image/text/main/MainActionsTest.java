package document.scanner.scan.pdf.image.text.main;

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
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.registry.ScopeRegistry;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.function.BooleanSupplier;

import app.group.GroupListAdapter;
import app.prefs.AppPreferences;
import com.zipoapps.teldeza.d_2;
import app.listeners.DeleteSelectedFilesCoroutine;
import document.scanner.scan.pdf.image.text.R;
import document.scanner.scan.pdf.image.text.activities.GroupActivity;
import document.scanner.scan.pdf.image.text.activities.MainActivity;
import document.scanner.scan.pdf.image.text.database.AppDatabase;
import document.scanner.scan.pdf.image.text.database.FilesTable;
import document.scanner.scan.pdf.image.text.database.GroupTable;
import document.scanner.scan.pdf.image.text.helper.DataRepostroy;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.JvmClassMappingKt;
import kotlinx.coroutines.BuildersKt;

/** The main screen's actions on the list: sort, select all, delete. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MainActionsTest {
    private Application app;
    private final ExecutorService dbThread = Executors.newSingleThreadExecutor();

    @Before
    public void startKoin() {
        app = RuntimeEnvironment.getApplication();
        Module module = new Module();
        module.indexPrimaryType(new SingleInstanceFactory<>(new BeanDefinition<>(
                ScopeRegistry.Companion.getRootScopeQualifier(),
                JvmClassMappingKt.getKotlinClass(DataRepostroy.class), null,
                (scope, params) -> new DataRepostroy(app), Kind.Singleton, Collections.emptyList())));
        GlobalContext.INSTANCE.startKoin(koinApp -> {
            koinApp.modules(module);
            return Unit.INSTANCE;
        });
    }

    @After
    public void stop() throws Exception {
        GlobalContext.INSTANCE.stopKoin();
        onDb(() -> {
            AppDatabase.getInstance(app).close();
            return null;
        });
        Field instance = AppDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        dbThread.shutdown();
    }

    private <T> T onDb(Callable<T> work) throws Exception {
        return dbThread.submit(work).get();
    }

    private AppDatabase db() {
        return AppDatabase.getInstance(app);
    }

    private int insert(String name, long date, String type, int folder, File page) throws Exception {
        return onDb(() -> {
            int id = (int) db().groupDao().insertGroup(new GroupTable(name, date, date, "", type, folder));
            if (page != null) {
                page.createNewFile();
                db().filesDao().insert(new FilesTable(page.getName(), id, page.getPath()));
            }
            return id;
        });
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private static List<String> names() {
        List<String> names = new ArrayList<>();
        for (GroupTable table : GroupListAdapter.docItemsList) names.add(table.getGroupName());
        return names;
    }

    private File page(String name) {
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
        list.getChildAt(0).findViewById(R.id.rootLayout).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(GroupActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(id, ((GroupTable) started.getSerializableExtra("GROUP_ITEM")).getGroupId());
    }

    @Test
    public void theFourSortOrdersReorderTheListAndTheChoiceIsKept() throws Exception {
        insert("beta", 3000, "FOLDER_TYPE_GROUP", -1, page("b.jpg"));
        insert("Alpha", 1000, "FOLDER_TYPE_GROUP", -1, page("a.jpg"));
        insert("gamma", 2000, "FOLDER_TYPE_GROUP", -1, page("g.jpg"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> activity.groupAdapter.getItemCount() == 3);

        activity.applySortOrder("SORT_NAME_ASC");
        assertEquals(List.of("Alpha", "beta", "gamma"), names());
        activity.applySortOrder("SORT_NAME_DESC");
        assertEquals(List.of("gamma", "beta", "Alpha"), names());
        activity.applySortOrder("SORT_DATE_ASC");
        assertEquals(List.of("Alpha", "gamma", "beta"), names());
        activity.applySortOrder("SORT_DATE_DESC");
        assertEquals(List.of("beta", "gamma", "Alpha"), names());

        app.getSharedPreferences(app.getString(R.string.preference_file_name), 0).edit()
                .putString("SORTING_VAL", "SORT_NAME_DESC").commit();
        activity.loadDocuments();
        waitFor(() -> names().equals(List.of("gamma", "beta", "Alpha")));
    }

    @Test
    public void selectAllMarksEveryRowAndUncheckingARowClearsTheBoxOnly() throws Exception {
        insert("one", 1, "FOLDER_TYPE_GROUP", -1, page("1.jpg"));
        insert("two", 2, "FOLDER_TYPE_GROUP", -1, page("2.jpg"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> activity.groupAdapter.getItemCount() == 2);

        activity.selectAllItems.setChecked(true);
        assertTrue(GroupListAdapter.multiCheckBooleanArray.get(0) && GroupListAdapter.multiCheckBooleanArray.get(1));
        GroupListAdapter.multiCheckBooleanArray.put(1, false);
        activity.onSelectAllChanged(false);
        assertFalse(activity.selectAllItems.isChecked());
        assertTrue(GroupListAdapter.multiCheckBooleanArray.get(0));
    }

    @Test
    public void theHdSwitchNeedsPremium() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppPreferences prefs = AppPreferences.getInstance(app);
        activity.isImageHighQuality.setChecked(true);
        assertFalse(activity.isImageHighQuality.isChecked());
        assertEquals(75, prefs.getImageQuality());
        d_2.setHasActivePurchaseForTest(true);
        try {
            activity.isImageHighQuality.setChecked(true);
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
        int contract = insert("Contract", 4, "FOLDER_TYPE_GROUP", folder, inFolder);
        int receipt = insert("Receipt", 3, "FOLDER_TYPE_GROUP", -1, kept);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> activity.groupAdapter.getItemCount() == 2);
        activity.applySortOrder("SORT_DATE_DESC");
        GroupListAdapter.multiCheckBooleanArray.put(0, true);

        Future<Object> delete = dbThread.submit(() -> BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> new DeleteSelectedFilesCoroutine(activity).invoke(scope, cont)));
        waitFor(delete::isDone);
        delete.get();
        waitFor(() -> names().equals(List.of("Receipt")));

        assertFalse(inFolder.exists());
        assertTrue(kept.exists());
        assertNull(onDb(() -> db().groupDao().getGroupById(folder)));
        assertNull(onDb(() -> db().groupDao().getGroupById(contract)));
        assertEquals(0, (int) onDb(() -> db().filesDao().findByGroupId(contract).size()));
        assertEquals(1, (int) onDb(() -> db().filesDao().findByGroupId(receipt).size()));
        assertEquals(app.getString(R.string.items_deleted_success), ShadowToast.getTextOfLatestToast());
        List<String> recorded = onDb(() -> {
            List<String> rows = new ArrayList<>();
            try (Cursor c = db().query("SELECT name, orgFileName FROM DeleteImagesTable ORDER BY id", null)) {
                while (c.moveToNext()) rows.add(c.getString(0) + "|" + c.getString(1));
            }
            return rows;
        });
        assertEquals(List.of("Work|delete_group_type_980", "Contract|delete_group_type_980", "in-folder.jpg|null"), recorded);
    }
}
