package crypto

import org.apache.pdfbox.pdmodel.PDDocument
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.InputStream

/** A password-protected PDF read as the same document without its protection (for printing). */
class PasswordInputStream(input: InputStream, password: ByteArray) : InputStream() {
    private val plain: InputStream = PDDocument.load(input, String(password, Charsets.UTF_8)).use { doc ->
        doc.isAllSecurityToBeRemoved = true
        val out = ByteArrayOutputStream()
        doc.save(out)
        ByteArrayInputStream(out.toByteArray())
    }

    override fun read(): Int = plain.read()
    override fun read(b: ByteArray, off: Int, len: Int): Int = plain.read(b, off, len)
    override fun close() = plain.close()
}
