/*
 * Supplies a one-parameter delete of FolderTable rows whose folder_name matches.
 * CloudDaoImpl.deleteFolderByName binds the name at index 1 before running it.
 */
package cloud.zenvatro.dao;

import document.scanner.scan.pdf.image.text.database.cloudedatabase.CloudeDatabase;

import u2.x_2;

public final class DeleteFolderByNameQuery extends x_2 {
  public DeleteFolderByNameQuery(CloudeDatabase database) {
    super(database);
  }

  @Override
  public final String c() {
    final String _query = "DELETE FROM FolderTable where folder_name=?";
    return _query;
  }
}
