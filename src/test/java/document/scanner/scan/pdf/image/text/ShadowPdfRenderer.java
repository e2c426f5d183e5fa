/*
 * Opens the whole file through PDFBox in the constructor and keeps the PDDocument for every page.
 * openPage checks the index and builds a framework Page by reflection. That Page's shadow takes
 * the document from the renderer's shadow, so pages work only while the renderer is open. Sizes
 * come from each page's media box, and render scales the page to the bitmap's width.
 */
package document.scanner.scan.pdf.image.text;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.encryption.InvalidPasswordException;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.awt.image.BufferedImage;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * The host's part of the framework's PDF renderer, which has no implementation under Robolectric:
 * it hands on to PDFBox to open the document, count its pages and draw them (registered in
 * robolectric.properties). A protected file fails as on a device, with a SecurityException.
 */
@Implements(PdfRenderer.class)
public class ShadowPdfRenderer {
    @RealObject private PdfRenderer realRenderer;
    private PDDocument document;

    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) throws IOException {
        // PDFBox loads from bytes here, so the whole file is read in first.
        byte[] bytes = new FileInputStream(input.getFileDescriptor()).readAllBytes();
        try {
            document = PDDocument.load(bytes);
        } catch (InvalidPasswordException e) {
            // Callers that catch SecurityException for a protected file take that branch here.
            throw new SecurityException("password required or incorrect password");
        } catch (IOException e) {
            throw new IOException("file not in PDF format or corrupted", e);
        }
    }

    @Implementation
    protected int getPageCount() {
        return document.getNumberOfPages();
    }

    @Implementation
    protected PdfRenderer.Page openPage(int index) {
        // Valid indexes run from 0 to count minus 1: a two-page file accepts 0 and 1 and rejects
        // 2.
        if (index < 0 || index >= getPageCount()) throw new IllegalArgumentException("Invalid page index");
        return ReflectionHelpers.callConstructor(PdfRenderer.Page.class,
                ClassParameter.from(PdfRenderer.class, realRenderer), ClassParameter.from(int.class, index));
    }

    @Implementation
    protected void close() {
        try {
            document.close();
        } catch (IOException ignored) {
        }
    }

    @Implementation
    protected void finalize() {
    }

    @Implements(PdfRenderer.Page.class)
    public static class ShadowPage {
        private PDDocument document;
        private int index;

        @Implementation
        protected void __constructor__(PdfRenderer renderer, int index) {
            this.document = ((ShadowPdfRenderer) Shadow.extract(renderer)).document;
            this.index = index;
        }

        /**
         * The media box gives the page's size in points, which getWidth and getHeight truncate to
         * whole numbers: a box 595.3 wide reports 595.
         */
        private PDRectangle box() {
            return document.getPage(index).getMediaBox();
        }

        @Implementation
        protected int getIndex() {
            return index;
        }

        @Implementation
        protected int getWidth() {
            return (int) box().getWidth();
        }

        @Implementation
        protected int getHeight() {
            return (int) box().getHeight();
        }

        /** Draws the whole page over the whole bitmap. */
        @Implementation
        protected void render(Bitmap destination, Rect clip, Matrix transform, int mode) {
            try {
                // The scale is the bitmap's width over the page's width: a 595-point page drawn
                // into a 1190-pixel bitmap renders at scale 2.
                BufferedImage image = new PDFRenderer(document)
                        .renderImage(index, destination.getWidth() / box().getWidth());
                // Rounding or a different aspect ratio can make the rendered image differ from the
                // bitmap, so only the overlap is copied and setPixels stays inside both.
                int w = Math.min(image.getWidth(), destination.getWidth());
                int h = Math.min(image.getHeight(), destination.getHeight());
                destination.setPixels(image.getRGB(0, 0, w, h, null, 0, w), 0, w, 0, 0, w, h);
            } catch (IOException e) {
                // render declares no checked exception, so a PDFBox failure is rethrown unchecked.
                throw new IllegalStateException(e);
            }
        }

        @Implementation
        protected void close() {
        }

        @Implementation
        protected void finalize() {
        }
    }
}
