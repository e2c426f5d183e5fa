/*
 * Supplies the full-row UPDATE for FilesTable and binds seventeen values: the sixteen columns in
 * the same order as the insertion adapter, then the row id for the WHERE clause. Because positions
 * 1 and 17 both come from fileId, an update writes _file_id back with its current value and never
 * moves a row to another id. OR REPLACE resolves any uniqueness conflict the new values cause by
 * removing the conflicting row instead of failing.
 */
package document.scanner.scan.pdf.image.text.database;

public final class FilesTableUpdateAdapter extends u2.f_2 {
  public FilesTableUpdateAdapter(AppDatabase database) {
    super(database);
  }

  @Override
  public final String c() {
    return "UPDATE OR REPLACE `FilesTable` SET `_file_id` = ?,`filePath` = ?,`fileName` = ?,`groupId` = ?,`fileOrder` = ?,`originalFilePath` = ?,`imageCropPoint1X` = ?,`imageCropPoint1Y` = ?,`imageCropPoint2X` = ?,`imageCropPoint2Y` = ?,`imageCropPoint3X` = ?,`imageCropPoint3Y` = ?,`imageCropPoint4X` = ?,`imageCropPoint4Y` = ?,`routeAngle` = ?,`isServerSycn` = ? WHERE `_file_id` = ?";
  }

  // Binds every column of the row, then the id for the WHERE clause
  @Override
  public final void e(y2.f_2 statement, Object item) {
    FilesTable entity = (FilesTable) item;
    statement.o0(1, entity.fileId);
    if (entity.filePath == null) {
      statement.D0(2);
    } else {
      statement.d0(2, entity.filePath);
    }
    if (entity.getFileName() == null) {
      statement.D0(3);
    } else {
      statement.d0(3, entity.getFileName());
    }
    statement.o0(4, entity.getGroupId());
    statement.o0(5, entity.getFileOrder());
    if (entity.getOriginalFilePath() == null) {
      statement.D0(6);
    } else {
      statement.d0(6, entity.getOriginalFilePath());
    }
    statement.o0(7, entity.getImageCropPoint1X());
    statement.o0(8, entity.getImageCropPoint1Y());
    statement.o0(9, entity.getImageCropPoint2X());
    statement.o0(10, entity.getImageCropPoint2Y());
    statement.o0(11, entity.getImageCropPoint3X());
    statement.o0(12, entity.getImageCropPoint3Y());
    statement.o0(13, entity.getImageCropPoint4X());
    statement.o0(14, entity.getImageCropPoint4Y());
    statement.o0(15, entity.getRouteAngle());
    statement.o0(16,entity.isServerSycn);
    // Position 17 is the WHERE `_file_id` = ? placeholder. For example, fileId 5 sets _file_id to
    // 5 and matches the row whose _file_id is 5, so an entity with an id that is absent from the
    // table updates no row.
    statement.o0(17, entity.fileId);
  }
}
