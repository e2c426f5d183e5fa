/*
 * Renames the dialog's group in two ordered steps. First UpdateGroupNameCoroutine runs on
 * Dispatchers.IO, where it makes the name unique, writes it through the DAO and refreshes the host
 * screen. Its toasts are launched separately on the main dispatcher. Only after that step is
 * awaited is the dialog dismissed on the main dispatcher. The shared Ref.BooleanRef is read when
 * each toast runs and chooses folder or group wording.
 */
package app.dialogs

import android.app.Activity
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.activities.GroupActivity
import document.scanner.scan.pdf.image.text.activities.MainActivity
import app.files.MultiActionRunnable
import app.helpers.ActivityHelper
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.async

internal class SaveGroupNameCoroutine(
    private val dialog: ChangeGroupNameDialog,
    private val newName: String,
    private val isFolder: Ref.BooleanRef
) {
    suspend fun run() {
        // Awaiting here keeps the dismissal from starting before the database write and refresh
        // have finished.
        dialog.scope.async(
            context = Dispatchers.IO + dialog.exceptionHandler
        ) {
            UpdateGroupNameCoroutine(dialog, newName, isFolder).run()
        }.await()
        dialog.scope.launch(Dispatchers.Main + dialog.exceptionHandler) {
            DismissDialogCoroutine(dialog).run()
        }
    }

    internal class UpdateGroupNameCoroutine(
        private val dialog: ChangeGroupNameDialog,
        private val newName: String,
        private val isFolder: Ref.BooleanRef
    ) {

        suspend fun run() {

            // dialog.group must be set before run, because the !! throws otherwise.
            val localName = dialog.group!!.groupName
            var editName = newName.trim()

            // Keeping the same name apart from case skips the duplicate check, so a group can be
            // recased without gaining a suffix.
            if (localName.equals(editName, ignoreCase = true).not()) {

                var nameCount = 0

                dialog.lazyHelper.value.getDatabase().groupDao().getAllGroups().iterator()
                    .forEach {
                        if (editName.equals(it.groupName, ignoreCase = true)) {
                            nameCount++
                        }
                    }

                // Append the number of groups that already use this name
                if (nameCount > 0) {
                    // For example, renaming to "Notes" while "notes" and "NOTES" exist gives
                    // nameCount 2 and stores "Notes(2)".
                    editName = "$editName($nameCount)"
                }
            }

            dialog.group?.setGroupName(editName)

            val result = dialog.lazyHelper.value.getDatabase()
                .groupDao().updateGroup(dialog.group)

            // updateGroup returns the number of changed rows, so zero means nothing was written.
            if (result > 0) {

                dialog.scope.launch(Dispatchers.Main + dialog.exceptionHandler) {
                    UpdateSuccessToastCoroutine(isFolder, dialog).run()
                }

                // MainActivity reloads its groups directly. GroupActivity gets a
                // MultiActionRunnable with code 3 and the new name on its UI thread. Any other
                // host gets no refresh.
                when (dialog.appContext) {
                    is MainActivity -> {
                        (dialog.appContext as MainActivity).refreshGroups()
                    }
                    is GroupActivity -> {
                        ( dialog.appContext as Activity).runOnUiThread(MultiActionRunnable(3,dialog.appContext as Activity,editName))
                    }
                }

                // This runs on the IO dispatcher and only on success, and requireActivity throws
                // if the dialog is no longer attached.
                ActivityHelper.onActionCompleted(dialog.requireActivity() as AppCompatActivity)

            } else {

                dialog.scope.launch(Dispatchers.Main + dialog.exceptionHandler) {
                    UpdateFailureToastCoroutine(isFolder, dialog).run()
                }

            }
        }

        internal class UpdateFailureToastCoroutine(
            private val isFolder: Ref.BooleanRef,
            private val dialog: ChangeGroupNameDialog
        ) {
            suspend fun run() {

                Toast.makeText(dialog.appContext, dialog.getString(if (isFolder.element) R.string.folder_name_updating_failed else R.string.group_update_failed__), Toast.LENGTH_SHORT).show()
            }
        }

        internal class UpdateSuccessToastCoroutine(
            private val isFolder: Ref.BooleanRef,
            private val dialog: ChangeGroupNameDialog
        ) {
            suspend fun run() {

                Toast.makeText(dialog.appContext, dialog.getString(if (isFolder.element) R.string.folder_name_update_successfully else R.string.group_update_success_), Toast.LENGTH_SHORT).show()
            }
        }
    }

    internal class DismissDialogCoroutine(
        private val dialog: ChangeGroupNameDialog
    ) {
        suspend fun run() {
            // Dismissal must happen on the main dispatcher, which SaveGroupNameCoroutine.run
            // supplies when launching this.
            dialog.dismiss()
        }
    }
}
