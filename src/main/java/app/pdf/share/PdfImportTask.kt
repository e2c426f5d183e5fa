/*
 * Converts a picked PDF into page images, saves them as a document group and opens the main screen
 * on that group. `run` shows a progress dialog on the main thread and calls `importPages`, which
 * renders each page into a PNG temp file. It then calls `saveAndOpen`, which saves the group and
 * starts `MainActivity`. The group id and group row are written into the two Ref holders passed
 * in, so a caller sharing them sees the results. UI calls switch to `Dispatchers.Main`, while
 * rendering and database work stay on whatever dispatcher `run` was called on.
 */
package app.pdf.share

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import app.dialogs.ProgressDialogHelper
import app.helpers.ActivityHelper
import toast.ToastHelper
import app.util3.AppUtils
import app.util3.DocumentHelper
import document.scanner.scan.pdf.image.text.PDFReaderScreenActivity
import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.activities.MainActivity
import document.scanner.scan.pdf.image.text.database.GroupTable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.FileOutputStream
import java.io.OutputStream
import kotlin.jvm.internal.Ref.LongRef
import kotlin.jvm.internal.Ref.ObjectRef

class PdfImportTask(
    private val activity: PDFReaderScreenActivity,
    private val groupIdRef: LongRef,
    private val groupRef: ObjectRef<GroupTable?>
) {
    suspend fun run() {
        // A null `fileUri` ends the task before any dialog is shown.
        val uri = activity.fileUri ?: return
        try {
            withContext(Dispatchers.Main) {
                ProgressDialogHelper.showProgress(
                    activity,
                    activity.applicationContext.getString(R.string.converting_file),
                    null,
                    12
                )
            }

            // If rendering fails, this catch dismisses the dialog and returns without saving or
            // showing a toast. The outer catch covers the dialog and `saveAndOpen`, and it also
            // shows an error toast.
            try {
                this.importPages(uri)
            } catch (exception: Throwable) {
                exception.printStackTrace()
                withContext(Dispatchers.Main) {
                    ProgressDialogHelper.getInstance().dismissProgress()
                }
                return
            }
            this.saveAndOpen()
        } catch (exception: Throwable) {
            exception.printStackTrace()
            withContext(Dispatchers.Main) {
                ProgressDialogHelper.getInstance().dismissProgress()
                ToastHelper.showToast(
                    activity, activity.getString(R.string.error_occured)
                )
            }
        }
    }

    // Renders every page of the picked PDF into an image file, unless files are already pending
    private suspend fun importPages(uri: Uri) {
        // When `pendingFiles` already holds entries, nothing is rendered and `run` goes straight
        // on to `saveAndOpen`.
        if (activity.pendingFiles.isNotEmpty()) return
        val descriptor = activity.contentResolver.openFileDescriptor(uri, "r")
        // A null descriptor throws here, before the try, so the finally below does not run in that
        // case.
        val renderer = PdfRenderer(descriptor!!)
        try {
            val pageCount = renderer.pageCount
            for (index in 0 until pageCount) {
                if (index <= pageCount) {
                    withContext(Dispatchers.Main) {
                        // The index is zero-based, so a 5-page file shows 0/5 while its first page
                        // is rendered.
                        ProgressDialogHelper.getInstance().updateProgressText(
                            activity.applicationContext.getString(R.string.converting_file),
                            activity.getString(R.string.inserting_to_database),
                            index.toString() + "/" + pageCount
                        )
                    }
                    val page = renderer.openPage(index)
                    val bitmap = Bitmap.createBitmap(page.width, page.height, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(bitmap)
                    // `PdfRenderer` does not paint a background, so the white fill keeps pages
                    // from coming out transparent.
                    canvas.drawColor(Color.WHITE)
                    canvas.drawBitmap(bitmap, 0f, 0f, null)
                    // The page is closed before the next openPage, since PdfRenderer allows one open
                    // page at a time.
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                    page.close()
                    val tempFile = PDFReaderScreenActivity.createTempImageFile(activity)
                    // The write holds the lock on the `AppUtils` class object, so it cannot
                    // overlap other code that locks the same object.
                    synchronized(AppUtils::class.java) {
                        try {
                            val fOut: OutputStream = FileOutputStream(tempFile)
                            fOut.use {
                                // PNG is lossless, so the quality value of 100 has no effect.
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut)
                                fOut.flush()
                            }
                            bitmap.recycle()
                        } catch (exception: Exception) {
                            exception.printStackTrace()
                            bitmap.recycle()
                            // The bitmap is freed before rethrowing, and the exception reaches the
                            // inner catch in `run`, which ends the import.
                            throw exception
                        }
                    }
                }
            }
        } finally {
            // The renderer is closed before the descriptor it reads from.
            renderer.close()
            descriptor.close()
        }
    }

    private suspend fun saveAndOpen() {
        groupIdRef.element = PDFReaderScreenActivity.saveDocumentGroup(activity)
        groupRef.element =
            DocumentHelper.getInjected().database().groupDao().getGroup(groupIdRef.element.toInt())
        withContext(Dispatchers.Main) {
            try {
                val pdfViewIntentDoc = Intent(
                    activity.applicationContext,
                    MainActivity::class.java
                )
                // Without a stored group, `MainActivity` starts with no extras.
                if (groupRef.element != null) {
                    pdfViewIntentDoc.putExtra(
                        "GROUP_ID", groupIdRef.element
                    )
                    pdfViewIntentDoc.putExtra("GROUP_ITEM", groupRef.element)
                }
                pdfViewIntentDoc.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                activity.startActivity(pdfViewIntentDoc)
                activity.finish()
                ActivityHelper.clearTask(activity)
            } catch (_: Exception) {
                ToastHelper.showToast(
                    activity, activity.getString(R.string.error_occured)
                )
            }
        }
    }
}
