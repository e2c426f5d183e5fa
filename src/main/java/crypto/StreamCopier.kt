package crypto

import java.io.InputStream
import java.io.OutputStream

/** Copies a stream to the end, then closes both. */
object StreamCopier {
    @JvmStatic
    fun copy(input: InputStream, output: OutputStream): Long = input.use { output.use { input.copyTo(output) } }
}
