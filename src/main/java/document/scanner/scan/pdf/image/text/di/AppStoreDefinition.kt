package document.scanner.scan.pdf.image.text.di

import android.app.Application
import document.scanner.scan.pdf.image.text.utils.AppStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin definition of the single [AppStore] of the application. */
class AppStoreDefinition(private val application: Application) : (Scope, ParametersHolder) -> AppStore {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AppStore = AppStore(application)
}
