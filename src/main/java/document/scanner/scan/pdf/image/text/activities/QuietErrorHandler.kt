/*
 * Registers under the CoroutineExceptionHandler key and discards every uncaught exception it
 * receives, so coroutines using it fail without any report.
 */
package document.scanner.scan.pdf.image.text.activities

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class QuietErrorHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {}
}
