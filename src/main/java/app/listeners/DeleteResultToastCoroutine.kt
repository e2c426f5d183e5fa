/*
 * Reports the result of a batch delete. When the flag is set, it dismisses the progress dialog,
 * unchecks select-all, reloads the list and toasts success; otherwise it toasts that nothing was
 * deleted.
 */
package app.listeners

import android.widget.Toast
import app.progress.ProgressDialogHolder
import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.activities.MainActivity
import kotlin.jvm.internal.Ref.BooleanRef

class DeleteResultToastCoroutine(private val activity:MainActivity,private val isDeleted: BooleanRef) {

     operator fun invoke(){
        var message = R.string.no_items_deleted_

        if (isDeleted.element) {
            (activity.progressDialogHolder.value as ProgressDialogHolder).dismiss()
            activity.selectAllItems.isChecked = false
            activity.refreshFiles()
            activity.updateEmptyState()
            message = (R.string.items_deleted_success)

        }

        Toast.makeText(activity, activity.getString(message), Toast.LENGTH_SHORT).show()
    }
}
