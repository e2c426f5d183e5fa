package f.k.a

import android.content.ComponentCallbacks
import androidx.work.e_2
import org.koin.android.ext.android.getKoin
import org.koin.core.Koin
import org.koin.core.annotation.KoinInternalApi

/**
 * The shrunk name (older Kotlin/Koin mapping, as the Java files call it) of
 * two library helpers: `P0` is Kotlin's `lazy(mode, initializer)`, `p0` Koin's
 * `ComponentCallbacks.getKoin()`, whose `a.c()` is the root scope.
 */
object a {
    @JvmStatic
    fun <T> P0(mode: LazyThreadSafetyMode, initializer: () -> T): Lazy<T> = lazy(mode, initializer)

    @JvmStatic
    fun p0(callbacks: ComponentCallbacks): KoinHandle = KoinHandle(callbacks.getKoin())

    /** A Koin whose scope registry is read as the field `a`. */
    class KoinHandle(koin: Koin) {
        @JvmField
        val a = Registry(koin)
    }

    /** The scope registry: `c()` is its root scope. */
    class Registry(private val koin: Koin) {
        @OptIn(KoinInternalApi::class)
        fun c(): e_2 = e_2(koin.scopeRegistry.rootScope)
    }
}
