/*
 * Shrinks an image file for the cropping screen. It first reads only the image's dimensions and
 * picks a power-of-two sample size from them. It then decodes the image at that size in RGB_565,
 * rotates it by its EXIF orientation, and writes it as a JPEG at quality 85 into an EditedImages
 * folder in the app cache. compress returns the new file's path, or null when decoding runs out of
 * memory, yields no bitmap, or writing fails.
 */
package app.listeners

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import androidx.exifinterface.media.ExifInterface
import document.scanner.scan.pdf.image.text.activities.CropingModifiedActivity
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CompressImageCoroutine(
    private val context: Activity,
    private val activity: CropingModifiedActivity,
    private val filePath: String
) {
    fun compress(): String? {
        val options = BitmapFactory.Options()
        // This first pass fills only outWidth and outHeight and allocates no pixels, so the sample
        // size can be chosen before the real decode.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(filePath, options)
        var scale = 1
        val heightRatio = options.outHeight
        val widthRatio = options.outWidth
        // Worked example: a 4000x3000 photo gives halves of 2000 and 1500, and scale goes 1, 2, 4
        // and stops when 1500/4 = 375 drops below 640, so it decodes at about 1000x750. An image
        // no larger than 640 px on both sides keeps scale 1.
        if (heightRatio > 640 || widthRatio > 640) {
            val reqHeight = heightRatio / 2
            val reqWidth = widthRatio / 2
            // Keep doubling the sample size while both halves still stay at or above 640 px
            while (reqHeight / scale >= 640 && reqWidth / scale >= 640) {
                scale *= 2
            }
        }
        options.inSampleSize = scale
        options.inJustDecodeBounds = false
        // RGB_565 stores two bytes per pixel and no alpha, which halves memory against ARGB_8888.
        options.inPreferredConfig = Bitmap.Config.RGB_565
        val bitmap: Bitmap? = try {
            BitmapFactory.decodeFile(filePath, options)
        } catch (e1: OutOfMemoryError) {
            e1.printStackTrace()
            return null
        }
        if (bitmap == null) {
            return null
        }
        var bmp: Bitmap? = bitmap
        // If the EXIF data cannot be read, the decoded bitmap is written without rotation.
        val exif: ExifInterface? = try {
            ExifInterface(filePath)
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
        if (exif != null) {
            val orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0)
            val matrix = Matrix()
            // Orientation values other than these three, including the default 0, leave the matrix
            // as identity.
            when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_180 -> matrix.postRotate(180f)
                ExifInterface.ORIENTATION_ROTATE_90 -> matrix.postRotate(90f)
                ExifInterface.ORIENTATION_ROTATE_270 -> matrix.postRotate(270f)
            }
            try {
                bmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
            } catch (e1: OutOfMemoryError) {
                // keep the unrotated bitmap
            }
        }
        val sdf = SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH)
        val fileName = "IMG_" + sdf.format(Date())
        val folderForHighResImages = File(context.cacheDir, "EditedImages")
        if (!folderForHighResImages.exists()) {
            folderForHighResImages.mkdirs()
        }
        // createTempFile adds a unique part between the timestamp prefix and ".jpg", so two saves
        // in the same second get different names.
        val image = File.createTempFile(fileName, ".jpg", folderForHighResImages)
        val imagePath = image.absolutePath
        try {
            FileOutputStream(imagePath).use { outStream ->
                bmp?.compress(
                    Bitmap.CompressFormat.JPEG,
                    85,
                    outStream
                )
            }
            return imagePath
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        } finally {
            bmp?.recycle()
            bmp = null
        }
    }
}
