package sg

import java.io.InputStream
import java.io.OutputStream

/** R8's shrunk name for kotlin.io's InputStream.copyTo (`a`), handing on to the stdlib. */
object c_2 {
    @JvmStatic
    fun a(input: InputStream, output: OutputStream): Long = input.copyTo(output)
}
