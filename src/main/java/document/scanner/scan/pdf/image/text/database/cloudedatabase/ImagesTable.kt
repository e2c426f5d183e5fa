/*
 * One ImagesTable row: an image's group, current and original names, integer flags, order, four
 * X/Y point pairs and an angle. Passing 0 as id_file lets the database assign the key.
 */
package document.scanner.scan.pdf.image.text.database.cloudedatabase

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "ImagesTable")
@Keep
data class ImagesTable(
    @PrimaryKey(autoGenerate = true)
    val id_file: Int,
    val group_cloude_name: String,
    var name: String ,
    var org_file_name: String,
    val file_sysn: Int,
    val isUpdated: Int,
    val isDeleted: Int,
    val fileOrder: Int,
    val point1X: Int,
    val point1Y: Int,
    val point2X: Int,
    val point2Y: Int,
    val point3X: Int,
    val point3Y: Int,
    val point4X: Int,
    val point4Y: Int,
    val angle: Int
)

{
}
