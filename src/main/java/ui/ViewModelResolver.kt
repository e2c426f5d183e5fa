package ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.work.e_2
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import kotlin.reflect.KClass

/**
 * Koin's `resolveViewModel` under the name the shrinker left (`ui.ViewModelResolver`): the
 * ViewModel of [vmClass] in [viewModelStore], made by the Koin scope [scope] wraps.
 */
object ViewModelResolver {
    @JvmStatic
    @OptIn(KoinInternalApi::class)
    fun <T : ViewModel> resolveViewModel(
        vmClass: KClass<T>,
        viewModelStore: ViewModelStore,
        extras: CreationExtras,
        qualifier: Qualifier?,
        scope: e_2,
        parameters: ParametersDefinition?
    ): T = org.koin.androidx.viewmodel.resolveViewModel(
        vmClass, viewModelStore, null, extras, qualifier, scope.scope, parameters
    )
}
