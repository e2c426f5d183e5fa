package document.scanner.scan.pdf.image.text.di

import document.scanner.scan.pdf.image.text.utils.AppTools
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin definition of [AppTools]; a new one for each request. */
object AppToolsDefinition : (Scope, ParametersHolder) -> AppTools {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AppTools = AppTools(scope.androidContext())
}
