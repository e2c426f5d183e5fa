/*
 * Takes the current scan session's file list and decodes the first file's image into
 * originalBitmap.
 */
package document.scanner.scan.pdf.image.text.activities

import android.graphics.BitmapFactory
import app.prefs.ScanSessionHolder

suspend fun FiltersModifyActivity.loadFirstImage() {
    filesList = ScanSessionHolder.getInstance().get()
    originalBitmap = BitmapFactory.decodeFile(filesList?.get(0)?.filePath)
}
