/*
 * Supplies the SQL that CloudDaoImpl.deleteAllFolders runs: an unconditional delete of every
 * FolderTable row, with nothing to bind.
 */
package cloud.zenvatro.dao;

import document.scanner.scan.pdf.image.text.database.cloudedatabase.CloudeDatabase;

import u2.x_2;

public final class DeleteAllFoldersQuery extends x_2 {
  public DeleteAllFoldersQuery(CloudeDatabase database) {
    super(database);
  }

  @Override
  public final String c() {
    final String _query = "DELETE FROM FolderTable";
    return _query;
  }
}
