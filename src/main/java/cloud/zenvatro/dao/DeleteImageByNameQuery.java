/*
 * Supplies a one-parameter delete of ImagesTable rows whose name matches.
 * CloudDaoImpl.deleteImageByName binds the value at index 1.
 */
package cloud.zenvatro.dao;

import document.scanner.scan.pdf.image.text.database.cloudedatabase.CloudeDatabase;

import u2.x_2;

public final class DeleteImageByNameQuery extends x_2 {
  public DeleteImageByNameQuery(CloudeDatabase database) {
    super(database);
  }

  @Override
  public final String c() {
    final String _query = "DELETE FROM ImagesTable where name = ?";
    return _query;
  }
}
