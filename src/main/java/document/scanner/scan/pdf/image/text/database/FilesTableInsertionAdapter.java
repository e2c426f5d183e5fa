/*
 * Supplies the insert SQL for FilesTable rows and binds a FilesTable's sixteen columns to it in
 * the order of the column list. Because of nullif(?, 0) on the first placeholder, a fileId of 0 is
 * written as NULL. OR REPLACE makes an insert whose id is already present overwrite that row
 * instead of failing. FilesDaoImpl.insert uses one instance of it per call.
 */
package document.scanner.scan.pdf.image.text.database;

public final class FilesTableInsertionAdapter extends u2.g_2 {
  public FilesTableInsertionAdapter(AppDatabase database) {
    super(database);
  }

  @Override
  public final String c() {
    return "INSERT OR REPLACE INTO `FilesTable` (`_file_id`,`filePath`,`fileName`,`groupId`,`fileOrder`,`originalFilePath`,`imageCropPoint1X`,`imageCropPoint1Y`,`imageCropPoint2X`,`imageCropPoint2Y`,`imageCropPoint3X`,`imageCropPoint3Y`,`imageCropPoint4X`,`imageCropPoint4Y`,`routeAngle`,`isServerSycn`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  // Binds every column of the row to the statement, in column order
  @Override
  public final void e(y2.f_2 statement, Object item) {
    // Any item that is not a FilesTable fails this cast with ClassCastException; a null item
    // passes the cast and then fails on the first field read.
    FilesTable entity = (FilesTable) item;
    // Position 1 receives fileId as it is, and the SQL's nullif turns 0 into NULL: 0 becomes NULL,
    // while 12 stays 12.
    statement.o0(1, entity.fileId);
    // The three text columns, filePath, fileName and originalFilePath, each take the D0 call with
    // only the index when null, and otherwise the d0 call with the string.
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
  }
}
