package document.scanner.scan.pdf.image.text.di

import document.scanner.scan.pdf.image.text.document.DocumentViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin definition of [DocumentViewModel]; a new one for each request. */
object DocumentViewModelDefinition : (Scope, ParametersHolder) -> DocumentViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DocumentViewModel = DocumentViewModel()
}
