/*
 * Called with the cropped file for the entry at index. It posts the "index / size" progress label
 * to the main thread through the activity's coroutine scope, then, without waiting, sets that
 * entry's name and original path from fileRef's file and its path from the cropped file.
 */
package app.listeners

import document.scanner.scan.pdf.image.text.activities.FiltersModifyActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import kotlin.jvm.internal.Ref.ObjectRef

// Shows the progress for the image at `index` and stores its cropped and original file paths.
internal class FileSelectedHandler(
    private val activity: FiltersModifyActivity,
    private val index: Int,
    private val fileRef: ObjectRef<File>,
) : Function1<File, Unit> {
    override fun invoke(croppedFile: File) {
        activity.launch(Dispatchers.Main) {
            activity.processing_text.text =
                "${index} / ${activity.filesList!!.size}"
        }
        val file1 = activity.filesList!![index]
        file1.fileName = fileRef.element.name
        activity.filesList!![index].filePath = croppedFile.toString()
        activity.filesList!![index].originalFilePath = fileRef.element.toString()
    }
}
