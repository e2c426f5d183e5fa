/*
 * Opens the uri's stream, passes it to a_2, and maps the value of j(1, "Orientation") to a
 * rotation: 6 gives 90°, 3 gives 180°, 8 gives 270°, and any other value returns img unchanged.
 * Rotator.rotate recycles its input, so callers must use only the returned bitmap afterwards.
 */
package app.util3

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import d2.a_2
import java.io.IOException

object ExifRotator {
    @Throws(IOException::class)
    fun rotateByExif(context: Context, img: Bitmap, uri: Uri): Bitmap {
        val inputStream = context.contentResolver.openInputStream(uri)
        val reader = a_2(checkNotNull(inputStream))
        val degree: Int
        when (reader.j(1, "Orientation")) {
            6 -> degree = 90
            3 -> degree = 180
            8 -> degree = 270
            else -> return img
        }
        return Rotator.rotate(img, degree)
    }

    object Rotator {
        fun rotate(img: Bitmap, degree: Int): Bitmap {
            val matrix = Matrix()
            matrix.postRotate(degree.toFloat())
            val rotatedImg = Bitmap.createBitmap(img, 0, 0, img.width, img.height, matrix, true)
            img.recycle()
            return rotatedImg
        }
    }
}
