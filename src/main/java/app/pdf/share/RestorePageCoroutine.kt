/*
 * After a one-second delay, jumps the viewer to the page position saved in preferences under the
 * document title.
 */
package app.pdf.share

import app.prefs.AppPreferences as PrefsHelper
import document.scanner.pdf.reader.module.PDFView
import document.scanner.scan.pdf.image.text.PDFReaderScreenActivity
import kotlinx.coroutines.delay

class RestorePageCoroutine(private val activity: PDFReaderScreenActivity) {
    suspend fun run() {
        delay(1000L)
        val preferences: PrefsHelper = PrefsHelper.get(activity)
        val position: Int =
            preferences.preferences.getInt(activity.documentTitle, 0)
        val viewer: PDFView = activity.pdfViewer
        // Position 0, the default when nothing is stored, is skipped. A stored 7 is also skipped
        // when the viewer has 5 pages.
        if (viewer.pageCount >= position && position > 0) {
            viewer.jumpTo(position)
        }
    }
}
