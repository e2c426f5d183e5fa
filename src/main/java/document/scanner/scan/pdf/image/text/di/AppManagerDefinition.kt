/*
 * A Koin definition function that builds an AppManager from the Application given at construction,
 * ignoring the scope and parameters.
 */
package document.scanner.scan.pdf.image.text.di

import android.app.Application
import document.scanner.scan.pdf.image.text.utils.AppManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin definition of the single [AppManager] of the application. */
class AppManagerDefinition(private val application: Application) : (Scope, ParametersHolder) -> AppManager {
    /**
     * Each call creates a new AppManager; how often it is called depends on the registration.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): AppManager = AppManager(application)
}
