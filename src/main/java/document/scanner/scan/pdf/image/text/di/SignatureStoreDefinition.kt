package document.scanner.scan.pdf.image.text.di

import app.signature.SignatureStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin definition of the one signature image store. */
object SignatureStoreDefinition : (Scope, ParametersHolder) -> SignatureStore {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SignatureStore = SignatureStore()
}
