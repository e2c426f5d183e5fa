/*
 * Drives the page editor, the signing screen and the two crop screens under Robolectric with
 * native graphics, so that images are really drawn, saved and decoded. The page helper writes a
 * white PNG and, on the database thread, inserts a group whose photo path is that file, plus a
 * page row whose edited and original paths both point to it. The helper returns the row with its
 * new id. Activities open with the row as ITEM_FILE and a grid position as ItemPosition. After
 * each click that starts background work, settle() gives that work time to finish. The tests then
 * check files on disk, the stored rows, deleteImages records, the group's cover path and result
 * codes.
 */
package document.scanner.scan.pdf.image.text.editor;

import static document.scanner.scan.pdf.image.text.AppState.onDb;
import static document.scanner.scan.pdf.image.text.AppState.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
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
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import org.apache.pdfbox.pdmodel.PDDocument;

import app.dialogs.SignatureDialog;
import app.dialogs.TextToImageDialogue;
import app.prefs.AppPreferences;
import app.prefs.ScanSessionHolder;
import sticker.StickerView;

import document.scanner.scan.pdf.image.text.AppState;
import document.scanner.scan.pdf.image.text.R;
import document.scanner.scan.pdf.image.text.activities.CropSignatureModifyActivity;
import document.scanner.scan.pdf.image.text.activities.CropingModifiedActivity;
import document.scanner.scan.pdf.image.text.activities.EditImageActivity;
import document.scanner.scan.pdf.image.text.activities.SignatureActivity;
import document.scanner.scan.pdf.image.text.database.AppDatabase;
import document.scanner.scan.pdf.image.text.database.FilesTable;
import document.scanner.scan.pdf.image.text.database.GroupTable;

