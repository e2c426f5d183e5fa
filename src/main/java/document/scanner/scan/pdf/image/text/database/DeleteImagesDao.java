package document.scanner.scan.pdf.image.text.database;

/** Records the names of deleted files for the Drive sync. */
public interface DeleteImagesDao {
    long insert(DeleteImagesTable deleteImagesTable);

    /** The deleted names the Drive sync has still to delete there. */
    java.util.List<DeleteImagesTable> getAll();

    /** Forgets one, once the sync has deleted it on Drive. */
    int delete(DeleteImagesTable deleteImagesTable);

    default long addName(DeleteImagesTable deleteImagesTable) {
        return insert(deleteImagesTable);
    }
}
