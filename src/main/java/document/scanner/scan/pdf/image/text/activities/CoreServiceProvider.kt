/*
 * Returns a CoreService instance found by passing the component callbacks to e_2.d and calling get
 * without qualifier or parameters.
 */
package document.scanner.scan.pdf.image.text.activities

import android.content.ComponentCallbacks
import androidx.work.e_2
import hd.CoreService
import kotlin.jvm.functions.Function0

internal class CoreServiceProvider(private val callbacks: ComponentCallbacks) : Function0<Any> {
    override fun invoke(): Any =
        e_2.d(callbacks).get(CoreService::class, null, null)
}
