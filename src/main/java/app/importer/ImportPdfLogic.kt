/*
 * Renders each page of the opened PDF to a PNG file, saves the files as a database group, then
 * restarts the main screen on that group. Rendering happens only when the activity's file list is
 * empty. Results go into the shared Ref holders, and navigation runs on the main dispatcher.
 */
package app.importer

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import app.dialogs.ProgressDialogHelper
import app.helpers.ActivityHelper
import app.util3.DocumentHelper
import document.scanner.scan.pdf.image.text.activities.MainActivity
import document.scanner.scan.pdf.image.text.database.GroupTable
import document.scanner.scan.pdf.image.text.pdfModule.ImportPdfActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.FileOutputStream
import kotlin.jvm.internal.Ref

class ImportPdfLogic(
    private val scope: CoroutineScope,
    private val activity: ImportPdfActivity,
    private val groupIdRef: Ref.LongRef,
    private val groupItemRef: Ref.ObjectRef<GroupTable>
) {
    fun importPdf() {
        if (activity.getFileList().isEmpty()) {
            activity.getFileList().clear()
            // Close a page that may still be open before rendering every page.
            try {
                // PdfRenderer allows only one open page at a time, so a page left open by the
                // viewer would make openPage below throw.
                if (activity.pdfRenderer != null) {
                    activity.currentPage?.close()
                }
            } catch (e: Exception) {
            }
            val renderer = activity.pdfRenderer
            if (renderer != null) {
                val pageCount = renderer.pageCount
                for (i in 0 until pageCount) {
                    // Each page's progress update is queued on the main dispatcher, and rendering
                    // here does not wait for it.
                    activity.launch(Dispatchers.Main) {
                        BitmapsProgressCoroutine(
                            activity,
                            i,
                            pageCount
                        ).run()
                    }

                    var current: PdfRenderer.Page? = null
                    var pageBitmap: Bitmap? = null

                    try {
                        current = activity.pdfRenderer?.openPage(i)

                        // Page size scaled by the screen density in steps of 144 dpi.
                        val scale = (activity.resources.displayMetrics.densityDpi / 144).coerceAtLeast(1)
                        pageBitmap = Bitmap.createBitmap(
                            scale * current!!.width,
                            scale * current.height,
                            Bitmap.Config.ARGB_8888
                        )

                        val canvas = Canvas(pageBitmap)
                        // The renderer leaves unpainted areas transparent, so the bitmap is filled
                        // white first to give the PNG an opaque background.
                        canvas.drawColor(Color.WHITE)

                        // A null clip and a null transform scale the page to fill the whole
                        // bitmap.
                        current.render(
                            pageBitmap,
                            null,
                            null,
                            PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY
                        )

                        val outputFile = activity.createImageFile()
                        FileOutputStream(outputFile).use { fileOutputStream ->
                            pageBitmap.compress(
                                Bitmap.CompressFormat.PNG,
                                100,
                                fileOutputStream
                            )

                            fileOutputStream.flush()
                        }

                    } catch (oom: OutOfMemoryError) {
                    } catch (e: Exception) {
                    } finally {
                        // Recycling frees the large pixel buffer before the next page, and closing
                        // the page lets the next openPage succeed.
                        try {
                            pageBitmap?.recycle()
                            current?.close()
                        } catch (e: Exception) {
                        }
                    }
                }
            }
        }
        // Runs even when nothing was rendered; the Long id is narrowed to Int for the lookup.
        groupIdRef.element = ImportPdfActivity.saveFilesToDatabase(activity)
        groupItemRef.element =
            DocumentHelper.getInjected().getDatabase().groupDao().getGroupById(groupIdRef.element.toInt())
        scope.launch(Dispatchers.Main) {
            if (!activity.isFinishing && !activity.isDestroyed) {
                ProgressDialogHelper.dismissProgress()
            }
            val mainIntent = Intent(activity.applicationContext, MainActivity::class.java)
            // Extras are attached only when the lookup found a group.
            if (groupItemRef.element != null) {
                mainIntent.putExtra(
                    "GROUP_ID",
                    groupIdRef.element
                )
                mainIntent.putExtra("GROUP_ITEM", groupItemRef.element)
            }
            // These flags clear the existing back stack, so the main screen becomes the task root
            // and back does not return here.
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            activity.startActivity(mainIntent)
            activity.finish()
            ActivityHelper.afterFinish(activity)
        }
    }
}
