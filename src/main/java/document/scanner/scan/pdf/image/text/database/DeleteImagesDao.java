package document.scanner.scan.pdf.image.text.database;

/** Records the names of deleted files for the Drive sync. */
public interface DeleteImagesDao {
    long insert(DeleteImagesTable deleteImagesTable);

    default long addName(DeleteImagesTable deleteImagesTable) {
        return insert(deleteImagesTable);
    }
}
