package app.reader

import app.dialogs.ProgressDialogHelper
import app.listeners.BitmapFileUtils
import app.util3.DocumentHelper
import document.scanner.scan.pdf.image.text.PDFReaderScreenActivity
import document.scanner.scan.pdf.image.text.R
import imagefiles.ImageFileHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * The reader's "share as images" (export dialog, format 101): each page of the open document is
 * drawn into an image file, and the files go to the share sheet together.
 */
fun ReaderShareImagesCoroutine(activity: PDFReaderScreenActivity): suspend CoroutineScope.() -> Unit = {
    val uri = activity.fileUri
    if (uri != null) {
        withContext(Dispatchers.Main) {
            ProgressDialogHelper.showProgress(activity, activity.getString(R.string.converting_file))
        }
        val files = ArrayList<File>()
        for (page in 0 until activity.pageCount(uri)) {
            val bitmap = activity.renderPage(uri, page) ?: continue
            val file = ImageFileHelper.createCacheImageFile(activity)
            BitmapFileUtils.saveBitmap(bitmap, file)
            files.add(file)
        }
        withContext(Dispatchers.Main) {
            ProgressDialogHelper.dismissProgress()
            DocumentHelper.shareImages(files, activity)
        }
    }
}
