package d2

import androidx.exifinterface.media.ExifInterface
import java.io.InputStream

/** androidx.exifinterface's ExifInterface under its shrunk name; j reads an int tag, or the default. */
class a_2(input: InputStream) {
    private val exif = ExifInterface(input)

    fun j(default: Int, tag: String): Int = exif.getAttributeInt(tag, default)
}
