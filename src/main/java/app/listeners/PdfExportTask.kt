/*
 * Builds a PdfDocument from the open group's adapter items, writes it out, and posts the follow-up
 * step with runOnUiThread. singleExport chooses the target path: a DocumentHelper file, or a file
 * named after the group in the "Document Scanner" app folder. On API 29 and later, a non-single
 * export writes both that file and a new Downloads entry through MediaStore; other cases write
 * only the file. Any exception closes the document, dismisses progress and returns with no
 * follow-up. On success the file is media-scanned, the document is closed, progress is dismissed,
 * and the next action depends on whether integerList was filled.
 */
package app.listeners

import android.content.ContentValues
import android.graphics.pdf.PdfDocument
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import com.google.common.util.concurrent.m_2
import com.yandex.mobile.ads.impl.ig2
import document.scanner.scan.pdf.image.text.activities.GroupActivity
import app.util3.DocumentHelper
import app.util3.StorageUtils
import app.tasks.UiActionRunnable
import app.dispatch.ActionRunnable
import app.dialogs.ProgressDialogHelper
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import kotlin.jvm.internal.Ref

class PdfExportTask(
    private val activity: GroupActivity,
    private val singleExport: Boolean
) : Runnable {

    override fun run() {
        val document = PdfDocument()
        val itemList = activity.filesAdapter!!.itemList
        val fileRef = Ref.ObjectRef<File>()
        val ctx = activity.applicationContext
        val groupTable = activity.currentGroup
        // The group name follows a space, and a null group gives the text "null". For example,
        // group "Invoices" becomes "<app folder>/ Invoices.pdf".
        var baseName = if (singleExport) {
            DocumentHelper.createPdfFile(ctx, " " + groupTable?.groupName).first
        } else {
            // This sets the shared StorageUtils.folderName before the folder is resolved, so it
            // affects later callers too.
            StorageUtils.folderName = "Document Scanner"
            StorageUtils.getAppFolder(ctx).toString() + File.separator + " " + groupTable?.groupName + ".pdf"
        }
        fileRef.element = File(baseName.toString())
        val integerList = ArrayList<Int>()
        try {
            // addPagesToPdf fills integerList, and its size later decides which follow-up runs.
            activity.addPagesToPdf(itemList, document, integerList, fileRef.element!!)
            activity.runOnUiThread(UiActionRunnable(activity, 3))
            val outputStream: OutputStream?
            if (Build.VERSION.SDK_INT >= 29) {
                if (!singleExport) {
                    // The Downloads entry is named by timestamp, "MyDoc <millis>.pdf", not by
                    // group name, and it sits under Downloads/Document Scanner.
                    val filename = "MyDoc ${System.currentTimeMillis()}.pdf"
                    val relativeLocation = Environment.DIRECTORY_DOWNLOADS
                    val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension("pdf")
                    val cr = activity.contentResolver
                    if (cr != null) {
                        val contentValues = ContentValues().apply {
                            put(MediaStore.MediaColumns.DISPLAY_NAME, filename)
                            put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
                            put(MediaStore.MediaColumns.RELATIVE_PATH, "$relativeLocation/Document Scanner")
                        }
                        val uri = cr.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues)
                        // fileRef keeps the app folder's copy, which the media scan below receives.
                        FileOutputStream(fileRef.element!!).use { document.writeTo(it) }
                        outputStream = if (uri != null) cr.openOutputStream(uri) else null
                        outputStream.use { document.writeTo(it) }
                    }
                } else {
                    outputStream = FileOutputStream(fileRef.element!!)
                    outputStream.use { document.writeTo(it) }
                }
            } else {
                outputStream = FileOutputStream(fileRef.element!!)
                outputStream.use { document.writeTo(it) }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            document.close()
            ProgressDialogHelper.dismissProgress()
            return
        }
        // The path scanned is always the file in fileRef, never the MediaStore entry.
        val absolutePath = fileRef.element!!.absolutePath
        val files = arrayOf(absolutePath)
        MediaScannerConnection.scanFile(activity.applicationContext, files, null, MediaScanListener())
        document.close()
        ProgressDialogHelper.dismissProgress()
        // A non-empty integerList leads to a follow-up for the written file. A single export posts
        // its own action and returns early, while other exports reach the shared post below. An
        // empty list posts ActionRunnable with 4.
        val nextAction: Runnable = if (integerList.size > 0) {
            if (singleExport) {
                val fileList = ArrayList<File>()
                fileList.add(fileRef.element)
                activity.runOnUiThread(m_2(2, fileList, activity))
                return
            } else {
                ig2(activity, fileRef, 1)
            }
        } else {
            ActionRunnable(activity, 4)
        }
        activity.runOnUiThread(nextAction)
    }
}
