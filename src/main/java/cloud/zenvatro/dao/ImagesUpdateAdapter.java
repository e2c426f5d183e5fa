/*
 * Maps an ImagesTable entity onto an UPDATE of every column, with the row matched by id_file.
 * CloudDaoImpl.updateImage calls this adapter's f() and returns its int.
 */
package cloud.zenvatro.dao;

import document.scanner.scan.pdf.image.text.database.cloudedatabase.CloudeDatabase;
import document.scanner.scan.pdf.image.text.database.cloudedatabase.ImagesTable;

import u2.f_2;

public final class ImagesUpdateAdapter extends f_2 {
  public ImagesUpdateAdapter(CloudeDatabase __db) {
    super(__db);
  }

  @Override
  public final String c() {
    // OR REPLACE makes a uniqueness conflict during the update delete the clashing row instead of
    // failing. id_file is both set and matched, so the matched row keeps its key.
    return "UPDATE OR REPLACE `ImagesTable` SET `id_file` = ?,`group_cloude_name` = ?,`name` = ?,`org_file_name` = ?,`file_sysn` = ?,`isUpdated` = ?,`isDeleted` = ?,`fileOrder` = ?,`point1X` = ?,`point1Y` = ?,`point2X` = ?,`point2Y` = ?,`point3X` = ?,`point3Y` = ?,`point4X` = ?,`point4Y` = ?,`angle` = ? WHERE `id_file` = ?";
  }

  @Override
  public final void e(y2.f_2 statement, Object item) {
    ImagesTable entity = (ImagesTable) item;
    // Indexes 1 to 17 bind the SET values in the same order and with the same null handling as
    // ImagesInsertAdapter.
    statement.o0(1, entity.getId_file());
    if (entity.getGroup_cloude_name() == null) {
      statement.D0(2);
    } else {
      statement.d0(2, entity.getGroup_cloude_name());
    }
    if (entity.getName() == null) {
      statement.D0(3);
    } else {
      statement.d0(3, entity.getName());
    }
    if (entity.getOrg_file_name() == null) {
      statement.D0(4);
    } else {
      statement.d0(4, entity.getOrg_file_name());
    }
    statement.o0(5, entity.getFile_sysn());
    statement.o0(6, entity.isUpdated());
    statement.o0(7, entity.isDeleted());
    statement.o0(8, entity.getFileOrder());
    statement.o0(9, entity.getPoint1X());
    statement.o0(10, entity.getPoint1Y());
    statement.o0(11, entity.getPoint2X());
    statement.o0(12, entity.getPoint2Y());
    statement.o0(13, entity.getPoint3X());
    statement.o0(14, entity.getPoint3Y());
    statement.o0(15, entity.getPoint4X());
    statement.o0(16, entity.getPoint4Y());
    statement.o0(17, entity.getAngle());
    // Index 18 is the WHERE value and repeats index 1. An entity whose id_file matches no row
    // updates nothing.
    statement.o0(18, entity.getId_file());
  }
}
