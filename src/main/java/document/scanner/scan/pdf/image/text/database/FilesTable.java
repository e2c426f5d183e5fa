/*
 * A Room entity row for one page that is also passed between components as a Parcelable. The
 * columns are the fields not marked @Ignore. The Parcel constructor and writeToParcel copy every
 * field, the two ignored ones included, in one fixed order. Each crop corner coordinate starts at
 * -1 and changes only through its own setter.
 */
package document.scanner.scan.pdf.image.text.database;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * One page of a document: its image file, the original before crop, the four crop corners and the
 * rotation. isServerSycn 0 means the page is not yet on Drive.
 */
@Entity(tableName = "FilesTable")
public class FilesTable implements Parcelable {
    /**
     * Stored under the column name _file_id. It stays 0 on a new object until Room assigns the
     * generated key on insert, because with autoGenerate a 0 counts as unset.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_file_id")
    public int fileId;
    public String filePath;
    private String fileName;
    private int groupId;
    private int fileOrder;
    private String originalFilePath;
    /**
     * All eight corner coordinates start at -1 under both constructors. A page whose corners were
     * never set therefore keeps -1 in all eight, and a parcel round trip preserves that value.
     */
    private int imageCropPoint1X = -1;
    private int imageCropPoint1Y = -1;
    private int imageCropPoint2X = -1;
    private int imageCropPoint2Y = -1;
    private int imageCropPoint3X = -1;
    private int imageCropPoint3Y = -1;
    private int imageCropPoint4X = -1;
    private int imageCropPoint4Y = -1;
    private int routeAngle;
    /**
     * Defaults to 0 under both constructors and travels through the parcel unchanged.
     */
    public int isServerSycn;

    /** Not a column: the list adapters' view type (1 add-image tile, 2 drag-here row). */
    @Ignore
    private int itemType;

    /** Not a column: the crop screen shows this page with its corners on the whole image. */
    @Ignore
    private boolean isFite;

    /**
     * Room calls this no-argument constructor. It then sets the private columns through their
     * setters and the public ones directly.
     */
    public FilesTable() {
    }

    /**
     * Sets only the name, group and path. fileId and fileOrder stay 0, originalFilePath stays null
     * and the corners stay -1 until they are set.
     */
    public FilesTable(String fileName, int groupId, String filePath) {
        this.fileName = fileName;
        this.groupId = groupId;
        this.filePath = filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public int getFileOrder() {
        return fileOrder;
    }

    public void setFileOrder(int fileOrder) {
        this.fileOrder = fileOrder;
    }

    public String getOriginalFilePath() {
        return originalFilePath;
    }

    public void setOriginalFilePath(String originalFilePath) {
        this.originalFilePath = originalFilePath;
    }

    public int getImageCropPoint1X() {
        return imageCropPoint1X;
    }

    public void setImageCropPoint1X(int imageCropPoint1X) {
        this.imageCropPoint1X = imageCropPoint1X;
    }

    public int getImageCropPoint1Y() {
        return imageCropPoint1Y;
    }

    public void setImageCropPoint1Y(int imageCropPoint1Y) {
        this.imageCropPoint1Y = imageCropPoint1Y;
    }

    public int getImageCropPoint2X() {
        return imageCropPoint2X;
    }

    public void setImageCropPoint2X(int imageCropPoint2X) {
        this.imageCropPoint2X = imageCropPoint2X;
    }

    public int getImageCropPoint2Y() {
        return imageCropPoint2Y;
    }

    public void setImageCropPoint2Y(int imageCropPoint2Y) {
        this.imageCropPoint2Y = imageCropPoint2Y;
    }

    public int getImageCropPoint3X() {
        return imageCropPoint3X;
    }

    public void setImageCropPoint3X(int imageCropPoint3X) {
        this.imageCropPoint3X = imageCropPoint3X;
    }

    public int getImageCropPoint3Y() {
        return imageCropPoint3Y;
    }

    public void setImageCropPoint3Y(int imageCropPoint3Y) {
        this.imageCropPoint3Y = imageCropPoint3Y;
    }

    public int getImageCropPoint4X() {
        return imageCropPoint4X;
    }

    public void setImageCropPoint4X(int imageCropPoint4X) {
        this.imageCropPoint4X = imageCropPoint4X;
    }

    public int getImageCropPoint4Y() {
        return imageCropPoint4Y;
    }

    public void setImageCropPoint4Y(int imageCropPoint4Y) {
        this.imageCropPoint4Y = imageCropPoint4Y;
    }

    public int getRouteAngle() {
        return routeAngle;
    }

    public void setRouteAngle(int routeAngle) {
        this.routeAngle = routeAngle;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public boolean isFite() {
        return isFite;
    }

    public void setFite(boolean fite) {
        isFite = fite;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. If a field is added or
     * moved on only one side, every later read shifts. For example, an extra int written after
     * fileId would make filePath read the wrong data.
     */
    protected FilesTable(Parcel in) {
        fileId = in.readInt();
        filePath = in.readString();
        fileName = in.readString();
        groupId = in.readInt();
        fileOrder = in.readInt();
        originalFilePath = in.readString();
        imageCropPoint1X = in.readInt();
        imageCropPoint1Y = in.readInt();
        imageCropPoint2X = in.readInt();
        imageCropPoint2Y = in.readInt();
        imageCropPoint3X = in.readInt();
        imageCropPoint3Y = in.readInt();
        imageCropPoint4X = in.readInt();
        imageCropPoint4Y = in.readInt();
        routeAngle = in.readInt();
        isServerSycn = in.readInt();
        itemType = in.readInt();
        // The boolean is carried as an int: any non-zero value reads as true, and writeToParcel
        // writes 1 or 0.
        isFite = in.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(fileId);
        dest.writeString(filePath);
        dest.writeString(fileName);
        dest.writeInt(groupId);
        dest.writeInt(fileOrder);
        dest.writeString(originalFilePath);
        dest.writeInt(imageCropPoint1X);
        dest.writeInt(imageCropPoint1Y);
        dest.writeInt(imageCropPoint2X);
        dest.writeInt(imageCropPoint2Y);
        dest.writeInt(imageCropPoint3X);
        dest.writeInt(imageCropPoint3Y);
        dest.writeInt(imageCropPoint4X);
        dest.writeInt(imageCropPoint4Y);
        dest.writeInt(routeAngle);
        dest.writeInt(isServerSycn);
        dest.writeInt(itemType);
        dest.writeInt(isFite ? 1 : 0);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    /**
     * Android rebuilds instances through this public static CREATOR. createFromParcel delegates to
     * the Parcel constructor, and newArray allocates typed arrays for parceled lists.
     */
    public static final Creator<FilesTable> CREATOR = new Creator<FilesTable>() {
        @Override
        public FilesTable createFromParcel(Parcel in) {
            return new FilesTable(in);
        }

        @Override
        public FilesTable[] newArray(int size) {
            return new FilesTable[size];
        }
    };
}
