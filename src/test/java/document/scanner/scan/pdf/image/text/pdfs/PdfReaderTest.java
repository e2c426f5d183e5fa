/*
 * Tests PDFReaderScreenActivity with PDFs made by TestPdfs.write. An encrypted file shows no pages
 * until the right password is entered in its prompt, and the go-to-page menu moves the viewer to a
 * 1-based page while leaving it unchanged for a page past the end. open builds the activity and
 * idles the main looper so the first load and any prompt have happened; enterPassword and goTo
 * drive the dialogs. Koin is stopped after each test.
 */
package document.scanner.scan.pdf.image.text.pdfs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.DefaultContextExtKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import document.scanner.scan.pdf.image.text.PDFReaderScreenActivity;
import document.scanner.scan.pdf.image.text.R;

/** The reader: a protected file's password (a wrong one asks again), and go to page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PdfReaderTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        DefaultContextExtKt.stopKoin();
    }

    /**
     * Builds and sets up the activity on a fresh file, then idles the main looper so the initial
     * load, or the password prompt, is in place before the test reads the viewer.
     */
    private PDFReaderScreenActivity open(String name, String password) throws Exception {
        // Every file has three pages, 100, 200 and 300 points wide. A non-null password encrypts
        // the file with that same string as both owner and user password.
        File pdf = TestPdfs.write(new File(app.getCacheDir(), name), password, 100, 200, 300);
        Intent intent = new Intent(app, PDFReaderScreenActivity.class).setData(Uri.fromFile(pdf));
        PDFReaderScreenActivity activity = Robolectric.buildActivity(PDFReaderScreenActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Works on the latest dialog, which must be the password prompt. It fills R.id.etNumber,
     * clicks R.id.tv_enter_open, and idles the main looper so the toast or the loaded pages are
     * visible afterwards.
     */
    private static void enterPassword(String password) {
        Dialog prompt = ShadowDialog.getLatestDialog();
        ((EditText) prompt.findViewById(R.id.etNumber)).setText(password);
        ((TextView) prompt.findViewById(R.id.tv_enter_open)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aWrongPasswordAsksAgainAndTheRightOneOpens() throws Exception {
        PDFReaderScreenActivity activity = open("secret.pdf", "s3cret");
        // Before any password is entered, the viewer holds no pages.
        assertEquals(0, activity.pdfViewer.getPageCount());
        enterPassword("guess");
        // A wrong password gives the Incorrect_Password toast and leaves no pages loaded. The next
        // enterPassword again uses the latest dialog, so a prompt must be showing after the
        // failure.
        assertEquals(app.getString(R.string.Incorrect_Password), ShadowToast.getTextOfLatestToast());
        assertEquals(0, activity.pdfViewer.getPageCount());
        enterPassword("s3cret");
        // The right password loads all three pages.
        assertEquals(3, activity.pdfViewer.getPageCount());
    }

    /**
     * Performs the same steps as PDFViewActivityTest.goTo, but uses an ArrayDeque and stops once
     * the head is an EditText, leaving that view at peek. If the dialog has no EditText, peek
     * returns null and the setText call throws a NullPointerException.
     */
    private static void goTo(PDFReaderScreenActivity activity, String page) {
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.itemGotoPage));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        java.util.ArrayDeque<android.view.View> views = new java.util.ArrayDeque<>();
        views.add(dialog.getWindow().getDecorView());
        while (!views.isEmpty() && !(views.peek() instanceof EditText)) {
            android.view.View view = views.poll();
            if (view instanceof android.view.ViewGroup) {
                for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) views.add(((android.view.ViewGroup) view).getChildAt(i));
            }
        }
        ((EditText) views.peek()).setText(page);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void goesToAPageFromOneAndRefusesOneOutOfRange() throws Exception {
        PDFReaderScreenActivity activity = open("three.pdf", null);
        goTo(activity, "3");
        // The requested page "3" is 1-based, and the viewer's current page is 0-based, so it must
        // be 2.
        assertEquals(2, activity.pdfViewer.getCurrentPage());
        goTo(activity, "9");
        // The out-of-range page 9 leaves the viewer at 2; no toast is checked here.
        assertEquals(2, activity.pdfViewer.getCurrentPage());
    }
}
