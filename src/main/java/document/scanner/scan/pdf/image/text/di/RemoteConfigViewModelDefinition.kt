package document.scanner.scan.pdf.image.text.di

import docscanner.app.core.base.main.common.remoteconfig.RemoteConfigViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin definition of the splash's [RemoteConfigViewModel]; a new one for each request. */
object RemoteConfigViewModelDefinition : (Scope, ParametersHolder) -> RemoteConfigViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RemoteConfigViewModel =
        RemoteConfigViewModel(scope.androidApplication())
}
