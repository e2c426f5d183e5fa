/*
 * One FolderTable row: a folder's name, parent group, deleted flag, type and creation time. The
 * default of 0 for id_folder lets the database assign the key on insert.
 */
package document.scanner.scan.pdf.image.text.database.cloudedatabase

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "FolderTable")
@Keep
data class FolderTable(
    @PrimaryKey(autoGenerate = true)
    val id_folder: Int = 0,
    val parent_group_name: String,
    val folder_name: String,
    val isDeleted:Int,
    val folderType:String,
    val createDate:Long,
)
