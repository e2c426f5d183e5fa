package androidx.fragment.app

import android.net.Uri
import document.scanner.scan.pdf.image.text.activities.ReadPdfFilesActivity

/**
 * App code the shrinker moved into this package: after a PDF was renamed by copying (Android 10,
 * kind 2), the old file's entry goes and the PDF list reloads.
 */
class t0_2(private val kind: Int, private val target: Any, private val argument: Any) : Runnable {
    override fun run() {
        val activity = target as ReadPdfFilesActivity
        activity.contentResolver.delete(argument as Uri, null, null)
        k2.a_2.a(activity).f(activity.loaderId, activity)
    }
}
