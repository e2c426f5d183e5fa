package crypto

import org.apache.pdfbox.pdmodel.PDDocument
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.FilterInputStream
import java.io.InputStream

/**
 * The bytes of a password-protected PDF opened with its password, as a plain PDF that a print
 * service can read. A wrong password fails here, with PDFBox's InvalidPasswordException.
 */
class PasswordInputStream(input: InputStream, password: ByteArray) : FilterInputStream(decrypt(input, password)) {
    private companion object {
        fun decrypt(input: InputStream, password: ByteArray): InputStream {
            val plain = ByteArrayOutputStream()
            input.use {
                PDDocument.load(it, String(password, Charsets.UTF_8)).use { document ->
                    document.isAllSecurityToBeRemoved = true
                    document.save(plain)
                }
            }
            return ByteArrayInputStream(plain.toByteArray())
        }
    }
}
