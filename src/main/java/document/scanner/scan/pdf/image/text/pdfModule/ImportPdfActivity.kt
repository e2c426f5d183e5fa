/*
 * Turns a PDF into a stored document. onCreate reads the path and the folder, then runs
 * openRenderer on the IO dispatcher, which opens a PdfRenderer and hands off to ImportPdfLogic.
 * Rendered pages come back through createImageFile, which lists each image in fileList in page
 * order. saveGroup or saveFilesToDatabase then write one group row and one page row per listed
 * image. Failures along the way map to an error coroutine that runs on the main thread.
 */
package document.scanner.scan.pdf.image.text.pdfModule

import android.content.Context
import android.content.ContextWrapper
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.dialogs.ProgressDialogHelper
import app.importer.ArrayIndexErrorCoroutine
import app.importer.ClassCastErrorCoroutine
import app.importer.FileReadingErrorAltCoroutine
import app.importer.FileReadingErrorCoroutine
import app.importer.ImportPdfLogic
import app.importer.IndexErrorCoroutine
import app.importer.InvalidFileToastCoroutine
import app.importer.PasswordProtectedCoroutine
import app.importer.PasswordProtectedNoFinishCoroutine
import app.importer.SaveGroupFilesProgress
import app.importer.SaveGroupFilesProgressUpdate
import app.util3.DocumentHelper
import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.database.FilesTable
import document.scanner.scan.pdf.image.text.database.GroupTable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

/**
 * Imports the PDF named by the "path" extra as one new document: each page is rendered to an
 * image, the images are saved as the document's pages in order, in the folder given by
 * SUB_FOLDER_ID_INT (-1: the root), and the main screen opens on it.
 */
class ImportPdfActivity : AppCompatActivity(), CoroutineScope {
    /**
     * Bare launch calls in this class run on the main dispatcher, and the cancel() in onDestroy
     * stops every coroutine started through this scope.
     */
    private val scope = MainScope()
    override val coroutineContext: CoroutineContext get() = scope.coroutineContext

    var filePath: String? = null
        private set
    private var folderId = -1
    /**
     * Pages waiting to be saved, in page order: each pair is the image path and the time stamp
     * that becomes the page's name.
     */
    private val fileList = ArrayList<Pair<String, Long>>()
    var pdfRenderer: PdfRenderer? = null
    var currentPage: PdfRenderer.Page? = null

    fun getFileList(): MutableList<Pair<String, Long>> = fileList

    /** A new image file in the private doc_scanner folder, listed as the next page. */
    fun createImageFile(): File {
        // Seconds, minutes, 12-hour hour, day, month: at 05:30:07 on 14 March this is
        // "0730051403", which toLong reads as 730051403. Pages made in the same second share the
        // stamp, but createTempFile adds its own suffix, so their files stay distinct.
        val stamp = SimpleDateFormat("ssmmhhddMM").format(Date())
        val file = File.createTempFile(stamp, ".jpg", ContextWrapper(applicationContext).getDir("doc_scanner", Context.MODE_PRIVATE))
        fileList.add(Pair(file.absolutePath, stamp.toLong()))
        return file
    }

