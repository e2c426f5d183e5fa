package document.scanner.scan.pdf.image.text.di

import document.scanner.scan.pdf.image.text.settings.SettingsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin definition of [SettingsViewModel]; a new one for each request. */
object SettingsViewModelDefinition : (Scope, ParametersHolder) -> SettingsViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SettingsViewModel = SettingsViewModel()
}
