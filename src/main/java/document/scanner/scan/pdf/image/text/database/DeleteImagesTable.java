package document.scanner.scan.pdf.image.text.database;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * The name of a deleted page image (name) and of its original (orgFileName), kept until the Drive
 * sync deletes them there too. orgFileName "delete_group_type_980" marks a whole deleted group,
 * whose name is then in name.
 */
@Entity(tableName = "DeleteImagesTable")
public class DeleteImagesTable {
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String name;
    public String orgFileName;
}
