/*
 * A CoroutineExceptionHandler registered under its own context key; its handleException discards
 * every exception it receives.
 */
package photopicker.fragment

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class FolderFragmentExceptionHandler() : AbstractCoroutineContextElement(
    CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    // Exceptions from the folder list coroutine are ignored
    override fun handleException(
        context: CoroutineContext, exception: Throwable) {
    }
}
