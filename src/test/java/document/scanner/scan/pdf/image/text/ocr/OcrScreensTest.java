/*
 * Robolectric tests with native graphics that draw text onto a PNG and pass it through
 * OCRActivity's extract button into ProcessOcrActivity. They then check the recognised text and
 * the result screen's controls. page draws the image. recognise builds the OCR screen, picks a
 * spinner row, clicks extract and builds ProcessOcrActivity from the intent that click started.
 * waitForText polls until the status no longer shows the recognising message. The tests cover
 * copying, search highlights, the retake and exit prompts, the failure dialog for a blank page,
 * and language choice, including a code passed straight in the intent.
 */
package document.scanner.scan.pdf.image.text.ocr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import app.dialogs.OcrFailedDialog;
import app.dialogs.OcrRetakeDialog;
import document.scanner.scan.pdf.image.text.R;
import document.scanner.scan.pdf.image.text.activities.OCRActivity;
import document.scanner.scan.pdf.image.text.activities.ProcessOcrActivity;

/** A page's text read by Tesseract through the OCR screens: shown, copied, searched; no text: the failure dialog. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OcrScreensTest {

    /**
     * Draws the lines in black 72-pixel text on a white bitmap 900 wide and 120 plus 110 per line
     * high, then saves it as a PNG. Two lines give a height of 340, with baselines at 130 and 240.
     * With no lines the page is a blank 900 by 120.
     */
    static File page(String name, String... lines) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(900, 120 + 110 * lines.length, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setTextSize(72);
        paint.setAntiAlias(true);
        for (int i = 0; i < lines.length; i++) canvas.drawText(lines[i], 40, 130 + 110 * i, paint);
        // Files go in java.io.tmpdir under the given name, so reusing a name replaces the earlier
        // page.
        File file = new File(System.getProperty("java.io.tmpdir"), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The page as the editor hands it on, through the OCR screen's extract button. */
    static ProcessOcrActivity recognise(File page) throws Exception {
        // Position 0, the spinner's first row.
        return recognise(page, 0);
    }

    /** As above, with the language spinner's row at that position chosen first. */
    static ProcessOcrActivity recognise(File page, int language) throws Exception {
        Intent intent = new Intent().putExtra("OCR_Activity_New", page.getAbsolutePath());
        OCRActivity ocr = Robolectric.buildActivity(OCRActivity.class, intent).setup().get();
        ((Spinner) ocr.findViewById(R.id.ocrLanguageSpinner)).setSelection(language);
        // Runs queued main-thread work so anything the selection posted has run before extract is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        ocr.findViewById(R.id.btnExtractText).performClick();
        // Robolectric records started activities instead of launching them. The intent is checked
        // to target ProcessOcrActivity and then used to build that activity.
        Intent next = shadowOf(ocr).getNextStartedActivity();
        assertEquals(ProcessOcrActivity.class.getName(), next.getComponent().getClassName());
        return waitForText(Robolectric.buildActivity(ProcessOcrActivity.class, next).setup().get());
    }

    /**
     * Polls every 100 ms, at most 1200 times, about two minutes, while the status view is visible
     * and still shows the recognising text. It then runs the main looper once more so results
     * posted last are applied. It returns the activity even when the limit runs out, leaving the
     * test's asserts to fail.
     */
    static ProcessOcrActivity waitForText(ProcessOcrActivity a) throws Exception {
        for (int i = 0; i < 1200 && a.getStatusTextView().getVisibility() == View.VISIBLE
                && a.getStatusTextView().getText().toString().equals(a.getString(R.string.ocr_recognising)); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    @Test
    public void twoLinesAreReadCopiedAndSearched() throws Exception {
        ProcessOcrActivity a = recognise(page("ocr_two_lines.png", "HELLO WORLD", "PAPER SCANNER"));
        String text = a.getOcrEditText().getText().toString();
        // The recognised text is the assert message, so a failure shows what was read.
        assertTrue(text, text.contains("HELLO") && text.contains("WORLD"));
        assertTrue(text, text.contains("PAPER") && text.contains("SCANNER"));
        // A page with text reports 1/1, against 0/0 for the blank page below.
        assertEquals("1/1", a.getPageCountText().getText().toString());

        a.findViewById(R.id.btnOcrCopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts the whole recognised text on the clipboard as one item.
        assertEquals(text, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // "E" stands in HELLO, PAPER and SCANNER: one highlight each.
        a.getSearchText().setText("e");
        Spanned shown = (Spanned) a.getOcrEditText().getText();
        // Counts the E in the uppercased text. split with limit -1 keeps empty trailing parts, so
        // the number of parts minus one is the number of E. For HELLO WORLD and PAPER SCANNER that
        // is 3. Searching with a lowercase e must highlight each uppercase one, so the search
        // ignores case.
        int expected = text.toUpperCase().split("E", -1).length - 1;
        assertEquals(expected, shown.getSpans(0, shown.length(), BackgroundColorSpan.class).length);
        assertTrue(expected >= 3);
        // An empty query removes every highlight.
        a.getSearchText().setText("");
        Spanned cleared = (Spanned) a.getOcrEditText().getText();
        assertEquals(0, cleared.getSpans(0, cleared.length(), BackgroundColorSpan.class).length);

        // Retake asks first.
        a.findViewById(R.id.btnOcrRetake).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Retake opens a confirmation dialog under this tag instead of acting at once.
        assertTrue(a.getSupportFragmentManager().findFragmentByTag("OcrRetakeDialogue") instanceof OcrRetakeDialog);

        // Edit turns editing on; leaving asks first, and Yes leaves.
        a.findViewById(R.id.btnOcrEdit).performClick();
        // Edit makes the text editable and focusable.
        assertTrue(!a.isEditFeatureDisabled() && a.getOcrEditText().isFocusableInTouchMode());
        a.onBackPressed();
        // While editing, back opens an exit prompt instead of finishing.
        assertTrue(!a.isFinishing());
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOcrExitYes).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void aPageWithoutTextShowsTheFailureDialog() throws Exception {
        // No lines, so the page is blank and no text can be found.
        ProcessOcrActivity a = recognise(page("ocr_blank.png"));
        assertEquals("0/0", a.getPageCountText().getText().toString());
        Fragment dialog = a.getSupportFragmentManager().findFragmentByTag("OcrFailedDialogue");
        assertNotNull(dialog);
        assertTrue(dialog instanceof OcrFailedDialog);
        // Change language: the dialog closes and so does the result screen.
        ((OcrFailedDialog) dialog).changeLanguage.performClick();
        // The change-language button finishes the result screen.
        assertTrue(a.isFinishing());
    }

    @Test
    public void aFrenchPageIsReadInFrenchAndMissingLanguageDataShowsTheFailureDialog() throws Exception {
        // French, the spinner's second row: Tesseract's French data reads the page.
        ProcessOcrActivity a = recognise(page("ocr_french.png", "LE GARÇON", "ÉTAIT LÀ"), 1);
        // Spinner row 1 reaches ProcessOcrActivity as the language code fr.
        assertEquals("fr", a.getIntent().getStringExtra(ProcessOcrActivity.EXTRA_LANGUAGE));
        String text = a.getOcrEditText().getText().toString();
        assertTrue(text, text.contains("GARÇON") && text.contains("ÉTAIT"));

        // A language whose data the device lacks (Zulu): the recognition fails, the dialog shows.
        Intent intent = new Intent().putExtra(ProcessOcrActivity.EXTRA_PATH, page("ocr_zulu.png", "SAWUBONA").getAbsolutePath())
                .putExtra(ProcessOcrActivity.EXTRA_LANGUAGE, "zu");
        // Built straight from an intent, without OCRActivity, so a language code the spinner need
        // not offer can be passed.
        ProcessOcrActivity failed = waitForText(Robolectric.buildActivity(ProcessOcrActivity.class, intent).setup().get());
        assertTrue(failed.getSupportFragmentManager().findFragmentByTag("OcrFailedDialogue") instanceof OcrFailedDialog);
        // On failure the status view shows the failure text instead of the recognising text.
        assertEquals(failed.getString(R.string.sorry_text_recognation_failed), failed.getStatusTextView().getText().toString());
    }
}
