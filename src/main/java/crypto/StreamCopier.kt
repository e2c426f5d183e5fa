package crypto

import java.io.InputStream
import java.io.OutputStream

/** Copies a stream to another, closing both. */
object StreamCopier {
    @JvmStatic
    fun copy(input: InputStream, output: OutputStream) {
        input.use { i -> output.use { o -> i.copyTo(o) } }
    }
}
