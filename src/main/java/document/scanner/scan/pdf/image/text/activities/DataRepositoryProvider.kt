/*
 * Serves as a no-argument function that resolves the DataRepostroy instance by passing the
 * component callbacks to e_2.d, then calling get with both optional arguments null.
 */
package document.scanner.scan.pdf.image.text.activities

import android.content.ComponentCallbacks
import androidx.work.e_2
import document.scanner.scan.pdf.image.text.helper.DataRepostroy
import kotlin.jvm.functions.Function0

internal class DataRepositoryProvider(
    private val callbacks: ComponentCallbacks
) : Function0<Any> {
    override fun invoke(): Any {
        return e_2.d(callbacks).get(DataRepostroy::class, null, null)
    }
}
