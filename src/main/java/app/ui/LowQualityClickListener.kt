package app.ui

import android.view.View
import app.dialogs.DeleteDialog
import app.dialogs.DeleteItemCoroutine
import kotlinx.coroutines.launch

/**
 * The delete dialog's delete button (kind 5): deletes the dialog's document on the dialog's
 * scope, which dismissing the dialog cancels.
 */
class LowQualityClickListener(private val dialog: DeleteDialog, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 5) {
            view.isEnabled = false
            dialog.scope.launch(dialog.exceptionHandler) { DeleteItemCoroutine(dialog) }
        }
    }
}
