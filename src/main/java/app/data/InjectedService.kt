package app.data

import android.content.Context
import document.scanner.scan.pdf.image.text.database.AppDatabase

/** The app's database as Koin hands it out (DocumentHelper.getInjected()), under its three names. */
class InjectedService(private val context: Context) {
    fun database(): AppDatabase = AppDatabase.getInstance(context)
    fun getDatabase(): AppDatabase = database()
    fun appDatabase(): AppDatabase = database()
}
