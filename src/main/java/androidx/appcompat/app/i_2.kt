package androidx.appcompat.app

import document.scanner.scan.pdf.image.text.activities.GroupActivity

/**
 * The app's own runnable under a library package name: kind 1, after a document left without
 * pages is deleted, closes its screen.
 */
class i_2(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            1 -> (target as GroupActivity).finish()
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
