/*
 * Writes every listed file into a new zip archive at outputPath, streaming each one through a
 * shared 8 KB buffer.
 */
package app.util2

import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

class ZipFilesCoroutine(
    private val outputPath: String,
    private val filePaths: List<String>,
) {

    fun run() {
        ZipOutputStream(FileOutputStream(outputPath)).use { zipOut ->
            val buffer = ByteArray(8192)
            for (filePath in filePaths) {
                FileInputStream(filePath).use { fis ->
                    // Entries are stored under their bare file name
                    val startPos = filePath.lastIndexOf("/")
                    // For "/a/b/c.jpg", lastIndexOf gives 4, so the entry name is "c.jpg". A path
                    // without "/" gives -1 and keeps the whole string.
                    val entryName = filePath.substring(startPos + 1)
                    val zipEntry = ZipEntry(entryName)
                    // Two paths with the same file name produce the same entry name, which
                    // ZipOutputStream rejects with a ZipException.
                    zipOut.putNextEntry(zipEntry)

                    var length: Int
                    // read returns -1 at end of file, and each write copies only the bytes
                    // actually read.
                    while (fis.read(buffer).also { length = it } != -1) {
                        zipOut.write(buffer, 0, length)
                    }
                    zipOut.flush()
                    zipOut.closeEntry()
                }
            }
            zipOut.finish()
            zipOut.flush()
            zipOut.close()
        }
    }
}
