/*
 * Holds the one-parameter DELETE that removes every FilesTable row whose groupId matches the bound
 * value.
 */
package document.scanner.scan.pdf.image.text.database;

import u2.x_2;

public final class FilesTableDeleteByGroupIdStatement extends x_2 {
  public FilesTableDeleteByGroupIdStatement(AppDatabase database) {
    super(database);
  }

  @Override
  public final String c() {
    final String _query = "DELETE  from FilesTable where groupId = ?";
    return _query;
  }
}
