/*
 * Renders one page of a PDF, opened read-only from a content URI, into a white-filled bitmap and
 * passes it to a callback while a loading dialog shows. Rendering runs in the caller's coroutine
 * context, and only the dialog changes switch to Dispatchers.Main. Any error is printed and the
 * dialog is hidden.
 */
package app.pdf.share

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.ParcelFileDescriptor
import androidx.appcompat.app.AppCompatActivity
import document.scanner.scan.pdf.image.text.PDFReaderScreenActivity
import document.scanner.scan.pdf.image.text.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PDFReaderScreenActivity.extractBitmap(
    activity: AppCompatActivity,
    uri: Uri,
    pageNumber: Int,
    callback: (Bitmap) -> Unit
) = withContext(Dispatchers.Main) {
    showLoadingDialog(activity.getString(R.string.processing_file))
}.also {
    kotlin.runCatching {
        val descriptor: ParcelFileDescriptor? =
            activity.contentResolver.openFileDescriptor(uri, "r")
        // No renderer owns the descriptor yet, so the catch closes it here; rethrowing sends the
        // error to onFailure.
        val pdfRenderer = try {
            PdfRenderer(descriptor!!)
        } catch (e: Exception) {
            descriptor?.close()
            throw e
        }
        try {
            val pageCount = pdfRenderer.pageCount
            // A page number at or above the page count is skipped without calling back
            if (pageCount > pageNumber) {
                val page = pdfRenderer.openPage(pageNumber)
                // The bitmap matches the page size, so a 612x792 page gives a 612x792 bitmap.
                val bitmap = Bitmap.createBitmap(page.width, page.height, Bitmap.Config.ARGB_8888)
                val backgroundColor = Color.WHITE
                val canvas = Canvas(bitmap)
                // The white fill shows through wherever the page draws nothing.
                canvas.drawColor(backgroundColor)
                canvas.drawBitmap(bitmap, 0f, 0f, null)
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                page.close()
                withContext(Dispatchers.Main) {
                    hideLoadingDialog()
                }.also {
                    // This runs after the dialog hides, in the caller's context rather than on
                    // Main.
                    callback(bitmap)
                }
            }
        } finally {
            // Closing the renderer also closes the descriptor it owns.
            pdfRenderer.close()
        }
    }.onSuccess {
        withContext(Dispatchers.Main) {
            hideLoadingDialog()
        }
    }.onFailure {
        it.printStackTrace()
        withContext(Dispatchers.Main) {
            hideLoadingDialog()
        }
    }
}
