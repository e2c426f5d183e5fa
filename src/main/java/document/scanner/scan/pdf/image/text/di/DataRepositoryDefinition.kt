/*
 * A Koin definition function that builds a DataRepostroy from the scope's Android context. The
 * parameters are unused.
 */
package document.scanner.scan.pdf.image.text.di

import document.scanner.scan.pdf.image.text.helper.DataRepostroy
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin definition of the single [DataRepostroy]. */
object DataRepositoryDefinition : (Scope, ParametersHolder) -> DataRepostroy {
    /**
     * Each call constructs a new DataRepostroy. androidContext() throws if Koin was started
     * without an Android context.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): DataRepostroy = DataRepostroy(scope.androidContext())
}
