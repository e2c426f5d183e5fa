/*
 * Declares the storage operations for cloud folder and image records: varargs inserts, an image
 * update that returns an int, and deletes by name or of every row. It also declares full listings
 * and existence checks by name.
 */
package cloud.zenvatro.dao;

import document.scanner.scan.pdf.image.text.database.cloudedatabase.FolderTable;
import document.scanner.scan.pdf.image.text.database.cloudedatabase.ImagesTable;

import java.util.ArrayList;

public interface CloudDao {

    void insertFolders(FolderTable... folder);

    void insertImages(ImagesTable... images);

    public abstract int updateImage(ImagesTable image);

    void deleteFolderByName(String folder_name);

    void deleteAllFolders();

    void deleteImageByName(String name);

    void deleteAllImages();

    public ArrayList<ImagesTable> getAllImages();

    public boolean imageExistsByName(String folder_name);

    public ArrayList<FolderTable> getAllFolders();

    public boolean folderExistsByName(String folder_name);

}
