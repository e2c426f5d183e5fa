package document.scanner.scan.pdf.image.text.di

import docscanner.app.core.base.main.common.billing.BillingViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin definition of the splash's [BillingViewModel]; a new one for each request. */
object BillingViewModelDefinition : (Scope, ParametersHolder) -> BillingViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BillingViewModel = BillingViewModel()
}
