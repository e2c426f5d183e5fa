/*
 * Copies each picked image URI into a newly created image file and appends that file to the shared
 * results list, in the same order as the input.
 */
package document.scanner.scan.pdf.image.text.activities

import android.net.Uri
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import kotlin.jvm.internal.Ref
import sg.c_2
import app.util3.DocumentHelper

internal fun copyPickedImages(
    activity: MainActivity,
    images: List<String>,
    results: Ref.ObjectRef<ArrayList<File>>
) {
    for ((index, uri) in images.withIndex()) {
        // The index suffix keeps the files of one batch apart, e.g. the third URI gets "_2".
        val cacheFile = DocumentHelper.createImageFile(activity.applicationContext, "_$index")
        val destination = File(cacheFile.first)
        activity.contentResolver
            .openFileDescriptor(Uri.parse(uri), "r", null)
            ?.use { input ->
                com.airbnb.lottie.c_2.a(
                    c_2.a(FileInputStream(input.fileDescriptor), FileOutputStream(destination))
                )
            }
        // Added whether or not the descriptor opened, so results gains one entry per URI that does
        // not throw.
        results.element.add(destination)
    }
}
