package document.scanner.scan.pdf.image.text.utils

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import app.util3.DocumentHelper
import document.scanner.scan.pdf.image.text.database.AppDatabase
import document.scanner.scan.pdf.image.text.database.Document
import document.scanner.scan.pdf.image.text.database.FilesTable
import java.io.File
import java.io.FileOutputStream

/**
 * The enhance screen's save helpers. The wait dialog, the document name and the gallery copy hand
 * on to [DocumentHelper], which does those jobs for the other screens.
 */
object Utility {

    /** Told the id of the document a saved page went into. */
    interface InsertGroupListener {
        fun onGroupInserted(groupId: Int)
    }

    fun showProgressDialog(activity: Activity) = DocumentHelper.showWaitDialog(activity)

    fun getDocumentName(context: Context): String = DocumentHelper.buildDocumentName(context)

    fun saveImageToGallery(bitmap: Bitmap, activity: Activity, imageId: Long) =
        DocumentHelper.saveBitmapToGallery(bitmap, activity, imageId.toString())

    /**
     * Writes the page as JPEG (quality 80) to cacheDir/<imageId>.jpg and adds it as the last page of
     * document [groupId]; with -1, a new document at the root is made for it, the page as its cover.
     */
    fun saveImage(bitmap: Bitmap, context: Context, imageId: Long, groupId: Int, isServerSynced: Boolean,
                  timeInMillis: Long, listener: InsertGroupListener) {
        val file = File(context.cacheDir, "$imageId.jpg")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 80, it) }
        var id = groupId
        if (id == -1) {
            val document = Document(getDocumentName(context), timeInMillis, timeInMillis, file.absolutePath,
                "FOLDER_TYPE_GROUP", -1)
            id = AppDatabase.getInstance(context).groupDao().insert(document).toInt()
        }
        addPage(context, id, imageId, file, isServerSynced)
        listener.onGroupInserted(id)
    }

    /** The file as the last page of document [groupId], named by its image id. */
    internal fun addPage(context: Context, groupId: Int, imageId: Long, file: File, isServerSynced: Boolean) {
        val filesDao = AppDatabase.getInstance(context).filesDao()
        val page = FilesTable(imageId.toString(), groupId, file.absolutePath)
        page.setFileOrder(filesDao.findByGroupId(groupId).size + 1)
        page.isServerSycn = if (isServerSynced) 1 else 0
        filesDao.insert(page)
    }
}
