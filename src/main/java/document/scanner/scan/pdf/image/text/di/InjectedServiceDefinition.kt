/*
 * A Koin definition function that builds an InjectedService from the scope's Android context,
 * ignoring parameters. Each call constructs a new InjectedService.
 */
package document.scanner.scan.pdf.image.text.di

import app.data.InjectedService
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin definition of the database service that DocumentHelper.getInjected() resolves. */
object InjectedServiceDefinition : (Scope, ParametersHolder) -> InjectedService {
    override fun invoke(scope: Scope, parameters: ParametersHolder): InjectedService =
        InjectedService(scope.androidContext())
}
