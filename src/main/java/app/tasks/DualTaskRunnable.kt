/*
 * Runs one of several two-argument actions, with kind choosing the branch and the casts for first
 * and second. Kinds 1 to 4 forward both arguments to static helpers in messaging or ad libraries.
 * Kind 5 reads folder names from the database, adjusts the name held in a shared Ref, and only
 * then hands control to the UI thread. Any other kind adds one radio button per folder group to a
 * dialog.
 */
package app.tasks

import android.app.Activity
import android.webkit.WebView
import android.widget.RadioButton
import app.dialogs.CreateFolderDialog
import app.dialogs.MoveToFolderDialog
import app.dispatch.ArgsDispatchRunnable
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.FirebaseMessaging
import com.yandex.mobile.ads.impl.et0
import com.yandex.mobile.ads.impl.mh0
import com.yandex.mobile.ads.impl.vf0
import document.scanner.scan.pdf.image.text.database.GroupTable
import kotlin.jvm.internal.Ref

class DualTaskRunnable(@JvmField val kind: Int, @JvmField val first: Any, @JvmField val second: Any) : Runnable {

    companion object {
        const val TYPE_FIREBASE_MESSAGING = 1
        const val TYPE_CALLBACK = 2
        const val TYPE_ERROR_CALLBACK = 3
        const val TYPE_SET_CALLBACK = 4
        const val TYPE_ON_GROUP_NAME_SUBMIT = 5
    }

    override fun run() {
        when (kind) {
            TYPE_FIREBASE_MESSAGING -> {
                FirebaseMessaging.j(first as FirebaseMessaging, second as TaskCompletionSource<*>)
            }

            TYPE_CALLBACK -> {
                val viewBound = first as com.vungle.ads.internal.ui.e_2
                val webView = second as WebView
                com.vungle.ads.internal.ui.e_2.b(viewBound, webView)
            }

            TYPE_ERROR_CALLBACK -> {
                val receiver = first as et0
                val throwable = second as Throwable
                et0.d(receiver, throwable)
            }

            TYPE_SET_CALLBACK -> {
                val items = first as Set<*>
                val listener = second as mh0
                vf0.m(items, listener)
            }

            TYPE_ON_GROUP_NAME_SUBMIT -> {
                // Makes the folder title unique among the existing ones, then continues on the UI thread.
                val dialog = first as CreateFolderDialog
                // The Ref is shared with the runnable dispatched below, so replacing its element
                // here is how the adjusted name reaches that code.
                val groupNameRef = second as Ref.ObjectRef<String>
                val folderNames = dialog.database.value.getDatabase().groupDao().getGroupsByFolderType()
                // The !! turns a null list from the DAO into a NullPointerException here, before
                // nextAvailableName is called.
                groupNameRef.element = CreateFolderDialog.nextAvailableName(groupNameRef.element, folderNames!!)
                (dialog.requireContext() as Activity).runOnUiThread(ArgsDispatchRunnable(5, groupNameRef, dialog))
            }

            else -> {
                val filteredGroups = first as List<GroupTable>
                val dialog = second as MoveToFolderDialog
                val size = filteredGroups.size
                // Only groups whose folderType equals FOLDER_TYPE_FOLDER get a button, and each
                // button's id is its groupId. For example, types FOLDER, other, FOLDER produce two
                // buttons.
                for (index in 0 until size) {
                    if (filteredGroups[index].folderType == "FOLDER_TYPE_FOLDER") {
                        val table = filteredGroups[index]
                        val button = RadioButton(dialog.requireContext())
                        button.id = table.groupId
                        button.text = table.groupName
                        dialog.foldersList.addView(button)
                    }
                }
            }
        }
    }
}
