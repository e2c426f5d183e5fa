package document.scanner.scan.pdf.image.text.di

import document.scanner.scan.pdf.image.text.scan.ScanViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin definition of [ScanViewModel]; a new one for each request. */
object ScanViewModelDefinition : (Scope, ParametersHolder) -> ScanViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ScanViewModel = ScanViewModel()
}
