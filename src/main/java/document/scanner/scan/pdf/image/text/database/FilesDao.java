/*
 * Declares the row operations on FilesTable: insert, update, lookup by file id or by group, the
 * full listing, and deletes by file id or by group. Seven methods are abstract, and each default
 * method below forwards its argument unchanged to one of them, so an implementation supplies only
 * those seven.
 */
package document.scanner.scan.pdf.image.text.database;

import java.util.ArrayList;

public interface FilesDao {
    long insert(FilesTable files);

    int update(FilesTable files);

    ArrayList<FilesTable> getAll();

    FilesTable findById(int id);

    int deleteByFileId(int id);

    int deleteByGroupId(int groupId);

    ArrayList<FilesTable> findByGroupId(int id);

    // The other names the callers use for the same calls.

    default int deleteById(int id) {
        return deleteByFileId(id);
    }

    default int delete(int id) {
        return deleteByFileId(id);
    }

    default int deleteFilesByGroup(int groupId) {
        return deleteByGroupId(groupId);
    }

    default int deleteFilesByGroupId(int groupId) {
        return deleteByGroupId(groupId);
    }

    default ArrayList<FilesTable> getFilesByGroup(int groupId) {
        return findByGroupId(groupId);
    }

    default ArrayList<FilesTable> getFilesByGroupId(int groupId) {
        return findByGroupId(groupId);
    }

    /**
     * Despite the broad name, it takes only a group id and returns exactly what findByGroupId
     * returns for it.
     */
    default ArrayList<FilesTable> getAllFilesWhere(int groupId) {
        return findByGroupId(groupId);
    }

    default FilesTable getFile(int id) {
        return findById(id);
    }

    default int updateFile(FilesTable files) {
        return update(files);
    }
}
