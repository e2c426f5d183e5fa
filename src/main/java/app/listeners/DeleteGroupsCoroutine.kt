/*
 * Walks the adapter's current selection and deletes each checked group in turn, setting the shared
 * flag once any group is deleted. Each group's items are cleared on the IO dispatcher and awaited
 * before its file rows and group row are removed. The selection is refreshed before and after the
 * loop, and the multi-check state is then cleared.
 */
package app.listeners

import android.util.SparseBooleanArray
import app.group.GroupListAdapter
import document.scanner.scan.pdf.image.text.activities.MainActivity
import document.scanner.scan.pdf.image.text.database.GroupTable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlin.jvm.internal.Ref.BooleanRef

class DeleteGroupsCoroutine(val activity:MainActivity,private val isDeleted: BooleanRef) {

     suspend fun invoke(scope:CoroutineScope){
        activity.updateSelection()
        val x = GroupListAdapter.createSelectionPair()
        val groupsList = x.second as MutableList<GroupTable>
        val selectedItemsArray = x.first as SparseBooleanArray
        for (i in 0 until selectedItemsArray.size()) {
            if (selectedItemsArray.get(selectedItemsArray.keyAt(i))) {
                // Keys past the end of the list are skipped, so a stale selection cannot index out
                // of bounds.
                if(selectedItemsArray.keyAt(i) >= groupsList.size) continue
                val d=scope.async(Dispatchers.IO + activity.exceptionHandler) {
                    DeleteGroupItemsCoroutine(groupsList, selectedItemsArray, i,activity).invoke()
                }
                // Awaiting here runs the groups one after another, never in parallel.
                d.await()
                activity.databaseProvider().database().filesDao().deleteFilesByGroupId(groupsList[selectedItemsArray.keyAt(i)].getGroupId())
                activity.databaseProvider().database().groupDao().deleteGroup(groupsList[selectedItemsArray.keyAt(i)].getGroupId())
                isDeleted.element=true
            }
        }
        activity.updateSelection()
        GroupListAdapter.GroupStore.multiCheckBooleanArray.clear()
    }
}
