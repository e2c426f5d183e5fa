package document.scanner.scan.pdf.image.text.database;

import java.util.ArrayList;

/**
 * Reads and writes FilesTable rows; findByGroupId returns a group's rows sorted by fileOrder.
 */
public interface FilesDao {
    long insert(FilesTable files);

    int update(FilesTable files);

    ArrayList<FilesTable> getAll();

    FilesTable findById(int id);

    int deleteByFileId(int id);

    int deleteByGroupId(int groupId);

    ArrayList<FilesTable> findByGroupId(int id);


}
