package androidx.work

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.Koin

/**
 * Koin's `ComponentCallbacks.getKoin()` under the shrunk name the first commit calls it by:
 * `e_2.d(callbacks).get(SomeType::class, null, null)`.
 */
object e_2 {
    @JvmStatic
    fun d(callbacks: ComponentCallbacks): Koin = callbacks.getKoin()
}
