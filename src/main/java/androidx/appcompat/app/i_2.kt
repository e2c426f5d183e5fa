package androidx.appcompat.app

import document.scanner.scan.pdf.image.text.activities.GroupActivity
import document.scanner.scan.pdf.image.text.activities.ReadPdfFilesActivity

/**
 * The app's own runnable under a library package name: kind 1, after a document left without
 * pages is deleted, closes its screen; kind 3, a second after a picked PDF opened in the reader,
 * closes the PDF list below it (the reader's back starts a new one).
 */
class i_2(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            1 -> (target as GroupActivity).finish()
            3 -> (target as ReadPdfFilesActivity).finish()
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
