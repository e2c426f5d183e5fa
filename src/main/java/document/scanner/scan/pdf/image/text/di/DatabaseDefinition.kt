/*
 * A Koin definition that builds the Drive mirror Room database from the Application given at
 * construction, ignoring the scope and parameters.
 */
package document.scanner.scan.pdf.image.text.di

import android.app.Application
import androidx.room.Room
import document.scanner.scan.pdf.image.text.database.cloudedatabase.CloudeDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin definition of the Drive mirror database, "cloude-database". */
class DatabaseDefinition(private val application: Application) : (Scope, ParametersHolder) -> CloudeDatabase {
    /**
     * Each call builds a new database object on the same file. The file name is typed out here
     * instead of using CloudeDatabase.NAME, so the two strings must stay equal.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): CloudeDatabase =
        Room.databaseBuilder(application, CloudeDatabase::class.java, "cloude-database").build()
}
