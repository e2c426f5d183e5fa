/*
 * A Koin definition that builds a DocumentRepository around the DataRepostroy resolved from the
 * same scope. scope.get throws if no DataRepostroy definition is registered when this is invoked.
 */
package document.scanner.scan.pdf.image.text.di

import document.scanner.scan.pdf.image.text.document.DocumentRepository
import document.scanner.scan.pdf.image.text.helper.DataRepostroy
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin definition of the single [DocumentRepository], over the data repository. */
object DocumentRepositoryDefinition : (Scope, ParametersHolder) -> DocumentRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DocumentRepository =
        DocumentRepository(scope.get(DataRepostroy::class))
}
