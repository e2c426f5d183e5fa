/*
 * Shared singleton of file, media and sharing helpers for the scanner screens. The create*File
 * methods build a timestamped name, pick the first available of filesDir, cacheDir or dataDir, and
 * create an empty file there, returning its path for the caller to fill. Bitmaps go either to the
 * gallery through MediaStore or into share intents built from FileProvider URIs, and each share
 * launch is followed by ActivityHelper.onShareComplete. The single progressDialog field is used by
 * showProgress and dismissProgress, both synchronized on this object, so only one dialog is
 * tracked at a time.
 */
package app.util3

import android.app.Activity
import android.app.ProgressDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import document.scanner.scan.pdf.image.text.helper.DataRepostroy as InjectedService
import app.helpers.ActivityHelper
import app.helpers.PermissionHelper
import app.listeners.PermissionActivity
import document.scanner.scan.pdf.image.text.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

object DocumentHelper : KoinComponent {
    /**
     * Holds the dialog most recently created by showProgress; dismissProgress closes it but leaves
     * this reference set.
     */
    var progressDialog: ProgressDialog? = null
    fun hasPermission(context: Context): Boolean {
        return PermissionHelper.hasPermissions(context, PermissionHelper.requiredPermissions())
    }

    /**
     * Resolved from Koin on first read and cached, so later reads return the same instance.
     */
    val injected: InjectedService
        /**
         * Renames the JVM getter so it does not clash with the explicit getInjected() function,
         * which would otherwise have the same JVM signature.
         */
        @JvmName("injected") get() = koinLazy.value
    fun getInjected(): InjectedService = injected
    /**
     * SYNCHRONIZED mode makes concurrent first reads run the Koin lookup only once.
     */
    private val koinLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<InjectedService>()
    }

    /**
     * Builds a new ContentValues on every read, so callers can add keys without affecting each
     * other. DATE_ADDED is stored in seconds and DATE_TAKEN in milliseconds, which is why only one
     * of them is divided by 1000.
     */
    val newValues: ContentValues
        get() {
            val values = ContentValues()
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/png")
            values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000)
            values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis())
            return values
        }

    fun copyToClipboard(activity: PermissionActivity, copy: String) {
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("Text", copy)
        clipboard.setPrimaryClip(clip)
    }

    /**
     * Creates an empty .jpg named IMG_<yyyyMMddHHmmss><postFix> in app storage and returns its
     * absolute path paired with a new document name. The two names come from separate clock reads,
     * so they can differ by a second. Two calls in the same second with the same postFix map to
     * one file, which is returned again unchanged.
     */
    @Throws(IOException::class)
    fun createImageFile(context: Context, postFix: String): Pair<String, String> {
        val documentName: String = buildDocumentName(context)
        val ext = ".jpg"
        val simpleDate =
            SimpleDateFormat("yyyyMMddHHmmss")
        val date = Date()
        val format = simpleDate.format(date)
        // The timestamp has to parse as a number
        format.toLong()
        var wfileName: String?
        wfileName = "IMG_" + format + postFix
        // Falls back from filesDir to cacheDir, and to dataDir only on API 24 and up, where
        // Context.dataDir exists.
        var fileDirs = context.filesDir
        fileDirs = fileDirs ?: context.cacheDir
        if (fileDirs == null && Build.VERSION.SDK_INT > 23) fileDirs = context.dataDir
        val storageDir: File?
        storageDir = fileDirs
        val image = File(storageDir, "$wfileName$ext")
        Log.d("created_file_path", image.absolutePath)
        // createNewFile is skipped when the file exists, so an existing file keeps its content.
        if (!image.exists()) {
            image.createNewFile()
        }
        return Pair(image.absolutePath, documentName)
    }

    /**
     * Uses the same storage and creation rules as createImageFile, but names the file after
     * fileName, and returns the path together with the timestamp as a Long.
     */
    fun createJpgFile(context: Context, fileName: String): Pair<String, Long> {
        val ext = ".jpg"
        val simpleDate =
            SimpleDateFormat("yyyyMMddHHmmss")
        val date = Date()
        val format = simpleDate.format(date)
        // yyyyMMddHHmmss produces 14 digits, which fits within Long's range, so toLong() cannot
        // overflow.
        val stamp = format.toLong()
        var wfileName: String?
        wfileName = if (fileName.isEmpty() || fileName.length < 3) {
            stamp.toString()
        } else {
            fileName
        }
        var fileDirs = context.filesDir
        fileDirs = fileDirs ?: context.cacheDir
        if (fileDirs == null && Build.VERSION.SDK_INT > 23) fileDirs = context.dataDir
        val storageDir: File?
        storageDir = fileDirs
        val image = File(storageDir, "$wfileName$ext")
        if (!image.exists()) {
            image.createNewFile()
        }
        return Pair(image.absolutePath, stamp)
    }

    /**
     * Mirrors createJpgFile with a .pdf extension: the same 3-character rule for fileName, the
     * same directory fallback, and the stamp returned alongside the path. If a file with the given
     * name already exists, it is reused untouched.
     */
    fun createPdfFile(context: Context, fileName: String): Pair<String, Long> {
        val ext = ".pdf"
        val simpleDate =
            SimpleDateFormat("yyyyMMddHHmmss")
        val date = Date()
        val format = simpleDate.format(date)
        val stamp = format.toLong()
        var wfileName: String?
        wfileName = if (fileName == "" || fileName.length < 3) {
            stamp.toString()
        } else {
            fileName
        }
        var fileDirs = context.filesDir
        fileDirs = fileDirs ?: context.cacheDir
        if (fileDirs == null && Build.VERSION.SDK_INT > 23) fileDirs = context.dataDir
        val storageDir: File?
        storageDir = fileDirs
        val image = File(storageDir, "$wfileName$ext")
        if (!image.exists()) {
            image.createNewFile()
        }
        return Pair(image.absolutePath, stamp)
    }

    /**
     * Alias of buildDocumentName.
     */
    fun generateFileName(context: Context): String = buildDocumentName(context)

    /**
     * Appends the yyyyMMddHHmmss timestamp directly after the doc_scanner string, with no
     * separator between them.
     */
    fun buildDocumentName(context: Context): String {
        val simpleDate =
            SimpleDateFormat("yyyyMMddHHmmss")
        val date = simpleDate.format(Calendar.getInstance().time)
        return context.getString(R.string.doc_scanner) + "" + date
    }

    fun getScanFilePath(context: Context, fileName: String): String {
        // Sets the shared StorageUtils.folderName before asking for the app folder; the new value
        // stays set after this method returns.
        StorageUtils.folderName = "Document Scanner"
        val dirPath = StorageUtils.getAppFolder(context)
        // fileName should be passed without an extension, since .jpg is appended here.
        return dirPath + File.separator + fileName + ".jpg"
    }

    /**
     * Scales each axis independently, so the aspect ratio is not kept: scaling 200x100 to 100x100
     * uses factors 0.5 and 1.0. If createBitmap throws a RuntimeException, the original bitmap is
     * returned unscaled.
     */
    fun scaleBitmap(bitmap: Bitmap, wantedWidth: Int, wantedHeight: Int): Bitmap {
        val width = bitmap.width
        val height = bitmap.height
        val m = Matrix()
        m.postScale(wantedWidth.toFloat() / width, wantedHeight.toFloat() / height)
        var resizedBitmap: Bitmap? = bitmap
        try {
            resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, m, false)
        } catch (e: RuntimeException) {
            e.printStackTrace()
        }
        return resizedBitmap!!
    }

    /**
     * Writes the bitmap as a PNG into Pictures/Document Scanner. On API 29 and up it goes through
     * a new MediaStore row and folderName is not used; below that, the file is written directly as
     * <folderName>.png and then registered with MediaStore. Any exception is caught and dropped
     * here.
     */
    fun saveBitmapToGallery(bitmap: Bitmap, context: Context, folderName: String) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val values: ContentValues = newValues
                values.put(
                    MediaStore.Images.Media.RELATIVE_PATH,
                    Environment.DIRECTORY_PICTURES + "/Document Scanner"
                )
                // While IS_PENDING is set, the item is hidden from other apps, so the gallery does
                // not list a half-written image.
                values.put(
                    MediaStore.Images.Media.IS_PENDING,
                    true
                ) // RELATIVE_PATH and IS_PENDING are introduced in API 29.

                // A null uri means the insert created no row, and nothing is written.
                val uri: Uri? = context.getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    values
                )
                if (uri != null) {
                    val imageOutStream: OutputStream? = context.getContentResolver().openOutputStream(uri)
                    if (imageOutStream != null) {
                        try {
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, imageOutStream)
                            imageOutStream.close()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    // Clearing IS_PENDING publishes the row; this happens whether or not the
                    // compress step succeeded.
                    values.put(MediaStore.Images.Media.IS_PENDING, false)
                    context.getContentResolver().update(uri, values, null, null)
                }
            } else {
                val imagesDir =
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                        .toString() + "/" + "Document Scanner"
                val file = File(imagesDir)
                // Creates the folder and any missing parents; an existing folder is left as is.
                file.mkdirs()

                val fileName = "$folderName.png"
                // Saving twice with the same folderName overwrites the earlier PNG.
                val destFile = File(imagesDir, fileName)
                val fos = FileOutputStream(destFile)
                try {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
                    fos.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (destFile.absolutePath != null) {
                    val values: ContentValues = newValues
                    // DATA holds the file path for MediaStore before API 29, linking the new row
                    // to the file just written.
                    values.put(MediaStore.Images.Media.DATA, destFile.absolutePath)
                    context.getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        values
                    )
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Shares one ready-made content URI as a PDF through ACTION_SEND_MULTIPLE, so the URI goes
     * into a one-item list under EXTRA_STREAM. The read-grant flag lets the receiving app open the
     * URI, and any exception is dropped.
     */
    fun shareFile(activity: AppCompatActivity, docFileUri: Uri) {
        try {
            val sharingIntent = Intent()
            sharingIntent.action = Intent.ACTION_SEND_MULTIPLE
            sharingIntent.putExtra(
                Intent.EXTRA_SUBJECT,
                activity.getString(R.string.here_are_some_files)
            )
            sharingIntent
                .putExtra(
                    Intent.EXTRA_TEXT, activity.getString(R.string.share_txt) +
                            "http://links.example/app"
                )
            sharingIntent.type = "application/pdf"
            val fileUris = java.util.ArrayList<Uri?>()
            fileUris.add(docFileUri)
            sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            sharingIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, fileUris)
            // resolveActivity returns null when no installed app accepts the intent, and
            // startActivity would throw in that case, so a toast is shown instead.
            if (sharingIntent.resolveActivity(activity.packageManager) != null) {
                activity.startActivity(sharingIntent)
                // Runs right after the launch, not when the receiving app finishes.
                ActivityHelper.onShareComplete()
            } else {
                Toast.makeText(
                    activity,
                    activity.getString(R.string.sorry_shareing_source_not_found),
                    Toast.LENGTH_SHORT
                )
                    .show()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Turns each file into a FileProvider URI under the <package>.myProvider authority and shares
     * them all as image/jpg. A null entry throws at file!!, and getUriForFile throws for a file
     * outside the provider's configured paths. Files are added whether or not they exist.
     */
    fun shareImages(lst: List<File?>, activity: PermissionActivity) {
        val sharingIntent = Intent()
        sharingIntent.action = Intent.ACTION_SEND_MULTIPLE
        sharingIntent.putExtra(
            Intent.EXTRA_SUBJECT,
            activity.applicationContext.getString(R.string.here_are_some_files)
        )
        sharingIntent.putExtra(
            Intent.EXTRA_TEXT, activity.getString(R.string.share_txt) +
                    "http://links.example/app"
        )
        sharingIntent.type = "image/jpg"
        val fileUris = java.util.ArrayList<Uri?>()
        for (file: File? in lst) {
            val photoURI: Uri? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                FileProvider.getUriForFile(
                    activity,
                    activity.applicationContext.packageName + ".myProvider",
                    file!!
                )
            } else {
                FileProvider.getUriForFile(
                    activity,
                    activity.applicationContext.packageName + ".myProvider",
                    file!!
                )
            }
            fileUris.add(photoURI)
        }
        sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        sharingIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, fileUris)
        if (sharingIntent.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(sharingIntent)
            ActivityHelper.onShareComplete()
        } else {
            Toast.makeText(
                activity,
                activity.getString(R.string.sorry_shareing_source_not_found),
                Toast.LENGTH_SHORT
            )
                .show()
        }
    }

    /**
     * Works like shareImages but sends application/pdf, and attaches only files that exist. If
     * none exist, the intent is still sent with an empty EXTRA_STREAM list.
     */
    fun sharePdfFiles(activity: PermissionActivity, lst: List<File?>) {
        val sharingIntent = Intent()
        sharingIntent.action = Intent.ACTION_SEND_MULTIPLE
        sharingIntent.putExtra(
            Intent.EXTRA_SUBJECT,
            activity.getString(R.string.here_are_some_files)
        )
        sharingIntent
            .putExtra(
                Intent.EXTRA_TEXT, activity.getString(R.string.share_txt)
                        + " http://links.example/app"
            )
        sharingIntent.type = "application/pdf"
        val fileUris = java.util.ArrayList<Uri?>()
        for (file: File? in lst) {
            val photoURI: Uri? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                FileProvider.getUriForFile(
                    activity,
                    activity.applicationContext.packageName + ".myProvider",
                    file!!
                )
            } else {
                FileProvider.getUriForFile(
                    activity,
                    activity.applicationContext.packageName + ".myProvider",
                    file!!
                )
            }
            // The existence check comes after getUriForFile, so even a missing file must lie under
            // a configured provider path.
            if (file!!.exists()) fileUris.add(photoURI)
        }
        sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        sharingIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, fileUris)
        if (sharingIntent.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(sharingIntent)
            ActivityHelper.onShareComplete()
        } else {
            Toast.makeText(
                activity,
                activity.getString(R.string.sorry_shareing_source_not_found),
                Toast.LENGTH_SHORT
            )
                .show()
        }
    }

    /** Marks every case-insensitive occurrence of [query] in the view's text; returns how many. */
    fun highlight(activity: Activity, textView: android.widget.TextView, query: String): Int {
        val text = textView.text.toString()
        // An empty query would match at the same index forever, so the method returns 0 and leaves
        // the text unchanged.
        if (query.isEmpty()) return 0
        val spannable = android.text.SpannableString(text)
        var count = 0
        var index = text.indexOf(query, 0, true)
        while (index >= 0) {
            // Each match gets its own span object, because one span instance can cover only one
            // range.
            spannable.setSpan(
                android.text.style.BackgroundColorSpan(activity.getColor(R.color.ocr_highlight)),
                index, index + query.length, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            count++
            index = text.indexOf(query, index + query.length, true)
        }
        // The SpannableString is built from the plain string, so any spans the view had before are
        // replaced.
        textView.text = spannable
        return count
    }

    /**
     * Sends appLink as plain text; wrapping it in createChooser makes the system show its picker
     * every time instead of using a remembered default app.
     */
    fun shareText(activity: PermissionActivity, appLink: String) {
        val share = Intent(Intent.ACTION_SEND)
        share.type = "text/plain"
        share.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name))
        share.putExtra(Intent.EXTRA_TEXT, appLink)
        activity.startActivity(Intent.createChooser(share, activity.getString(R.string.share)))
        ActivityHelper.onShareComplete()
    }

    /**
     * Shows the shared progress dialog with the please_wait text; close it later with
     * dismissProgress.
     */
    fun showWaitDialog(activity: Activity) {
        activity.getString(R.string.please_wait).apply {
            showProgress(activity, this)
        }
    }

    /**
     * Draws one line of text into a tightly sized ARGB_8888 bitmap with a transparent background.
     * Width is the measured text width rounded to the nearest pixel, so 40.6 becomes 41, and
     * height spans from ascent to descent. Empty text measures 0 wide, and createBitmap throws for
     * a zero width.
     */
    fun textToBitmap(text: String, textColor: Int, textSize: Float): Bitmap {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.textSize = textSize
        paint.color = textColor
        paint.textAlign = Paint.Align.LEFT
        val baseline = -paint.ascent() // ascent() is negative
        val width = (paint.measureText(text) + 0.5f).toInt() // round
        val height = (baseline + paint.descent() + 0.5f).toInt()
        val image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(image)
        // Drawing at y = baseline puts the top of the tallest glyphs at row 0.
        canvas.drawText(text, 0f, baseline, paint)
        return image
    }

    fun showToast(context: Context, message: String?) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Synchronized on DocumentHelper together with showProgress. Skips the dismiss while the
     * activity is finishing.
     */
    @Synchronized
    fun dismissProgress(activity: Activity) {
        if (progressDialog != null && (!activity.isFinishing)) {
            progressDialog!!.dismiss()
        }
    }

    @Synchronized
    fun showProgress(activity: Activity, msg: String) {
        // The dialog still on screen closes before a new one takes its place; one whose screen was
        // destroyed has left its window already, and dismissing it would throw.
        if (progressDialog?.isShowing == true && progressDialog!!.window?.decorView?.parent != null) dismissProgress(activity)
        // The new dialog replaces the stored reference. It is not cancelable, so Back and outside
        // taps do not close it.
        progressDialog = ProgressDialog(activity)
        progressDialog!!.setMessage(msg)
        progressDialog!!.setCancelable(false)
        // When the activity is finishing, the dialog is created but never shown.
        if (progressDialog != null && (!activity.isFinishing)) {
            progressDialog!!.show()
        }
    }
}
