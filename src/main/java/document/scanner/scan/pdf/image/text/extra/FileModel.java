/*
 * Holds one file's name, size text, date text, parent folder and absolute path as public fields,
 * all also reachable through plain getters and setters, and compares entries by name alone.
 */
package document.scanner.scan.pdf.image.text.extra;

import androidx.annotation.Keep;

@Keep
public class FileModel {
    public int id;
    public String mFile_name;
    /**
     * Size and date start as fixed text, and the parent starts empty; the no-argument constructor
     * keeps these until a setter replaces them.
     */
    public String mFile_size = "0mb";
    public String mFileDate = "17-06-2020";
    public String mParent_file = "";
    public String mAbsolute_path;

    public String getmAbsolute_path() {
        return this.mAbsolute_path;
    }

    public FileModel() {
    }

    /**
     * Leaves id at 0 and the parent at its empty default.
     */
    public FileModel(String name, String size, String date, String absolutePath) {
        this.mFile_name = name;
        this.mFile_size = size;
        this.mFileDate = date;
        this.mAbsolute_path = absolutePath;
    }

    // Two entries count as the same file when their names match.
    public boolean equals(Object obj) {
        // A null argument fails this test and returns false.
        if (!(obj instanceof FileModel)) {
            return false;
        }
        // A null name on this entry throws NullPointerException, while a null name on the other
        // entry just gives false.
        return this.mFile_name.equals(((FileModel) obj).mFile_name);
    }

    public String getmFile_size() {
        return this.mFile_size;
    }

    public String getmFileDate() {
        return this.mFileDate;
    }

    public String getmFile_name() {
        return this.mFile_name;
    }

    public void setFilesize(String size) {
        this.mFile_size = size;
    }

    public void setName(String name) {
        this.mFile_name = name;
    }

    public void setmAbsolute_path(String absolutePath) {
        this.mAbsolute_path = absolutePath;
    }

    public void setmFileDate(String date) {
        this.mFileDate = date;
    }

    public void setmParent_file(String parentFile) {
        this.mParent_file = parentFile;
    }

    public String getmParent_file() {
        return this.mParent_file;
    }
}
