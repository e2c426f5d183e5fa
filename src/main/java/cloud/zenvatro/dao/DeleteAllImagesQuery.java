/*
 * Supplies the SQL that CloudDaoImpl.deleteAllImages runs: an unconditional delete of every
 * ImagesTable row, with nothing to bind.
 */
package cloud.zenvatro.dao;

import document.scanner.scan.pdf.image.text.database.cloudedatabase.CloudeDatabase;

import u2.x_2;

public final class DeleteAllImagesQuery extends x_2 {
  public DeleteAllImagesQuery(CloudeDatabase database) {
    super(database);
  }

  @Override
  public final String c() {
    final String _query = "DELETE FROM ImagesTable";
    return _query;
  }
}
