/*
 * Turns the PDF open in a PDFViewActivity into a saved document group, then opens the main screen
 * on that group. When the activity has no bitmaps yet, it renders each page, writes it to a
 * private file and records it in imageItems as a (path, id) pair. The first pair's path goes into
 * a new GroupTable row, and every pair becomes a FilesTable row in that group. The rendering and
 * database work run in the caller's context, while progress updates and navigation are posted to
 * the main dispatcher. The activity's pdfRenderer must be open, and imageItems must end up
 * non-empty, or the list[0] read throws.
 */
package app.importer

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import app.dialogs.ProgressDialogHelper
import app.helpers.ActivityHelper
import app.util3.DocumentHelper
import document.scanner.scan.pdf.image.text.database.GroupTable
import document.scanner.scan.pdf.image.text.pdfModule.PDFViewActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

suspend fun importPdfCoroutine(
    coroutineScope: CoroutineScope,
    activity: PDFViewActivity
) {
    val list = activity.imageItems
    if (activity.bitmaps.isEmpty()) {
        activity.bitmaps.clear()
        val pdfRenderer2 = activity.pdfRenderer!!
        val pageCount = pdfRenderer2.pageCount

        for (i in 0 until pageCount) {
            // The update is posted and not awaited, so the progress text can lag behind the page
            // actually being rendered.
            activity.launch(Dispatchers.Main) { BitmapsFromPdfProgress(activity, i).update() }
            try {
                // Any previously opened page is closed first, since PdfRenderer allows only one
                // open page at a time; failures here are ignored.
                val currentPage = activity.currentPage
                currentPage?.close()
            } catch (e: Exception) {
            }
            val openPage = activity.pdfRenderer!!.openPage(i)
            // Integer division: 480 dpi gives 3, 320 gives 2 and 160 gives 1, while 120 gives 0,
            // which is raised to 1 so the bitmap never has zero size.
            val scale = (activity.resources.displayMetrics.densityDpi / 144).coerceAtLeast(1)
            val createBitmap = Bitmap.createBitmap(
                openPage.width * scale,
                openPage.height * scale,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(createBitmap)
            // The white fill keeps areas the page leaves unpainted from staying transparent.
            canvas.drawColor(Color.WHITE)
            openPage.render(createBitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
            activity.bitmaps.add(createBitmap)
            openPage.close()
            // The timestamp names the temp file and also serves as the image id.
            val format =
                SimpleDateFormat("ssmmhhddMM").format(Date())
            // createTempFile adds its own random digits to the ten-digit prefix, so pages stamped
            // within the same second still get distinct files.
            val imagePath = File.createTempFile(
                format, ".jpg", ContextWrapper(activity.applicationContext).getDir(
                    "doc_scanner", Context.MODE_PRIVATE
                )
            )
            val imageCard = Pair(imagePath.absolutePath, format.toLong())
            try {
                val fileOutputStream =
                    FileOutputStream(imagePath)
                val written = createBitmap.compress(
                    Bitmap.CompressFormat.PNG,
                    100,
                    fileOutputStream as OutputStream
                )
                fileOutputStream.flush()
                fileOutputStream.close()
                // A file is listed only when compress reports success; otherwise it is deleted so
                // no unusable file is left behind.
                if (written) list.add(imageCard) else imagePath.delete()
            } catch (e2: Exception) {
                e2.printStackTrace()
                imagePath.delete()
            }
            System.gc()
            createBitmap.recycle()
        }
        activity.loaded = false
    }

    val calendar = Calendar.getInstance()
    // Throws IndexOutOfBoundsException when no page image was written.
    val imageCard2 = list[0]
    val imagePath: File = File(imageCard2.first)
    val documentName = DocumentHelper.buildDocumentName(activity)
    val documentGroup = document.scanner.scan.pdf.image.text.database.GroupTable(
        documentName,
        calendar.timeInMillis,
        calendar.timeInMillis,
        imagePath.absolutePath,
        "FOLDER_TYPE_GROUP",
        -1
    )
    // insert returns the new row id, which serves as the group key for every file row below.
    val idGroup: Long = DocumentHelper.getInjected().database().groupDao().insert(documentGroup)
    for (i in 0 until list.size) {
        activity.launch(Dispatchers.Main) { saveProgressCoroutine(activity, i) }
        val imageCard3 = list[i]
        val imagePath2 = File(imageCard3.first)
        val i2 = idGroup.toInt()
        val filesTable = document.scanner.scan.pdf.image.text.database.FilesTable(
            imageCard3.second.toString(), i2, imagePath2.absolutePath
        )
        val l = DocumentHelper.getInjected().database().filesDao().findByGroupId(i2)
        // The order is the count of rows already in the group plus one, so pages get 1, 2, 3 in
        // list order; a null lookup counts as zero.
        filesTable.setFileOrder((l?.size ?: 0) + 1)
        DocumentHelper.getInjected().database().filesDao().insert(filesTable)
    }
    activity.progressHolder.dismissProgress()
    list.clear()
    val groupTable = DocumentHelper.getInjected().database().groupDao().findById(idGroup.toInt())
    // Navigation runs on the main dispatcher because starting activities and dismissing dialogs
    // must happen on the main thread.
    coroutineScope.launch(Dispatchers.Main) { openMainActivityCoroutine(activity, idGroup, groupTable) }
}

private fun openMainActivityCoroutine(activity: PDFViewActivity, groupId: Long, groupItem: GroupTable?){
    ProgressDialogHelper.getInstance().dismissProgress()
    val intent =
        Intent(activity.applicationContext, document.scanner.scan.pdf.image.text.activities.MainActivity::class.java)
    // Group extras are attached only when the lookup found the row; otherwise MainActivity opens
    // without them.
    if (groupItem != null) {
        intent.putExtra("GROUP_ID", groupId)
        intent.putExtra("GROUP_ITEM", groupItem)
    }
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    // A failed start is ignored, and the activity finishes either way.
    try {
        activity.startActivity(intent)
    } catch (e: Exception) {
    }
    activity.finish()
    ActivityHelper.afterFinish(activity)
}
