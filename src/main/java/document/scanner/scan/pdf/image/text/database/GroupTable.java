/*
 * A Room entity row for one group, either a document or a folder. It is also Serializable, so Java
 * serialization writes all its fields, including the ignored isAllDataSycned flag, since that
 * field is not transient. Nesting is expressed only through folderID. The only constructor takes
 * six values, so Room builds rows through it and sets groupId afterwards with setGroupId.
 */
package document.scanner.scan.pdf.image.text.database;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * A document (folderType "FOLDER_TYPE_GROUP") or a folder ("FOLDER_TYPE_FOLDER"). folderID is -1
 * at the root, otherwise the groupId of the folder holding it.
 */
@Entity(tableName = "GroupTable")
public class GroupTable implements java.io.Serializable {
    /**
     * Stays 0 after construction until Room assigns the generated id on insert; with autoGenerate,
     * 0 counts as unset.
     */
    @PrimaryKey(autoGenerate = true)
    private int groupId;
    private String groupName;
    private String groupPhotoPath;
    private String folderType;
    private int folderID;
    private long dateCreated;
    private long dateUpdated;

    /** Not a column: set by the list loaders when every page of the group is on Drive. */
    @Ignore
    public boolean isAllDataSycned;

    /**
     * Room maps columns to this constructor by matching parameter names to field names. The
     * parameters list the dates before groupPhotoPath, which does not matter because the match is
     * by name, not by order. groupId is not a parameter, so it starts at 0.
     */
    public GroupTable(String groupName, long dateCreated, long dateUpdated, String groupPhotoPath, String folderType, int folderID) {
        this.groupName = groupName;
        this.dateCreated = dateCreated;
        this.dateUpdated = dateUpdated;
        this.groupPhotoPath = groupPhotoPath;
        this.folderType = folderType;
        this.folderID = folderID;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupPhotoPath() {
        return groupPhotoPath;
    }

    public void setGroupPhotoPath(String groupPhotoPath) {
        this.groupPhotoPath = groupPhotoPath;
    }

    public String getFolderType() {
        return folderType;
    }

    public void setFolderType(String folderType) {
        this.folderType = folderType;
    }

    public int getFolderID() {
        return folderID;
    }

    public void setFolderID(int folderID) {
        this.folderID = folderID;
    }

    public long getDateCreated() {
        return dateCreated;
    }

    public void setDateCreated(long dateCreated) {
        this.dateCreated = dateCreated;
    }

    public long getDateUpdated() {
        return dateUpdated;
    }

    public void setDateUpdated(long dateUpdated) {
        this.dateUpdated = dateUpdated;
    }
}
