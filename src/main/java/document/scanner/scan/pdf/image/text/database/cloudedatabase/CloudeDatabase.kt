package document.scanner.scan.pdf.image.text.database.cloudedatabase

import cloud.zenvatro.dao.CloudDao
import u2.t_2

/**
 * The Drive mirror database, file "cloude-database" (uploaded to Drive with its -shm and -wal
 * files, [l] and [m]). Room builds CloudeDatabase_Impl for it.
 */
abstract class CloudeDatabase : t_2() {
    abstract fun getImageFolderDao(): CloudDao

    companion object {
        const val NAME: String = "cloude-database"
        const val l: String = "$NAME-shm"
        const val m: String = "$NAME-wal"
    }
}
