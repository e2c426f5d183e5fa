package app.listeners

import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream

fun Bitmap.saveBitmap(file: File) {
    try {
        FileOutputStream(file).use { fos ->
            this.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            fos.close()
        }
    } catch (e: Exception) {
    }
}

object BitmapFileUtils {
    /** Writes [bitmap] to [file] as a JPEG at full quality. */
    @JvmStatic
    fun saveBitmap(bitmap: Bitmap, file: File) = bitmap.saveBitmap(file)
}
