package document.scanner.scan.pdf.image.text.activities

import android.graphics.BitmapFactory
import app.prefs.ScanSessionHolder

suspend fun FiltersModifyActivity.loadFirstImage() {
    files = ScanSessionHolder.getInstance().get()
    // Only the first file is decoded; an empty list throws here.
    sourceBitmap = BitmapFactory.decodeFile(files?.get(0)?.filePath)
}
