/*
 * Resolves a ProgressDialogHolder view model for the activity through ViewModelResolver, passing
 * the activity's ViewModelStore, its default creation extras and e_2.d of the activity, with null
 * for the other arguments.
 */
package document.scanner.scan.pdf.image.text.activities

import androidx.work.e_2
import androidx.activity.ComponentActivity as j_2
import kotlin.jvm.functions.Function0
import app.progress.ProgressDialogHolder
import ui.ViewModelResolver

internal class ViewModelInjector(private val activity: j_2) : Function0<Any?> {
    override fun invoke(): Any?  = ViewModelResolver.resolveViewModel(
        ProgressDialogHolder::class,
        activity.viewModelStore,
        activity.defaultViewModelCreationExtras,
        null,
        e_2.d(activity),
        null
    )
}
