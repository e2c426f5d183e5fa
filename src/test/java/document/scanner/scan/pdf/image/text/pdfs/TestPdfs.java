package document.scanner.scan.pdf.image.text.pdfs;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.encryption.AccessPermission;
import org.apache.pdfbox.pdmodel.encryption.StandardProtectionPolicy;

import java.io.File;
import java.util.function.BooleanSupplier;

/** Small PDFs for the PDF tests, and the wait they share. */
final class TestPdfs {
    private TestPdfs() {
    }

    /** A PDF whose pages are the given widths (points) and 200 high, each with a black box. */
    static File write(File file, String password, int... widths) throws Exception {
        try (PDDocument document = new PDDocument()) {
            for (int width : widths) {
                PDPage page = new PDPage(new PDRectangle(width, 200));
                document.addPage(page);
                try (PDPageContentStream content = new PDPageContentStream(document, page)) {
                    content.addRect(10, 10, 20, 20);
                    content.fill();
                }
            }
            if (password != null) {
                document.protect(new StandardProtectionPolicy(password, password, new AccessPermission()));
            }
            document.save(file);
        }
        return file;
    }

    /** Runs the main looper until the condition holds (background work included), or fails. */
    static void waitUntil(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        if (!done.getAsBoolean()) throw new AssertionError("timed out");
    }
}
