package document.scanner.scan.pdf.image.text.di

import app.progress.ProgressDialogHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin definition of [ProgressDialogHolder] (the reader's import progress); a new one for each request. */
object ProgressDialogHolderDefinition : (Scope, ParametersHolder) -> ProgressDialogHolder {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ProgressDialogHolder = ProgressDialogHolder()
}
