// Stands for a library internal (a branch of a merged runnable in app.files) that no job of the app reaches.
package lifecycle

import kotlinx.coroutines.CoroutineScope

object LifecycleScopes {
    fun scopeOf(owner: Any): CoroutineScope = throw UnsupportedOperationException("library internal")
}
