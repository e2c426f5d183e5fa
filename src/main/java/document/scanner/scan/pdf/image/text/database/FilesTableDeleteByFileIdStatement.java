/*
 * Holds the one-parameter DELETE that removes the FilesTable row whose _file_id matches the bound
 * value.
 */
package document.scanner.scan.pdf.image.text.database;

import u2.x_2;

public final class FilesTableDeleteByFileIdStatement extends x_2 {
  public FilesTableDeleteByFileIdStatement(AppDatabase database) {
    super(database);
  }

  @Override
  public final String c() {
    final String _query = "DELETE  from FilesTable where _file_id = ?";
    return _query;
  }
}
