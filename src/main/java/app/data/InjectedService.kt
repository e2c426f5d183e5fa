package app.data

import android.content.Context
import document.scanner.scan.pdf.image.text.database.AppDatabase

/**
 * The document database as DocumentHelper.injected hands it out; callers reach it as
 * getDatabase(), database() or appDatabase().
 */
class InjectedService(private val context: Context) {
    fun getDatabase(): AppDatabase = AppDatabase.getInstance(context)

    fun database(): AppDatabase = getDatabase()

    fun appDatabase(): AppDatabase = getDatabase()
}
