/*
 * A Koin definition function that returns AppPreferences.getInstance for the Application given at
 * construction. The scope and parameters are not used.
 */
package document.scanner.scan.pdf.image.text.di

import android.app.Application
import app.prefs.AppPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin definition of the app's one preferences store. */
class AppPreferencesDefinition(private val application: Application) : (Scope, ParametersHolder) -> AppPreferences {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AppPreferences = AppPreferences.getInstance(application)
}
