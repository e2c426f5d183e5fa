package document.scanner.scan.pdf.image.text.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.DefaultContextExtKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import document.scanner.scan.pdf.image.text.R;
import document.scanner.scan.pdf.image.text.activities.CropingModifiedActivity;
import document.scanner.scan.pdf.image.text.activities.EditImageActivity;
import document.scanner.scan.pdf.image.text.database.AppDatabase;
import document.scanner.scan.pdf.image.text.database.FilesTable;
import document.scanner.scan.pdf.image.text.database.GroupTable;

/** The page editor, started as the document screen starts it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {
    private Application app;
    private final ExecutorService dbThread = Executors.newSingleThreadExecutor();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() throws Exception {
        DefaultContextExtKt.stopKoin();
        onDb(() -> { AppDatabase.getInstance(app).close(); return null; });
        Field instance = AppDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        dbThread.shutdown();
    }

    private <T> T onDb(Callable<T> job) throws Exception {
        return dbThread.submit(job).get(10, TimeUnit.SECONDS);
    }

    /** A document with one page: a 40x20 white image, stored as the row. */
    private FilesTable page(String name) throws Exception {
        File f = new File(app.getFilesDir(), name);
        Bitmap b = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.WHITE);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return onDb(() -> {
            AppDatabase db = AppDatabase.getInstance(app);
            int groupId = (int) db.groupDao().insert(new GroupTable("Doc", 1L, 1L, f.getPath(), "doc", 0));
            FilesTable row = new FilesTable(name, groupId, f.getPath());
            row.setOriginalFilePath(f.getPath());
            row.fileId = (int) db.filesDao().insert(row);
            return row;
        });
    }

    private void settle() throws Exception {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private <A extends Activity> ActivityController<A> open(Class<A> cls, FilesTable row) {
        Intent intent = new Intent(app, cls).putExtra("ITEM_FILE", row).putExtra("ItemPosition", 0);
        return Robolectric.buildActivity(cls, intent).setup();
    }

    @Test
    public void deleteAfterConfirmingRemovesFileRowAndReturnsOk() throws Exception {
        FilesTable row = page("p1.png");
        EditImageActivity a = open(EditImageActivity.class, row).get();
        a.findViewById(R.id.deleteImage).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(new File(row.filePath).exists());
        confirm.findViewById(R.id.btnYes).performClick();
        settle();
        assertTrue(!new File(row.filePath).exists());
        assertNull(onDb(() -> AppDatabase.getInstance(app).filesDao().getFile(row.fileId)));
        assertEquals(1, (int) onDb(() -> AppDatabase.getInstance(app).deleteImagesDao().getAll().size()));
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    @Test
    public void rotateAndSaveSwapsTheFilesSides() throws Exception {
        FilesTable row = page("p2.png");
        EditImageActivity a = open(EditImageActivity.class, row).get();
        a.findViewById(R.id.rotateImage).performClick();
        a.findViewById(R.id.ivSaveImage).performClick();
        settle();
        Bitmap saved = BitmapFactory.decodeFile(row.filePath);
        assertEquals(20, saved.getWidth());
        assertEquals(40, saved.getHeight());
        assertTrue(a.isFinishing());
    }

    @Test
    public void cropAndOcrOpenTheirScreens() throws Exception {
        FilesTable row = page("p3.png");
        EditImageActivity a = open(EditImageActivity.class, row).get();
        a.findViewById(R.id.expandImage).performClick();
        Intent crop = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(CropingModifiedActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals("EDIT", crop.getStringExtra("EDIT_ACTIVITY_NAME"));
        a.findViewById(R.id.ocrEnhance).performClick();
        assertEquals(row.filePath, shadowOf(a).getNextStartedActivity().getStringExtra("OCR_Activity_New"));
    }
}
