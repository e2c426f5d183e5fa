/*
 * Prunes and annotates the document list in place: groups without files are deleted from the
 * database and dropped, folders pass through unchanged, and each remaining group gets
 * isAllDataSycned from its files' sync state.
 */
package document.scanner.scan.pdf.image.text.activities

import document.scanner.scan.pdf.image.text.database.FilesTable
import document.scanner.scan.pdf.image.text.database.GroupTable

internal fun sortDocListFilter(
    docList: MutableList<GroupTable>,
    activity: MainActivity
) {
    // Removals are gathered first and applied after the loop, because removing from docList while
    // iterating it would throw ConcurrentModificationException.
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
        // The flag is set and the item kept only at the last index, so a group with an empty file
        // list is left out of the result.
        listOfFiles.forEachIndexed { index, group ->
            if ((group as FilesTable).isServerSycn == 0) {
                checkAllTrue = false
            }
            if (index == listOfFiles.size - 1) {
                item.isAllDataSycned = checkAllTrue
                itemsToAdd.add(item)
            }
        }
    }
    // Clearing and refilling keeps the same list object, so callers holding docList see the
    // filtered result.
    docList.clear()
    docList.addAll(itemsToAdd)
}
