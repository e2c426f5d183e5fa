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