/** The page editor, started as the document screen starts it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() throws Exception {
        // The session's files list is process-wide, so it is cleared before AppState.reset between
        // tests.
        ScanSessionHolder.getInstance().setFilesList(null);
        AppState.reset();
    }

    /** A document with one page: a 40x20 white image, stored as the row. */
    private FilesTable page(String name) throws Exception {
        // The default page is 40 wide and 20 high, so a turn is easy to see in the saved size.
        return page(name, 40, 20);
    }

    private FilesTable page(String name, int w, int h) throws Exception {
        File f = new File(app.getFilesDir(), name);
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // A white background means any red pixel found later can only come from the drawn text.
        b.eraseColor(Color.WHITE);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // PNG is lossless, so the saved colors and sizes come back exactly.
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return onDb(() -> {
            AppDatabase db = AppDatabase.getInstance(app);
            // The group's photo path is the page's own file, which makes this page the document's
            // cover.
            int groupId = (int) db.groupDao().insert(new GroupTable("Doc", 1L, 1L, f.getPath(), "doc", 0));
            FilesTable row = new FilesTable(name, groupId, f.getPath());
            // By default, the edited and original paths are the same file. Tests that need a
            // separate original update the row before opening the editor.
            row.setOriginalFilePath(f.getPath());
            row.fileId = (int) db.filesDao().insert(row);
            return row;
        });
    }

    /**
     * A fixed wait of 20 rounds of 50 ms, about one second, that sleeps so worker threads can run
     * and idles the main looper so their posted results are applied.
     */
    private void settle() throws Exception {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private <A extends Activity> ActivityController<A> open(Class<A> cls, FilesTable row) {
        // The editor reads the page row and its grid position from these two extras.
        Intent intent = new Intent(app, cls).putExtra("ITEM_FILE", row).putExtra("ItemPosition", 0);
        return Robolectric.buildActivity(cls, intent).setup();
    }

    @Test
    public void deleteAfterConfirmingRemovesFileRowAndReturnsOk() throws Exception {
        FilesTable row = page("p1.png");
        EditImageActivity a = open(EditImageActivity.class, row).get();
        // Delete first shows a confirmation dialog, and only its Yes button deletes.
        a.findViewById(R.id.deleteImage).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(new File(row.filePath).exists());
        confirm.findViewById(R.id.btnYes).performClick();
        settle();
        // After confirming, the file and the row are gone, exactly one deleted-name record exists,
        // and the result is RESULT_OK.
        assertTrue(!new File(row.filePath).exists());
        assertNull(onDb(() -> AppDatabase.getInstance(app).filesDao().getFile(row.fileId)));
        assertEquals(1, (int) onDb(() -> AppDatabase.getInstance(app).deleteImagesDao().getAll().size()));
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    @Test
    public void deletingAPageWithItsOwnOriginalRecordsTheDeleteOnce() throws Exception {
        FilesTable row = page("p7.png");
        File original = new File(app.getFilesDir(), "o7.png");
        assertTrue(original.createNewFile());
        // A separate original file is stored on the row before opening, so deleting has two files
        // to remove.
        row.setOriginalFilePath(original.getPath());
        onDb(() -> AppDatabase.getInstance(app).filesDao().update(row));
        EditImageActivity a = open(EditImageActivity.class, row).get();
        a.findViewById(R.id.deleteImage).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        settle();
        assertTrue(!original.exists());
        // Both files go, yet only one deleted-name record is written.
        assertEquals(1, (int) onDb(() -> AppDatabase.getInstance(app).deleteImagesDao().getAll().size()));
    }

    @Test
    public void rotateAndSaveSwapsTheFilesSides() throws Exception {
        FilesTable row = page("p2.png");
        EditImageActivity a = open(EditImageActivity.class, row).get();
        // Rotating and saving writes back to the same path: the 40x20 page becomes 20x40, and the
        // editor finishes.
        a.findViewById(R.id.rotateImage).performClick();
        a.findViewById(R.id.ivSaveImage).performClick();
        settle();
        Bitmap saved = BitmapFactory.decodeFile(row.filePath);
        assertEquals(20, saved.getWidth());
        assertEquals(40, saved.getHeight());
        assertTrue(a.isFinishing());
    }

    @Test
    public void cropOcrAndSigningOpenTheirScreens() throws Exception {
        FilesTable row = page("p3.png");
        EditImageActivity a = open(EditImageActivity.class, row).get();
        a.findViewById(R.id.expandImage).performClick();
        // Crop is started for a result and told by the EDIT value that the editor sent it.
        Intent crop = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(CropingModifiedActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals("EDIT", crop.getStringExtra("EDIT_ACTIVITY_NAME"));
        a.findViewById(R.id.ocrEnhance).performClick();
        // OCR is started without a result, and it receives the page's path under OCR_Activity_New.
        assertEquals(row.filePath, shadowOf(a).getNextStartedActivity().getStringExtra("OCR_Activity_New"));
        a.findViewById(R.id.addSignature).performClick();
        Intent sign = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(SignatureActivity.class.getName(), sign.getComponent().getClassName());
    }

    @Test
    public void reCropStoresTheReturnedCutTurnedInThePageRow() throws Exception {
        // An 80x40 page, so the turned crop can be told apart by its shape.
        FilesTable row = page("p4.png", 80, 40);
        String before = row.filePath;
        // The page's file is a cut of its original, which the re-crop starts from.
        File original = new File(app.getFilesDir(), "p4-original.png");
        java.nio.file.Files.copy(new File(before).toPath(), original.toPath());
        row.setOriginalFilePath(original.getPath());
        onDb(() -> AppDatabase.getInstance(app).filesDao().update(row));
        EditImageActivity a = open(EditImageActivity.class, row).get();
        a.findViewById(R.id.expandImage).performClick();
        Intent toCrop = shadowOf(a).getNextStartedActivityForResult().intent;
        // Robolectric does not pass results between activities built this way, so the crop screen
        // is built from the editor's own intent and its result is handed back by hand below.
        CropingModifiedActivity crop = Robolectric.buildActivity(CropingModifiedActivity.class, toCrop).setup().get();
        waitFor(() -> crop.iv_crop.getCropPoints() != null);
        crop.findViewById(R.id.crop_rotate).performClick();
        crop.findViewById(R.id.crop_next).performClick();
        waitFor(crop::isFinishing);
        shadowOf(a).receiveResult(toCrop, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        // The editor applies the returned crop off the main thread, so the test waits until its
        // current image has a new path.
        waitFor(() -> !before.equals(a.currentImage().filePath));
        FilesTable stored = onDb(() -> AppDatabase.getInstance(app).filesDao().getFile(row.fileId));
        assertEquals(a.currentImage().filePath, stored.filePath);
        // The turn is stored as 90 degrees, and the stored crop point 3 X is no longer -1.
        assertEquals(90, stored.getRouteAngle());
        assertNotEquals(-1, stored.getImageCropPoint3X());
        Bitmap shown = BitmapFactory.decodeFile(stored.filePath);
        assertTrue(shown.getHeight() > shown.getWidth()); // turned as it was cut
        // The re-crop keeps the original file and path and replaces only the cut.
        assertEquals(original.getPath(), stored.getOriginalFilePath());
        assertTrue(original.exists());
        assertTrue(!new File(before).exists()); // the replaced cut: deleted, recorded for Drive, the cover moved on
        assertEquals(1, (int) onDb(() -> AppDatabase.getInstance(app).deleteImagesDao().getAll().size()));
        // This page was the group's cover, so the cover path moves to the new file.
        assertEquals(stored.filePath, onDb(() -> AppDatabase.getInstance(app).groupDao().getById(row.getGroupId())).getGroupPhotoPath());
    }

    @Test
    public void pdfSharesThePageAsOnePdfPageAtTheExportQuality() throws Exception {
        // A registered app for ACTION_SEND_MULTIPLE with application/pdf lets the share intent
        // resolve. Export quality is set to 60 before the editor opens.
        AppState.addApp("mail.app", Intent.ACTION_SEND_MULTIPLE, "application/pdf");
        AppPreferences.getInstance(app).setExportQuality(60);
        EditImageActivity a = open(EditImageActivity.class, page("p5.png", 500, 300)).get();
        a.findViewById(R.id.exportPdf).performClick();
        // The PDF is written in the background, so the test waits until the share intent has been
        // started.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent shared = shadowOf(a).getNextStartedActivity();
        assertEquals("application/pdf", shared.getType());
        assertEquals(1, shared.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
        // Reads the exported PDF from the files directory under its exact name, leading space
        // included.
        try (PDDocument doc = PDDocument.load(new File(app.getFilesDir(), " p5.pdf"))) {
            assertEquals(1, doc.getNumberOfPages());
            // The single page's media box must be within 1 point of 300 wide.
            assertEquals(300f, doc.getPage(0).getMediaBox().getWidth(), 1f);
        }
    }

    /**
     * Dialog fragments are committed asynchronously, so the lookup by tag happens only after
     * settle(). The cast to F is unchecked.
     */
    private <F> F dialog(SignatureActivity a, int button, String tag) throws Exception {
        a.findViewById(button).performClick();
        settle();
        return (F) a.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** The signing screen as the editor opens it for the page at that cell of the document's grid. */
    private SignatureActivity signFromGrid(FilesTable row, int cell) {
        // The editor passes the cell as the page's grid position to the signing screen it opens.
        // The test then builds that screen from the editor's intent.
        Intent intent = new Intent(app, EditImageActivity.class).putExtra("ITEM_FILE", row).putExtra("ItemPosition", cell);
        EditImageActivity editor = Robolectric.buildActivity(EditImageActivity.class, intent).setup().get();
        editor.findViewById(R.id.addSignature).performClick();
        return Robolectric.buildActivity(SignatureActivity.class, shadowOf(editor).getNextStartedActivityForResult().intent).setup().get();
    }

    private String cover(FilesTable row) throws Exception {
        // The cover is the photo path stored on the page's group.
        return onDb(() -> AppDatabase.getInstance(app).groupDao().getById(row.getGroupId())).getGroupPhotoPath();
    }

    @Test
    public void typedRedTextIsFlattenedIntoANewPageFile() throws Exception {
        FilesTable row = page("s1.png", 800, 400);
        String before = row.filePath;
        SignatureActivity a = signFromGrid(row, 3); // the third page (the grid's first cell is its drag-here row)
        TextToImageDialogue text = dialog(a, R.id.addText, "TextToImageDialogue");
        text.etSignaturePad.setText("OK");
        text.cardRed.performClick();
        text.ivSaveImage.performClick();
        // clipArts is static and holds one sticker per item added, here the typed red text.
        assertEquals(1, SignatureActivity.clipArts.size());
        a.findViewById(R.id.ivSaveImage).performClick();
        settle();
        FilesTable stored = onDb(() -> AppDatabase.getInstance(app).filesDao().getFile(row.fileId));
        assertEquals(before, cover(row)); // a later page leaves the cover
        assertNotEquals(before, stored.filePath);
        Bitmap saved = BitmapFactory.decodeFile(stored.filePath);
        // The 800x400 page is saved at its own shape, so the height is half the width, within 1
        // pixel.
        assertEquals(saved.getWidth() / 2, saved.getHeight(), 1); // the page's own shape, not the screen's
        boolean red = false;
        // Scans every pixel for a strong red (red above 180, green and blue below 90), which the
        // white page alone never has.
        for (int x = 0; x < saved.getWidth(); x++) {
            for (int y = 0; y < saved.getHeight(); y++) {
                int c = saved.getPixel(x, y);
                red |= Color.red(c) > 180 && Color.green(c) < 90 && Color.blue(c) < 90;
            }
        }
        assertTrue(red);
        // The replaced page file is recorded once as deleted, and the screen returns RESULT_OK.
        assertEquals(1, (int) onDb(() -> AppDatabase.getInstance(app).deleteImagesDao().getAll().size()));
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // Signing the same page again from cell 1 makes it the first page, so this time saving
        // moves the cover to the new file.
        SignatureActivity first = signFromGrid(stored, 1); // the first page's signed file is the cover
        // Tick adds a sticker without opening a dialog.
        first.findViewById(R.id.addTick).performClick();
        first.findViewById(R.id.ivSaveImage).performClick();
        settle();
        assertEquals(onDb(() -> AppDatabase.getInstance(app).filesDao().getFile(row.fileId)).filePath, cover(row));
    }

    @Test
    public void aPageNarrowerThanTheScreenKeepsItsShapeWhenSigned() throws Exception {
        FilesTable row = page("s3.png", 300, 300); // the listener fits only wider pages
        // Opened directly with ItemPosition 0, without going through the editor.
        SignatureActivity a = open(SignatureActivity.class, row).get();
        TextToImageDialogue text = dialog(a, R.id.addText, "TextToImageDialogue");
        text.etSignaturePad.setText("OK");
        text.ivSaveImage.performClick();
        a.findViewById(R.id.ivSaveImage).performClick();
        settle();
        Bitmap saved = BitmapFactory.decodeFile(onDb(() -> AppDatabase.getInstance(app).filesDao().getFile(row.fileId)).filePath);
        // The saved square page must stay square within 1 pixel.
        assertEquals(saved.getWidth(), saved.getHeight(), 1); // not the screen's shape
    }

    @Test
    public void typedTextIsCappedAt50AndEmptyTextIsRefused() throws Exception {
        SignatureActivity a = open(SignatureActivity.class, page("s2.png")).get();
        TextToImageDialogue text = dialog(a, R.id.addText, "TextToImageDialogue");
        // Saving empty text adds no sticker and shows the sign_enter_text toast.
        text.ivSaveImage.performClick();
        assertEquals(0, SignatureActivity.clipArts.size());
        assertEquals(a.getString(R.string.sign_enter_text), ShadowToast.getTextOfLatestToast());
        // 51 characters are typed but the field keeps 50, because its input length is capped.
        text.etSignaturePad.setText("x".repeat(51));
        assertEquals(50, text.etSignaturePad.length());
    }

    @Test
    public void aGalleryImageIsCutOnTheCropScreenBeforeItBecomesASticker() throws Exception {
        AppState.addApp("gallery.app", Intent.ACTION_GET_CONTENT, "image/*");
        SignatureActivity a = open(SignatureActivity.class, page("s4.png", 400, 300)).get();
        a.findViewById(R.id.addImage).performClick();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        // The page helper is reused to create a 120x60 image file to pick. It also inserts a row
        // of its own.
        File picked = new File(page("picked.png", 120, 60).filePath);
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picked)));
        // A picked image is not added straight away: the signing screen first starts the signature
        // crop screen.
        assertEquals(0, SignatureActivity.clipArts.size());
        Intent toCrop = shadowOf(a).getNextStartedActivityForResult().intent;
        CropSignatureModifyActivity crop = Robolectric.buildActivity(CropSignatureModifyActivity.class, toCrop).setup().get();
        // The hidden progress bar marks the picked image as loaded and ready for Next.
        waitFor(() -> crop.pgBar.getVisibility() == View.GONE);
        crop.findViewById(R.id.crop_next).performClick();
        waitFor(crop::isFinishing);
        shadowOf(a).receiveResult(toCrop, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        assertEquals(1, SignatureActivity.clipArts.size());
        // Once the sticker is added, the panel for adding a signature is hidden.
        assertEquals(View.GONE, a.root_add_signature.getVisibility());
    }

    private static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // The down and event times are the same instant. x and y are in the view's own
        // coordinates, and the meta state is 0.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    @Test
    public void aDrawnSignatureStickerMovesScalesWithAFloorAndIsDeleted() throws Exception {
        SignatureActivity a = open(SignatureActivity.class, page("s3.png")).get();
        SignatureDialog draw = dialog(a, R.id.addDraw, "SignatureDialogue");
        // A short down, move and up stroke gives the pad something to save as a drawn signature.
        touch(draw.etSignaturePad, MotionEvent.ACTION_DOWN, 10, 10);
        touch(draw.etSignaturePad, MotionEvent.ACTION_MOVE, 60, 40);
        touch(draw.etSignaturePad, MotionEvent.ACTION_UP, 100, 80);
        draw.saveImageButton.performClick();
        // settle() lets the saved drawing arrive as the first sticker.
        settle();
        StickerView s = SignatureActivity.clipArts.get(0);
        touch(s.moveButton, MotionEvent.ACTION_DOWN, 100, 100);
        touch(s.moveButton, MotionEvent.ACTION_MOVE, 130, 120);
        // A move drag of (30, 20) from (100, 100) to (130, 120) yields margins of 30 and 20.
        assertEquals(30, s.layoutParams.leftMargin);
        assertEquals(20, s.layoutParams.topMargin);
        touch(s.scaleButton, MotionEvent.ACTION_DOWN, 0, 0);
        touch(s.scaleButton, MotionEvent.ACTION_MOVE, 30, 0);
        // A 30-pixel drag right on the scale handle gives a width of 310.
        assertEquals(310, s.layoutParams.width);
        settle();
        touch(s.scaleButton, MotionEvent.ACTION_DOWN, 0, 0);
        touch(s.scaleButton, MotionEvent.ACTION_MOVE, -200, 0);
        // Dragging 200 pixels left does not shrink it: the width stays at 310, the floor.
        assertEquals(310, s.layoutParams.width);
        // Deleting removes the sticker from the static clipArts list.
        s.deleteButton.performClick();
        assertEquals(0, SignatureActivity.clipArts.size());
    }
}
