/*
 * Converts the activity's PDF into one PNG file per page and hands those files to the share flow.
 * shareImagesCoroutine starts the work in a new IO scope and returns without waiting.
 * convertPdfToImagesCoroutine shows a progress dialog and renders pages only while imageItems is
 * empty, appending each written file as a (path, timestamp) pair. It then posts the share step,
 * and every dialog and share call goes through Dispatchers.Main. Any failure dismisses the dialog
 * and skips sharing.
 */
package app.importer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import app.dialogs.ProgressDialogHelper
import app.util3.AppUtils
import app.util3.DocumentHelper
import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.pdfModule.PDFViewActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileOutputStream

suspend fun shareImagesCoroutine(
    pdfViewActivity: PDFViewActivity
) {

    try {
        val it = pdfViewActivity.pdfUri
        if (it != null) {
            // The new scope is not tied to the activity, so conversion continues after this
            // returns; a null pdfUri makes the call do nothing.
            CoroutineScope(Dispatchers.IO).launch { convertPdfToImagesCoroutine(this, pdfViewActivity, it) }
        }
    } catch (e: Throwable) {
        e.printStackTrace()
    }

}

private suspend fun convertPdfToImagesCoroutine(
    coroutineScope: CoroutineScope,
    activity: PDFViewActivity,
    uri: Uri
){
    coroutineScope.launch(Dispatchers.Main) { showConvertingToastCoroutine(activity) }
    try {
        // Images already in imageItems from an earlier run are shared as they are, without
        // rendering again.
        if (activity.imageItems.isEmpty()) {

            // A null descriptor throws here, and the outer catch turns that into a dismissed
            // dialog.
            val fileDescriptor = activity.contentResolver.openFileDescriptor(uri, "r")!!
            // The descriptor is closed here if the renderer cannot be built, because the finally
            // below only covers an existing renderer.
            val pdfRenderer = try {
                PdfRenderer(fileDescriptor)
            } catch (e: Throwable) {
                fileDescriptor.close()
                throw e
            }
            try {
            val pageCount = pdfRenderer.pageCount
            for (i in 0 until pageCount) {
                if (pageCount >= i) {
                    coroutineScope.launch(Dispatchers.Main) { updateConvertProgressCoroutine(activity, i, pageCount) }

                    val page = pdfRenderer.openPage(i)
                    // The bitmap uses the page's own size, unlike the import path, which scales by
                    // screen density.
                    val bitmap = Bitmap.createBitmap(
                        page.width,
                        page.height,
                        Bitmap.Config.ARGB_8888
                    )
                    val canvas = Canvas(bitmap)

                    canvas.drawColor(Color.WHITE)
                    canvas.drawBitmap(bitmap, 0f, 0f, null)

                    page.render(
                        bitmap,
                        null,
                        null,
                        PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY
                    )
                    page.close()
                    val pdfFile = PDFViewActivity.createImageFile(activity)
                    // The AppUtils class monitor is held while writing, so this write cannot
                    // interleave with other code that locks the same class.
                    synchronized(AppUtils::class.java) {
                        try {
                            FileOutputStream(pdfFile).use { fileOutputStream ->
                                bitmap.compress(
                                    Bitmap.CompressFormat.PNG,
                                    100,
                                    fileOutputStream
                                )
                                fileOutputStream.flush()
                            }
                            bitmap.recycle()
                            // A pair is added only after the file was written without an
                            // exception; on failure the file is deleted and the page is left out.
                            activity.imageItems.add(Pair(pdfFile.absolutePath, System.currentTimeMillis()))
                        } catch (exception: Exception) {
                            exception.printStackTrace()
                            bitmap.recycle()
                            pdfFile.delete()
                        }
                    }

                }
            }
            } finally {
                // The nested finally closes the descriptor even when closing the renderer throws.
                try { pdfRenderer.close() } finally { fileDescriptor.close() }
            }

        }

    } catch (e: Throwable) {
        // Any Throwable from opening, rendering or writing ends the job here: the dialog is
        // dismissed and sharing is skipped.
        e.printStackTrace()
        coroutineScope.launch(Dispatchers.Main) { dismissProgressCoroutine() }
        return
    }
    coroutineScope.launch(Dispatchers.Main) { shareFilesCoroutine(activity) }
}

private fun showConvertingToastCoroutine(activity: PDFViewActivity){
    ProgressDialogHelper.showProgress(activity,
        activity.applicationContext.getString(R.string.converting_file)
    )
}

/**
 * Uses the same zero-based format as the import progress, so five pages read 0/4 through 4/4.
 */
private fun updateConvertProgressCoroutine(context: Context, page: Int, pages: Int){
    ProgressDialogHelper.getInstance().updateProgressText(
        context.applicationContext.getString(R.string.converting_file),
        context.getString(R.string.inserting_to_database),
        page.toString() + "/" + (pages-1).toString()
    )
}

private fun shareFilesCoroutine(activity: PDFViewActivity){
    val arrayList = ArrayList<File>()
    ProgressDialogHelper.getInstance().dismissProgress()
    // Paths whose files no longer exist are dropped before sharing.
    for (imageCard in activity.imageItems) {
        val file = File(imageCard.first)
        if (file.exists()) {
            arrayList.add(file)
        }
    }
    DocumentHelper.shareImages(arrayList, activity)
}

private fun dismissProgressCoroutine(){
    ProgressDialogHelper.getInstance().dismissProgress()
}

/** The share-images step as the export dialog's listener launches it (a coroutine block). */
fun ShareImagesCoroutine(activity: PDFViewActivity): suspend CoroutineScope.() -> Unit = {
    shareImagesCoroutine(activity)
}
