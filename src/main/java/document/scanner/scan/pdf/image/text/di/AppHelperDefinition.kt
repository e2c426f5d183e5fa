package document.scanner.scan.pdf.image.text.di

import document.scanner.scan.pdf.image.text.utils.AppHelper
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin definition of [AppHelper]; a new one for each request. */
object AppHelperDefinition : (Scope, ParametersHolder) -> AppHelper {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AppHelper = AppHelper(scope.androidContext())
}
