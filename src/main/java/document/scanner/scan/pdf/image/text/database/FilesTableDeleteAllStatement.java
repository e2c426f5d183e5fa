/*
 * Holds the SQL that deletes every FilesTable row, with no WHERE clause and no parameters.
 */
package document.scanner.scan.pdf.image.text.database;

import u2.x_2;

public final class FilesTableDeleteAllStatement extends x_2 {
  public FilesTableDeleteAllStatement(AppDatabase database) {
    super(database);
  }

  @Override
  public final String c() {
    final String _query = "DELETE  from FilesTable";
    return _query;
  }
}
