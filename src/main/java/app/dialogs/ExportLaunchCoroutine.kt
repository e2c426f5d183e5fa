/*
 * Runs the export started by the dialog's share button: it loads the group's files from the
 * database on the IO dispatcher, then either saves them as images or draws them into one PDF file
 * and shares it. The dialog supplies the mode, the database and the host activity, which must be a
 * MainActivity because it provides the mode constants, permission request code, preferences and
 * loading, permission and share helpers. The caller waits for the IO work with await and then
 * dismisses the dialog.
 */
package app.dialogs

import android.Manifest
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.pdf.PdfDocument
import android.util.Log
import android.widget.Toast

import androidx.core.app.ActivityCompat as PermissionCompat
import app.listeners.SaveImagesSingleTask
import app.util3.AppUtils
import app.util3.BitmapScaler
import app.util3.DocumentHelper

import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.activities.MainActivity
import document.scanner.scan.pdf.image.text.database.GroupTable

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.exportLaunchCoroutine(dialog: ExportAsDialogueSingleItem, group: GroupTable) {

    try {
        // await below suspends this function until the IO block finishes; a FileNotFoundException
        // surfacing there returns early, without dismissing the dialog.
        val parentJob = async(Dispatchers.IO + dialog.exceptionHandler) {


            val groupImages =
                dialog.database.getDatabase().getFilesDao().findByGroupId(group.groupId)


            /* only export when the group has at least one image */
            if (groupImages!= null && groupImages.size > 0) {

                // Throws ClassCastException when the dialog's host is not a MainActivity.
                val activity: MainActivity = dialog.getActivityContext() as MainActivity

                // The mode is read once here, so changing the option while the export runs has no
                // effect on it.
                val mode = dialog.mode
                val groupName = group.groupName

                activity.runOnUiThread {
                    showLoading(activity)
                }

                // Without permission only the request is shown and nothing is exported.
                if (!DocumentHelper.hasPermission(activity)) {
                    activity.runOnUiThread {
                        askPermission(activity)
                    }
                } else if (mode == activity.imageMode || mode == dialog.modeImages) {

                    // Image branch, chosen when mode equals the activity's image mode or the
                    // dialog's mode 2.
                    if (!DocumentHelper.hasPermission(activity)) {
                        activity.runOnUiThread {
                            askPermission(activity)
                        }
                    } else {
                        // Runs in the activity's scope, so await does not wait for it and the
                        // dialog may be dismissed before the images are saved.
                        activity.launch(Dispatchers.IO + activity.exceptionHandler) {
                            SaveImagesSingleTask(groupImages, activity).invokeSuspend()

                        }
                    }
                } else if (mode == activity.pdfMode) {


                    /* PDF MODE PDF MODE */

                    if (!DocumentHelper.hasPermission(activity)) {
                        PermissionCompat.requestPermissions(
                            activity,
                            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE),
                            activity.permissionRequestCode
                        )
                    } else {
                        // The group's images are drawn into a single PDF.
                        val pdfDocument = PdfDocument()

                        if (groupImages.size > 0) {
                            for (i in 0 until groupImages.size) {

                                val options: BitmapFactory.Options = BitmapFactory.Options()
                                options.inScaled = false
                                val bm: Bitmap? = BitmapFactory.decodeFile(groupImages[i].filePath, options)


                                if (bm != null) {
                                    // Caps the width at 1080 px, for example 3000 px wide becomes
                                    // 1080 while 800 px stays 800.
                                    val a4Width = if (bm.width > 1080) 1080 else bm.width
                                    val scaledBitmap = BitmapScaler.scaleToWidth(bm, a4Width)

                                    if (scaledBitmap != null) {
                                        // Quality as a fraction, for example 70 gives 0.7, so a
                                        // 1080 x 1440 bitmap is resized to 756 x 1008.
                                        val alpha = (activity.getAppPreferences().getPreferences()
                                            .getQuality() / 100.0)
                                        /* scale the bitmap down by the chosen quality percentage */
                                        val compressedBitmap = AppUtils.resizeBitmap(
                                            scaledBitmap,
                                            (scaledBitmap.width * alpha).toInt(),
                                            (scaledBitmap.height * alpha).toInt()
                                        )

                                        if (compressedBitmap != null) {
                                            // Each page takes the resized bitmap's size, with i as
                                            // its page number.
                                            val pageInfo =
                                                PdfDocument.PageInfo.Builder(compressedBitmap.width, compressedBitmap.height, i).create()

                                            // start a page
                                            val page = pdfDocument.startPage(pageInfo)

                                            // drawing bitmap the page
                                            page.canvas.drawBitmap(compressedBitmap, 0F, 0F, null)
                                            Log.d("bitmap_sizes22", compressedBitmap.width.toString() + " and " + "Height " + compressedBitmap.height)
                                            pdfDocument.finishPage(page)
                                        }
                                        // Frees the resized bitmap once it has been drawn onto the
                                        // page.
                                        compressedBitmap.recycle()
                                    }
                                }
                            }
                        }

                        // Only the first value of the returned pair is used, as a file path.
                        val contentUri = DocumentHelper.createPdfFile(activity.applicationContext, groupName).first
                        val myFile = File(contentUri)

                        // Tracks whether writeTo finished, so a file is shared only after a
                        // complete write.
                        var written = false
                        try {
                            // A failed write is printed, and the file is not shared.
                            FileOutputStream(myFile).use { pdfDocument.writeTo(it) }
                            written = true
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // close the document

                        // close the document
                        pdfDocument.close()
                        // Ends the async block without sharing; the document is already closed
                        // above.
                        if (!written) return@async
                        activity.runOnUiThread {
                            sharePdfFile(activity, myFile)
                        }

                    }


                } else {
                }


            } else {
                // Empty or missing file list: a toast is shown on the main thread instead.
                withContext(Dispatchers.Main) {
                    Toast.makeText(
                        dialog.getActivityContext(),
                        dialog.getString(R.string.no_item_found), Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }

        // Wait for the parent coroutine to complete
        parentJob.await()

    } catch (e: FileNotFoundException) {
        return
    }
    // Runs only after the IO work has finished.
    try {
        dialog.dismiss()
    } catch (e: FileNotFoundException) {

    }






}
