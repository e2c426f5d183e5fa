package document.scanner.scan.pdf.image.text.di

import document.scanner.scan.pdf.image.text.main.MainViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin definition of [MainViewModel]; a new one for each request. */
object MainViewModelDefinition : (Scope, ParametersHolder) -> MainViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MainViewModel = MainViewModel()
}
