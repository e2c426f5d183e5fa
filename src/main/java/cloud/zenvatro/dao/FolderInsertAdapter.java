/*
 * Maps a FolderTable entity onto the six placeholders of an insert into FolderTable.
 * CloudDaoImpl.insertFolders passes its entities to this adapter's g().
 */
package cloud.zenvatro.dao;

import document.scanner.scan.pdf.image.text.database.cloudedatabase.CloudeDatabase;
import document.scanner.scan.pdf.image.text.database.cloudedatabase.FolderTable;

public final class FolderInsertAdapter extends u2.g_2 {
  public FolderInsertAdapter(CloudeDatabase __db) {
    super(__db);
  }

  @Override
  public final String c() {
    // nullif(?, 0) turns an id_folder of 0 into NULL instead of inserting 0. OR ABORT makes a
    // constraint conflict fail the statement.
    return "INSERT OR ABORT INTO `FolderTable` (`id_folder`,`parent_group_name`,`folder_name`,`isDeleted`,`folderType`,`createDate`) VALUES (nullif(?, 0),?,?,?,?,?)";
  }

  @Override
  public final void e(y2.f_2 statement, Object item) {
    FolderTable entity = (FolderTable) item;
    // Indexes 1 to 6 follow the column list in c(). Text fields take D0 when null, and the
    // numbers, including createDate, go through o0 without a null check.
    statement.o0(1, entity.getId_folder());
    if (entity.getParent_group_name() == null) {
      statement.D0(2);
    } else {
      statement.d0(2, entity.getParent_group_name());
    }
    if (entity.getFolder_name() == null) {
      statement.D0(3);
    } else {
      statement.d0(3, entity.getFolder_name());
    }
    statement.o0(4, entity.isDeleted());
    if (entity.getFolderType() == null) {
      statement.D0(5);
    } else {
      statement.d0(5, entity.getFolderType());
    }
    statement.o0(6, entity.getCreateDate());
  }
}
