/*
 * Exports the selected scanned images as JPEGs on a background thread, either to share them or to
 * save copies. For each item it reports progress on the UI thread, decodes the image, caps its
 * width at 1080 pixels, shrinks it again by the quality preference and compresses it at that
 * quality. The output goes to a file, or to a MediaStore entry for saves on Android 10 and later.
 * A failure is logged and that item skipped, and the collected file list is handed to the UI
 * thread at the end.
 */
package app.listeners

import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import app.prefs.AppPreferences
import app.util3.BitmapScaler
import app.util3.DocumentHelper
import document.scanner.scan.pdf.image.text.activities.GroupActivity
import document.scanner.scan.pdf.image.text.database.FilesTable
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

class SaveImagesTask(val selectedItems:ArrayList<FilesTable>,val activity: GroupActivity,val isShare:Boolean):Runnable {


    override fun run() {


        val filesList= ArrayList<File>()
        // Only indices 1 through size-2 are processed: five items give 1, 2 and 3, and a list of
        // fewer than three items saves nothing.
        for (i in 1..selectedItems.size - 2) {
            try {
                val destinationPath:File = if(isShare){
                    kj.a_2.e("GroupActivity_Event").c("Share images is clicked")
                    val filePath=DocumentHelper.createJpgFile(activity.applicationContext,selectedItems[i].fileName + "_" + i)
                    File(filePath.first)
                }else{
                    kj.a_2.e("GroupActivity_Event").c("Save Images is clicked")
                    File(DocumentHelper.getScanFilePath(activity.applicationContext, selectedItems[i].fileName + "_" + i))
                }

                activity.runOnUiThread(ProcessingFileRunnable(activity,i,selectedItems))
                val bitmapFactoryOptions = BitmapFactory.Options()
                bitmapFactoryOptions.inScaled = false

                // An undecodable file or a failed scale skips the item without adding it to
                // filesList.
                val bitmap = BitmapFactory.decodeFile(selectedItems[i].filePath, bitmapFactoryOptions) ?: continue
                // The width is capped at 1080: a 3000-pixel-wide image is scaled to 1080, and an
                // 800-pixel one stays at 800.
                val maxSize = if(bitmap.width>1080) 1080 else bitmap.width
                val bitmap2 = BitmapScaler.scaleToWidth(bitmap, maxSize) ?: continue
                var stream: OutputStream? = null
                val appPreferences: AppPreferences = activity.preferences.value
                var percent = appPreferences.imageQuality
                // A quality of 100 becomes a 0.98 size factor, so the image is always shrunk
                // somewhat. At quality 80, a 1080x1440 bitmap becomes 864x1152. The JPEG compress
                // call still uses the unmodified preference value.
                if (percent == 100) {
                    percent = 98
                }
                val decreaseCount = percent / 100.0
                val resizeBitmap = DocumentHelper.scaleBitmap(bitmap2, (bitmap2.width * decreaseCount).toInt(), (bitmap2.height * decreaseCount).toInt())
                val filename = "MyDoc ${System.currentTimeMillis()}.jpg"

                // Saves on Android 10 and later go through MediaStore into Pictures/Document
                // Scanner, while shares and older versions write straight to destinationPath.
                if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.Q){
                    if (!isShare) {
                        activity.contentResolver?.also { resolver ->
                            val contentValues = ContentValues().apply {
                                put(MediaStore.MediaColumns.DISPLAY_NAME,filename)
                                put(MediaStore.MediaColumns.MIME_TYPE,"image/jpg")
                                put(MediaStore.MediaColumns.RELATIVE_PATH,Environment.DIRECTORY_PICTURES+"/Document Scanner")
                            }

                            val imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
                            stream = imageUri?.let {
                                resolver.openOutputStream(it)
                            }
                        }
                    }else{
                        stream = FileOutputStream(destinationPath)
                    }
                }else {
                    stream = FileOutputStream(destinationPath)
                }
                // A null stream, for example when the MediaStore insert returns no Uri, skips
                // compression; use closes the stream after the flush.
                stream?.use {
                    resizeBitmap.compress(Bitmap.CompressFormat.JPEG, appPreferences.imageQuality, it)
                    resizeBitmap.recycle()
                    it.flush()
                }
                filesList.add(destinationPath)
            } catch (e: Exception) {
                kj.a_2.e("GroupActivity_Event").c("Save images error $e")
                e.printStackTrace()
            }

        }


        // The UI thread receives only the files collected in the loop.
        activity.runOnUiThread(ScanFilesRunnable(filesList,activity,isShare))
    }
}
