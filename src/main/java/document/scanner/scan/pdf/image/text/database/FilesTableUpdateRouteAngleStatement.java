/*
 * Holds an UPDATE with two placeholders: the new routeAngle first, then the _file_id of the row to
 * change.
 */
package document.scanner.scan.pdf.image.text.database;

import u2.x_2;

public final class FilesTableUpdateRouteAngleStatement extends x_2 {
  public FilesTableUpdateRouteAngleStatement(AppDatabase database) {
    super(database);
  }

  @Override
  public final String c() {
    final String _query = "update FilesTable Set  routeAngle = ? WHERE _file_id = ?";
    return _query;
  }
}
