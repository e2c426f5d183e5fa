/*
 * Collects pages in memory and builds a real PDF only in writeTo. startPage hands out a framework
 * Page whose canvas draws on a white bitmap of the page's size, and stores that bitmap and its
 * PageInfo at the same index of two lists. writeTo makes one PDFBox page per index, sized in
 * points as the PageInfo, and draws the bitmap over it losslessly.
 */
package document.scanner.scan.pdf.image.text;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.graphics.image.LosslessFactory;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The host's part of the framework's PDF writer, which has no native document under Robolectric:
 * each page is drawn on a bitmap of its size, and writeTo hands the pages on to PDFBox
 * (registered in robolectric.properties).
 */
@Implements(PdfDocument.class)
public class ShadowPdfDocument {
    private final List<PdfDocument.PageInfo> infos = new ArrayList<>();
    private final List<Bitmap> bitmaps = new ArrayList<>();

    @Implementation
    protected PdfDocument.Page startPage(PdfDocument.PageInfo info) {
        Bitmap bitmap = Bitmap.createBitmap(info.getPageWidth(), info.getPageHeight(), Bitmap.Config.ARGB_8888);
        // A new bitmap is transparent, and the RGB image writeTo builds would turn any undrawn
        // area black.
        bitmap.eraseColor(0xFFFFFFFF);
        // Page's constructor is not public, so it is called by reflection with the canvas and the
        // info.
        PdfDocument.Page page = ReflectionHelpers.callConstructor(PdfDocument.Page.class,
                ClassParameter.from(Canvas.class, new Canvas(bitmap)),
                ClassParameter.from(PdfDocument.PageInfo.class, info));
        infos.add(info);
        bitmaps.add(bitmap);
        return page;
    }

    /**
     * Nothing to do: the bitmap already holds what was drawn, and writeTo reads it later.
     */
    @Implementation
    protected void finishPage(PdfDocument.Page page) {
    }

    @Implementation
    protected void writeTo(OutputStream out) throws IOException {
        try (PDDocument doc = new PDDocument()) {
            for (int i = 0; i < infos.size(); i++) {
                Bitmap bitmap = bitmaps.get(i);
                PDPage page = new PDPage(new PDRectangle(infos.get(i).getPageWidth(), infos.get(i).getPageHeight()));
                doc.addPage(page);
                // TYPE_INT_RGB drops the alpha of the ARGB pixels; setRGB takes them row by row,
                // with the bitmap's width as stride.
                BufferedImage image = new BufferedImage(bitmap.getWidth(), bitmap.getHeight(), BufferedImage.TYPE_INT_RGB);
                int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
                bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
                image.setRGB(0, 0, bitmap.getWidth(), bitmap.getHeight(), pixels, 0, bitmap.getWidth());
                try (PDPageContentStream content = new PDPageContentStream(doc, page)) {
                    // Drawn at the origin at its pixel size, the image fills the page exactly, one
                    // pixel per point.
                    content.drawImage(LosslessFactory.createFromImage(doc, image), 0, 0);
                }
            }
            doc.save(out);
        }
    }

    @Implementation
    protected void close() {
    }

}
