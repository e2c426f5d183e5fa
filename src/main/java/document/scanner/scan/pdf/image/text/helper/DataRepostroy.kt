package document.scanner.scan.pdf.image.text.helper

import android.content.Context
import document.scanner.scan.pdf.image.text.database.AppDatabase

/**
 * The app's data repository, a Koin single: the documents database, and the flag that tells the
 * Drive sync that local files were updated or deleted since it last ran.
 */
class DataRepostroy(private val context: Context) {
    var isSysnOnUpdateOrDeleteFile = false
        private set

    fun getDatabase(): AppDatabase = AppDatabase.getInstance(context)

    /** The same database, under the name the delete and move jobs use. */
    fun database(): AppDatabase = getDatabase()

    fun setSysnOnUpdateOrDeleteFile() {
        isSysnOnUpdateOrDeleteFile = true
    }

    /** The same database, under the page editor's and the signing screen's names. */
    fun appDatabase(): AppDatabase = getDatabase()

    fun getAppDatabase(): AppDatabase = getDatabase()

    /** A page was changed or deleted: the same flag for the Drive sync. */
    fun notifyChanged() = setSysnOnUpdateOrDeleteFile()
}
