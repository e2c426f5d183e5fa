/*
 * A Runnable whose work is picked by [kind], with [payload] cast to whatever type that branch
 * needs; a payload of the wrong type throws from run(). The branches reopen a camera session that
 * is still pending, invoke a cancel lambda held in a Ref, stop an InvalidationTracker under its
 * lock, hand off to tq1.a, or, for any other kind, export the image being edited as a one-page
 * PDF. The export decodes and writes files on the calling thread, and uses runOnUiThread for
 * sharing the result and for error toasts.
 */
package androidx.camera.core.impl

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.pdf.PdfDocument
import android.widget.Toast
import app.dialogs.ProgressDialogHelper
import app.dispatch.CameraSession
import app.dispatch.CaseRunnable
import naming.FileNameSanitizer
import app.storage.InvalidationTracker
import app.util3.AppUtils
import app.util3.BitmapScaler
import app.util3.DocumentHelper
import com.yandex.mobile.ads.impl.tq1
import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.activities.EditImageActivity
import java.io.File
import java.io.FileOutputStream
import kotlin.jvm.internal.Ref

// Runs the task selected by [kind] on [payload].
class TaskRunnable(val payload: Any?, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val task = payload as CameraSession.OpenTask
                // tryOpen(false) is called only while the session is still PENDING_OPEN, so a
                // session that has moved on is not opened again.
                if (task.outer.state == CameraSession.State.PENDING_OPEN) {
                    task.outer.tryOpen(false)
                }
            }

            1 -> {
                val seekCancelRef = payload as Ref.ObjectRef<*>
                // The Ref's element may be null when no cancel action is stored; then nothing is
                // invoked.
                val seekCancelLambda = seekCancelRef.element as kotlin.jvm.functions.Function0<*>?
                seekCancelLambda?.invoke()
            }

            2 -> {
                val tracker = payload as InvalidationTracker
                // Holding tracker.lock makes clearing the flag, resetting the observer and closing
                // the optional closeable one step for any other code that synchronizes on the same
                // lock.
                synchronized(tracker.lock) {
                    tracker.isRunning = false
                    tracker.observer.reset()
                    tracker.closeable?.close()
                }
            }

            3 -> tq1.a(payload as tq1)
            else -> {
                val activity = payload as EditImageActivity
                val documentPdf = PdfDocument()
                try {
                    val fileName = activity.currentDocument().fileName
                    // Keep only the last path segment, rejecting names that contain null bytes
                    val baseName = if (fileName == null) {
                        null
                    } else {
                        for (ch in fileName) {
                            if (ch == '\u0000') {
                                throw IllegalArgumentException("Null byte present in file/path name. There are no known legitimate use cases for such data, but several injection attacks may use it")
                            }
                        }
                        // The cut starts after the later of the last '/' and '\\', so
                        // "scans/page.jpg" becomes "page.jpg". With neither separator the index is
                        // -1 and the whole name stays. A NUL character throws
                        // IllegalArgumentException above, which the catch below turns into the
                        // error toast.
                        fileName.substring(maxOf(fileName.lastIndexOf('/'), fileName.lastIndexOf('\\')) + 1)
                    }
                    // The sanitized base name with a leading space is given to createPdfFile, and
                    // the output path is the first element of the returned pair.
                    val pdfFile = DocumentHelper.createPdfFile(
                        activity.applicationContext,
                        " " + FileNameSanitizer.sanitize(baseName)
                    ).first
                    val pdfPath3 = File(pdfFile)
                    val options3 = BitmapFactory.Options()
                    // Disabling inScaled decodes at the file's own pixel size, with no density
                    // scaling.
                    options3.inScaled = false
                    var image3 =
                        BitmapFactory.decodeFile(File(activity.imagePath).absolutePath, options3)
                    // If decoding fails, nothing is written or shared, but the finally block and
                    // the dialog dismissal still run.
                    if (image3 != null) {
                        var bitmap2: Bitmap? = null
                        var bitmap3: Bitmap?
                        val widthOriginal = image3.width
                        val maxWidth = 1080
                        // The width is capped at 1080 pixels. A 3000-pixel-wide image targets
                        // 1080, and an 800-pixel-wide one keeps 800.
                        val width2 = if (widthOriginal > maxWidth) {
                            maxWidth
                        } else {
                            widthOriginal
                        }

                        bitmap2 = BitmapScaler.scaleToWidth(image3, width2)

                        var quality = activity.preferences.exportSettings().quality()
                        // Quality 100 is lowered to 98. For example, a 1080x1440 bitmap at 98 is
                        // resized to 1058x1411, because the products are truncated toward zero.
                        if (quality == 100) {
                            quality = 98
                        }
                        // Dividing by a Double keeps the fraction, so quality 75 gives 0.75 rather
                        // than integer 0.
                        val rate2 = quality / 100.toDouble()

                        if (bitmap2 != null) {
                            bitmap3 = bitmap2
                            val newBitmap2 = AppUtils.resizeBitmap(
                                bitmap3,
                                (bitmap3!!.width * rate2).toInt(),
                                (bitmap3!!.height * rate2).toInt()
                            )
                            bitmap2 = newBitmap2
                            if (bitmap2 != null) {
                                // The page is sized exactly to the bitmap, uses page number 1, and
                                // the bitmap is drawn at its top-left corner.
                                val pageInfo3 = PdfDocument.PageInfo.Builder(
                                    bitmap2!!.width,
                                    bitmap2!!.height,
                                    1
                                ).create()
                                val page3 =
                                    documentPdf.startPage(pageInfo3)
                                val canvas3 = page3.canvas
                                canvas3.drawBitmap(bitmap2!!, 0F, 0F, null)
                                documentPdf.finishPage(page3)
                                // The scaled bitmap is recycled after its page is finished, so it
                                // must not be drawn again.
                                bitmap2!!.recycle()
                            }

                            // This runs whether or not a page was added. The use block closes the
                            // stream even if writeTo throws.
                            FileOutputStream(pdfPath3).use { documentPdf.writeTo(it) }
                            documentPdf.close()
                            val files = ArrayList<File?>()
                            files.add(pdfPath3)
                            // The single output file goes to CaseRunnable with kind 3 on the UI
                            // thread.
                            activity.runOnUiThread(
                                CaseRunnable(
                                    3,
                                    files,
                                    activity
                                )
                            )
                        }
                    }
                } catch (e: Exception) {
                    // Any exception thrown during the export is caught here and shown as a short
                    // error toast on the UI thread, rather than propagating out of run().
                    activity.runOnUiThread {
                        Toast.makeText(activity, activity.getString(R.string.error_occured), Toast.LENGTH_SHORT).show()
                    }
                } finally {
                    // The document may already be closed on the success path. runCatching keeps a
                    // second close from throwing out of finally.
                    runCatching { documentPdf.close() }
                }
                // Runs after both success and failure, because the catch block swallows the
                // exception.
                ProgressDialogHelper.getInstance().dismissProgress()
            }
        }
    }
}
