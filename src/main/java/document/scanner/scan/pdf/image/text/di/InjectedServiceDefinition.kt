package document.scanner.scan.pdf.image.text.di

import android.app.Application
import app.data.InjectedService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin definition of the database access DocumentHelper.injected resolves. */
class InjectedServiceDefinition(private val application: Application) : (Scope, ParametersHolder) -> InjectedService {
    override fun invoke(scope: Scope, parameters: ParametersHolder): InjectedService = InjectedService(application)
}
