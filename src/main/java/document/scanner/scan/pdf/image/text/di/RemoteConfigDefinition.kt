/*
 * A Koin definition that returns FirebaseRemoteConfig.getInstance(), the instance of the default
 * Firebase app. Every call therefore yields the same object, and the scope and parameters go
 * unused.
 */
package document.scanner.scan.pdf.image.text.di

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin definition of the Remote Config instance. */
object RemoteConfigDefinition : (Scope, ParametersHolder) -> FirebaseRemoteConfig {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FirebaseRemoteConfig =
        FirebaseRemoteConfig.getInstance()
}