    fun createOutputFile(): File = createImageFile()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        filePath = intent.getStringExtra("path")
        folderId = intent.getIntExtra("SUB_FOLDER_ID_INT", -1)
        ProgressDialogHelper.showProgress(this, getString(R.string.loading_and_creating_page), getString(R.string.preparing_page))
        launch(Dispatchers.IO) { openRenderer(this@ImportPdfActivity, this@ImportPdfActivity) }
    }

    override fun onDestroy() {
        // A page must be closed before its renderer, and runCatching covers either one already
        // being closed.
        runCatching { currentPage?.close() }
        runCatching { pdfRenderer?.close() }
        cancel()
        super.onDestroy()
    }

    companion object {
        /** Saves the listed images as one document and returns its id. */
        @JvmStatic
        fun saveGroup(activity: ImportPdfActivity): Long =
            insertGroup(activity) { i -> SaveGroupFilesProgressUpdate(activity, i).update() }

        /** As saveGroup, for the rendered pages of a PDF. */
        @JvmStatic
        fun saveFilesToDatabase(activity: ImportPdfActivity): Long =
            insertGroup(activity) { i -> SaveGroupFilesProgress(activity, i).update() }

        private fun insertGroup(activity: ImportPdfActivity, progress: (Int) -> Unit): Long {
            val list = activity.fileList
            val now = Calendar.getInstance().timeInMillis
            val database = DocumentHelper.getInjected().getDatabase()
            // Both date fields get the same instant, and the first listed image's path goes into
            // the group row; with an empty list, list[0] throws IndexOutOfBoundsException before
            // anything is inserted.
            val group = GroupTable(DocumentHelper.buildDocumentName(activity), now, now, list[0].first, "FOLDER_TYPE_GROUP", activity.folderId)
            val groupId = database.groupDao().insert(group)
            for (i in list.indices) {
                // Progress is posted to the main thread for each page without waiting, so inserts
                // go on while the dialog updates.
                activity.launch(Dispatchers.Main) { progress(i) }
                val page = FilesTable(list[i].second.toString(), groupId.toInt(), list[i].first)
                page.setFileOrder(i + 1)
                database.filesDao().insert(page)
            }
            // Cleared so that a later save does not insert these pages again.
            list.clear()
            return groupId
        }

        /**
         * Opens the file for rendering and imports its pages; each failure ends in the message the
         * code names for it (invalid file, reading error, password protected).
         */
        @JvmStatic
        suspend fun openRenderer(context: Context?, activity: ImportPdfActivity): Any? {
            val ctx: Context = context ?: activity
            // Each catch yields a coroutine object that reports its failure and is run on the main
            // thread at the end; success returns before that.
            val error: Any = try {
                val path = activity.filePath
                val descriptor = if (path.isNullOrEmpty()) null
                    else activity.contentResolver.openFileDescriptor(Uri.parse(path), "r")
                if (descriptor == null) {
                    InvalidFileToastCoroutine(ctx, activity, null)
                } else {
                    // PdfRenderer throws SecurityException for a password-protected PDF and
                    // IOException for one it cannot read. In either case the descriptor is closed
                    // here and the exception is rethrown to the catches below.
                    activity.pdfRenderer = try {
                        PdfRenderer(descriptor)
                    } catch (e: Exception) {
                        runCatching { descriptor.close() }
                        throw e
                    }
                    // coroutineScope returns only when the import and every coroutine it starts
                    // are done, and their exceptions reach the catches below.
                    coroutineScope {
                        ImportPdfLogic(this, activity, Ref.LongRef(), Ref.ObjectRef<GroupTable>()).importPdf()
                    }
                    return Unit
                }
            } catch (e: ArrayIndexOutOfBoundsException) {
                // ArrayIndexOutOfBoundsException is caught before its superclass
                // IndexOutOfBoundsException, and FileNotFoundException before IOException, so each
                // gets its own message.
                ArrayIndexErrorCoroutine(ctx, e, activity, null)
            } catch (e: IndexOutOfBoundsException) {
                IndexErrorCoroutine(ctx, e, activity, null)
            } catch (e: ClassCastException) {
                ClassCastErrorCoroutine(activity, ctx, e, null)
            } catch (e: FileNotFoundException) {
                FileReadingErrorCoroutine(ctx, activity, null)
            } catch (e: SecurityException) {
                if (activity.isFinishing) PasswordProtectedNoFinishCoroutine(ctx, activity, null)
                else PasswordProtectedCoroutine(ctx, activity, null)
            } catch (e: IOException) {
                FileReadingErrorAltCoroutine(ctx, activity, null)
            }
            // The error objects are suspend lambdas; withContext runs the chosen one on the main
            // dispatcher and returns its result.
            @Suppress("UNCHECKED_CAST")
            return withContext(Dispatchers.Main, error as suspend CoroutineScope.() -> Any?)
        }
    }
}
