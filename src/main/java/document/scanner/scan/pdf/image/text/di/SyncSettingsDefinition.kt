/*
 * A Koin definition function that builds SyncSettings from the scope's Android context, ignoring
 * parameters. The Drive sync worker reads its network mode and interval settings from a
 * SyncSettings.
 */
package document.scanner.scan.pdf.image.text.di

import document.scanner.scan.pdf.image.text.googleDrive.SyncSettings
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin definition of the single [SyncSettings]. */
object SyncSettingsDefinition : (Scope, ParametersHolder) -> SyncSettings {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SyncSettings = SyncSettings(scope.androidContext())
}
