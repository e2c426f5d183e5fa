/*
 * Deletes the selected group whose position is the i-th key of the selection array, and records
 * each removed name in the deletion table. A folder is expanded: every group inside it has its
 * files erased from disk and its file rows and group row removed. For a plain group, only its
 * files are erased here, and the caller removes its rows afterwards. The DAO and file calls are
 * blocking, so the caller runs this on the IO dispatcher.
 */
package app.listeners

import android.util.SparseBooleanArray
import document.scanner.scan.pdf.image.text.activities.MainActivity
import document.scanner.scan.pdf.image.text.database.DeleteImagesTable
import document.scanner.scan.pdf.image.text.database.GroupTable
import java.io.File

class DeleteGroupItemsCoroutine(private val groupsList:MutableList<GroupTable>, private val selectedItemsArray:SparseBooleanArray, private val i:Int, private val activity:MainActivity) {
     operator fun invoke(){
        // The key at index i is a position in groupsList, and the caller has already checked that
        // it is in range.
        if(groupsList[selectedItemsArray.keyAt(i)].folderType == "FOLDER_TYPE_FOLDER"){
            val deleteImagesTable=DeleteImagesTable()
            deleteImagesTable.name = groupsList[selectedItemsArray.keyAt(i)]?.getGroupName()!!
            // Group-level rows always store this constant in orgFileName, while per-file rows
            // store real file names there.
            deleteImagesTable.orgFileName = "delete_group_type_980"
            activity.databaseProvider().database().deleteImagesDao().insert(deleteImagesTable)

            // groups inside the folder
            val groupList = activity.databaseProvider().database().groupDao().getGroupsInFolder(groupsList[selectedItemsArray.keyAt(i)].getGroupId())
            // The getGroupsInFolder result is force-unwrapped, so a null list throws here before
            // any child group is touched.
            groupList!!.forEachIndexed { _, group ->
                val imagesTable = DeleteImagesTable()
                imagesTable.name = group.getGroupName()
                imagesTable.orgFileName = "delete_group_type_980"
                activity.databaseProvider().database().deleteImagesDao().insert(imagesTable)
                group.let {

                    val filesList = activity.databaseProvider().database().filesDao().getFilesByGroupId(it.getGroupId())
                    // delete the group's files
                    filesList!!.forEachIndexed { _, files ->
                        val deletionTable = DeleteImagesTable()
                        // name and orgFileName are set only for files that still exist on disk, so
                        // a row is inserted even when neither file was found and both fields stay
                        // unset.
                        files.filePath?.let { path ->
                            val file = File(path)
                            if (file.exists()) {
                                deletionTable.name = file.name
                                file.delete()
                            }
                        }

                        files.originalFilePath?.let { path ->
                            val file = File(path)
                            if (file.exists()) {
                                deletionTable.orgFileName = file.name
                                file.delete()
                            }
                        }
                        activity.databaseProvider().database().deleteImagesDao().insert(deletionTable)
                    }

                    // File rows are removed only after every disk file of this group has been
                    // handled, and the group row goes last.
                    activity.databaseProvider().database().filesDao().deleteFilesByGroupId(group.getGroupId())
                }
                activity.databaseProvider().database().groupDao().deleteGroup(group.getGroupId())
            }
        }else{
            // Unlike the folder branch, this branch deletes no file rows or group row;
            // DeleteGroupsCoroutine removes them after awaiting this call.
            val deleteImagesTable=DeleteImagesTable()
            deleteImagesTable.name = groupsList[selectedItemsArray.keyAt(i)].getGroupName()
            deleteImagesTable.orgFileName = "delete_group_type_980"
            activity.databaseProvider().database().deleteImagesDao().insert(deleteImagesTable)
            // delete the group's files
            val filesList=activity.databaseProvider().database().filesDao().getFilesByGroupId(groupsList[selectedItemsArray.keyAt(i)].getGroupId())
            filesList!!.forEachIndexed { _, files ->
                val deletionTable=DeleteImagesTable()
                files.filePath?.let{ path->
                    val file=File(path)
                    if(file.exists()){
                        deletionTable.name = file.name
                        file.delete()
                    }
                }

                files.originalFilePath?.let{path->
                    val file=File(path)
                    if(file.exists()){
                        deletionTable.orgFileName = file.name
                        file.delete()
                    }
                }
                activity.databaseProvider().database().deleteImagesDao().insert(deletionTable)
            }
        }
    }
}
