/*
 * Same pruning and sync annotation as sortDocListFilter, and it also clears isAllSynced when any
 * kept group has an unsynced file.
 */
package document.scanner.scan.pdf.image.text.activities

import document.scanner.scan.pdf.image.text.database.FilesTable
import document.scanner.scan.pdf.image.text.database.GroupTable
import kotlin.jvm.internal.Ref

internal fun updateGroupData(
    activity: MainActivity,
    docList: MutableList<GroupTable>,
    isAllSynced: Ref.BooleanRef
) {
    // Removals are gathered first and applied after the loop, so docList is not changed while it
    // is being iterated.
    val itemsToRemove = ArrayList<GroupTable>()
    docList.forEach { item ->
        if (item.folderType.contentEquals("FOLDER_TYPE_GROUP") &&
            activity.getDataRepository().getDatabase().getGroupDao()
                .hasFiles(item.groupId).not()
        ) {
            itemsToRemove.add(item)
        }
    }
    itemsToRemove.forEach { item ->
        activity.getDataRepository().getDatabase().getGroupDao().deleteGroup(item.groupId)
        docList.remove(item)
    }
    val itemsToAdd = ArrayList<GroupTable>()
    doclist@ for (item in docList) {
        if (item.folderType == "FOLDER_TYPE_FOLDER") {
            itemsToAdd.add(item)
            continue@doclist
        }
        val listOfFiles = activity.getDataRepository().getDatabase().getFilesDao()
            .getFilesByGroup(item.groupId)
        // A group counts as synced only when every one of its files is synced
        var checkAllTrue = true
        // Work happens only at the last index, so a group with no files is dropped and cannot
        // affect isAllSynced.
        listOfFiles.forEachIndexed { index, group ->
            if ((group as FilesTable).isServerSycn == 0) {
                checkAllTrue = false
            }
            if (index == listOfFiles.size - 1) {
                // isAllSynced is only ever set to false here, never true, so the caller must start
                // it as true; e.g. groups with files all synced, then one unsynced, leave it
                // false.
                if (checkAllTrue) {
                    item.isAllDataSycned = true
                } else {
                    isAllSynced.element = false
                    item.isAllDataSycned = false
                }
                itemsToAdd.add(item)
            }
        }
    }
    // Refills the same list object so the caller's reference holds the result.
    docList.clear()
    docList.addAll(itemsToAdd)
}
