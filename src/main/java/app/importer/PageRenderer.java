/*
 * Contract for turning one page, chosen by index, into a Bitmap.
 */
package app.importer;

import android.graphics.Bitmap;

/** @noinspection ALL */
public interface PageRenderer {
    Bitmap renderPage(int index);
}
