/*
 * Exports the given file records as shareable images. Each source is decoded, limited to 1080
 * pixels wide, shrunk again by the image quality preference and written to a new file, and all the
 * files are then shared together on the main thread. Sources that fail to decode or scale are
 * skipped, and a toast appears if none are left. The progress indicator is dismissed in every
 * case, including an empty list.
 */
package app.listeners

import android.graphics.BitmapFactory
import android.widget.Toast
import app.util3.AppUtils
import app.util3.BitmapScaler
import app.util3.DocumentHelper
import document.scanner.scan.pdf.image.text.activities.MainActivity
import document.scanner.scan.pdf.image.text.database.FilesTable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class SaveImagesSingleTask(
    private val files: List<FilesTable>,
    private val activity: MainActivity
){
    suspend fun invokeSuspend(){
        if (files.size > 0){
            val newFileList = ArrayList<String>()
            for (i in files.indices){
                // The index suffix keeps names apart when several records share a file name.
                val filePath = DocumentHelper.createJpgFile(
                    activity.applicationContext,
                    files[i].fileName + "_" + i
                ).first
                val file = File(filePath)
                val options = BitmapFactory.Options()
                // With inScaled false, the decoded size matches the file's pixels and no density
                // scaling is applied.
                options.inScaled = false
                val bitmap = BitmapFactory.decodeFile(files[i].filePath, options)
                if (bitmap != null) {
                    val width = if (bitmap.width > 1080) 1080 else bitmap.width
                    val scaledBitmap = BitmapScaler.scaleToWidth(bitmap, width)
                    if (scaledBitmap != null) {
                        // Quality also sets the size: at 80, a 1080 by 1440 image becomes 864 by
                        // 1152 before it is saved.
                        val scale = activity.appPreferences().settings().imageQuality().toDouble() / 100
                        val width1 = (scaledBitmap.width.toDouble() * scale).toInt()
                        val height1 = (scaledBitmap.height.toDouble() * scale).toInt()
                        val resizedBitmap = DocumentHelper.scaleBitmap(scaledBitmap, width1, height1)
                        AppUtils.saveBitmapAsPng(resizedBitmap!!, file, activity.appPreferences().settings().imageQuality())
                        val uri = file.absolutePath
                        newFileList.add(uri)
                        resizedBitmap.recycle()
                    }
                }
            }
            withContext(Dispatchers.Main) {
                if (newFileList.size > 0) {
                    val newFiles = ArrayList<File>()
                    for (i in newFileList){
                        newFiles.add(File(i))
                    }
                    DocumentHelper.shareImages(newFiles,activity)
                } else{
                    Toast.makeText(
                        activity,
                        "No files selected",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
        // This call runs outside withContext, on whatever dispatcher called this function.
        DocumentHelper.dismissProgress(activity)
    }
}
