/*
 * Resolves dependencies from an Android component's Koin scope: the companion's d wraps the
 * component's scope, and then a or get look up an instance of the given class in it.
 */
package androidx.work

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import kotlin.reflect.KClass

/**
 * R8's shrunk name for Koin's `ComponentCallbacks.getKoinScope()` (`d`); `a` and `get` hand on to
 * `Scope.get(KClass, Qualifier?, ParametersDefinition?)`.
 */
class e_2(val scope: Scope) {
    /**
     * Both lookups pass all three arguments on unchanged, so a and get always give the same
     * result.
     */
    fun <T : Any> a(clazz: KClass<T>, qualifier: Qualifier?, parameters: ParametersDefinition?): T =
        scope.get(clazz, qualifier, parameters)

    fun <T : Any> get(clazz: KClass<T>, qualifier: Qualifier?, parameters: ParametersDefinition?): T =
        scope.get(clazz, qualifier, parameters)

    companion object {
        @JvmStatic
        @OptIn(KoinInternalApi::class)
        fun d(callbacks: ComponentCallbacks): e_2 = e_2(callbacks.getKoinScope())
    }
}
