/*
 * Sends a PDF at a content uri to the Android print framework. onLayout reports a document with an
 * unknown page count. onWrite then copies the whole file into the destination descriptor, reading
 * it through PasswordInputStream when a password is given and copying raw bytes when it is not.
 */
package app.group

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import java.io.FileInputStream
import java.io.FileOutputStream
import crypto.PasswordInputStream
import crypto.StreamCopier

/**
 * An empty password selects the plain copy path in onWrite; uri must be non-null by the time
 * onWrite runs.
 */
class PdfPrintAdapter(private val context: Context, private val uri: Uri?, private val password: String) : PrintDocumentAdapter() {

    override fun onLayout(
        oldAttributes: PrintAttributes?,
        newAttributes: PrintAttributes,
        cancellationSignal: CancellationSignal,
        callback: LayoutResultCallback,
        extras: Bundle?
    ) {
        try {
            if (!cancellationSignal.isCanceled) {
                val info = PrintDocumentInfo.Builder(" file name")
                    .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                    .setPageCount(PrintDocumentInfo.PAGE_COUNT_UNKNOWN)
                    .build()
                // The second argument tells the framework whether the layout changed; on the first
                // call oldAttributes is null, so it is true.
                callback.onLayoutFinished(info, newAttributes != oldAttributes)
            } else {
                callback.onLayoutCancelled()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * The requested pages are not checked: the entire file is written and reported as all pages.
     */
    override fun onWrite(
        pages: Array<PageRange>?,
        destination: ParcelFileDescriptor,
        cancellationSignal: CancellationSignal,
        callback: WriteResultCallback
    ) {
        try {
            if (password.isNotEmpty()) {
                // Protected document: open it with the password before writing it out
                val inputStream = context.contentResolver.openInputStream(uri!!)
                inputStream?.use {
                    // The password is passed as its UTF-8 bytes.
                    PasswordInputStream(inputStream, password.toByteArray(Charsets.UTF_8)).use { passStream ->
                        FileOutputStream(destination.fileDescriptor).use { output ->
                            StreamCopier.copy(passStream, output)
                        }
                    }
                }
            } else {
                // If the resolver returns no descriptor, FileInputStream receives null and throws,
                // and the exception reaches onWriteFailed.
                val input = FileInputStream(context.contentResolver.openFileDescriptor(uri!!, "r")?.fileDescriptor)
                input.use {
                    FileOutputStream(destination.fileDescriptor).use { output ->
                        input.copyTo(output)
                    }
                }
            }

            // Cancellation is checked only after the copy completes, so a cancelled job still
            // writes the full file first.
            if (cancellationSignal.isCanceled) {
                callback.onWriteCancelled()
            } else {
                callback.onWriteFinished(arrayOf(PageRange.ALL_PAGES))
            }
        } catch (e: Exception) {
            // Any exception, including a null uri failing the non-null assertion, is reported to
            // the framework with its message.
            callback.onWriteFailed(e.message)
        }


    }




}
