/*
 * Implements FilesDao against the FilesTable table through the database handle given to the
 * constructor. Writes go through helper objects built once in the constructor: the insertion and
 * update adapters bind a whole FilesTable row, and the two delete holders each carry a
 * one-parameter DELETE. Each write follows the same order on the handle: b(), then c(), then the
 * statement, then n() only if nothing threw, and j() in a finally block. Reads build a SELECT, run
 * it through c0_2.s, and copy every column of each row into a new FilesTable, closing the cursor
 * and releasing the statement in finally whatever happens.
 */
package document.scanner.scan.pdf.image.text.database;

import android.database.Cursor;

import androidx.work.c0_2;

import java.util.ArrayList;

import ka.d_2;
import u2.t_2;
import u2.v_2;

public final class FilesDaoImpl implements FilesDao {
  /**
   * Shared handle that every method calls b() on before touching the table; the constructor
   * assigns an AppDatabase here, so AppDatabase is a t_2.
   */
  public final t_2 __db;

  /**
   * Used by insert; each call takes a statement from it with a() and passes that same statement to
   * d() once the insert has run or failed.
   */
  public final FilesTableInsertionAdapter filesTableInsertionAdapter;

  /**
   * Used only by update, whose return value is this adapter's f() result.
   */
  public final FilesTableUpdateAdapter filesTableUpdateAdapter;

  /**
   * Supplies the DELETE keyed on _file_id for deleteByFileId; the same object serves every call.
   */
  public final FilesTableDeleteByFileIdStatement filesTableDeleteByFileIdStatement;

  /**
   * Supplies the DELETE keyed on groupId for deleteByGroupId, so one statement removes every page
   * of a group.
   */
  public final FilesTableDeleteByGroupIdStatement filesTableDeleteByGroupIdStatement;

  /**
   * Every helper is built from the same database object that is stored in __db, so all statements
   * run against that one handle.
   */
  public FilesDaoImpl(AppDatabase __db) {
    this.__db = __db;
    this.filesTableInsertionAdapter = new FilesTableInsertionAdapter(__db);
    this.filesTableUpdateAdapter = new FilesTableUpdateAdapter(__db);
    // Created with the database but not kept by this DAO
    new FilesTableDeleteAllStatement(__db);
    this.filesTableDeleteByFileIdStatement = new FilesTableDeleteByFileIdStatement(__db);
    this.filesTableDeleteByGroupIdStatement = new FilesTableDeleteByGroupIdStatement(__db);
    new FilesTableUpdateRouteAngleStatement(__db);
  }

  /**
   * Returns whatever V() yields on the bound statement. Because the adapter's SQL wraps the first
   * placeholder in nullif(?, 0), a fileId of 0 is written as NULL rather than 0, while any other
   * fileId, e.g. 12, is written as given and, under INSERT OR REPLACE, overwrites a row already
   * holding it.
   */
  @Override
  public long insert(final FilesTable files) {
    __db.b();
    __db.c();
    try {
      final long _result;
      // The statement is taken inside the outer try, so j() still runs if a() or the binding
      // throws.
      final y2.f_2 _stmt = filesTableInsertionAdapter.a();
      try {
        // Binding happens after c() and inside the same try, so a failure while binding skips n().
        filesTableInsertionAdapter.e(_stmt, files);
        _result = _stmt.V();
      } finally {
        // d() runs before n() and before the return, on both the normal path and the exception
        // path.
        filesTableInsertionAdapter.d(_stmt);
      }
      // Reached only when V() returned normally; on an exception, control goes straight to the
      // finally blocks and n() is skipped.
      __db.n();
      return _result;
    } finally {
      // Runs on every path, so within this method each c() is matched by exactly one j().
      __db.j();
    }
  }

  /**
   * Rows are matched by fileId through the update adapter's WHERE clause, so an entity whose id is
   * not in the table changes no row.
   */
  @Override
  public int update(final FilesTable files) {
    __db.b();
    __db.c();
    try {
      // _total starts at 0 and receives a single f() result, so the method returns exactly that
      // result.
      int _total = 0;
      _total +=filesTableUpdateAdapter.f(files);
      // Skipped when f() throws, while j() below still runs.
      __db.n();
      return _total;
    } finally {
      __db.j();
    }
  }

  /**
   * Unlike insert, the statement is taken and the id is bound before c(), so a() and the binding
   * run outside the try; only the execution with x() is inside it.
   */
  @Override
  public int deleteByFileId(final int id) {
    __db.b();
    final y2.f_2 _stmt = filesTableDeleteByFileIdStatement.a();
    int _argIndex = 1;
    // The id fills the single placeholder, position 1, in "where _file_id = ?".
    _stmt.o0(_argIndex, id);
    __db.c();
    try {
      // The method returns this x() value unchanged; an id that matches no row deletes nothing.
      final int _result = _stmt.x();
      __db.n();
      return _result;
    } finally {
      __db.j();
      // d() follows j() in the same finally block, so it runs whether x() succeeded or threw, but
      // it is skipped if j() itself throws.
      filesTableDeleteByFileIdStatement.d(_stmt);
    }
  }

  /**
   * Same order as deleteByFileId, but the value fills the groupId placeholder, so one call removes
   * every FilesTable row of that group, and a group with no pages removes none.
   */
  @Override
  public int deleteByGroupId(final int groupId) {
    __db.b();
    final y2.f_2 _stmt = filesTableDeleteByGroupIdStatement.a();
    int _argIndex = 1;
    _stmt.o0(_argIndex, groupId);
    __db.c();
    try {
      final int _result = _stmt.x();
      __db.n();
      return _result;
    } finally {
      __db.j();
      // As in deleteByFileId, d() is reached only if j() returns normally.
      filesTableDeleteByGroupIdStatement.d(_stmt);
    }
  }

  /**
   * Reads the whole table with no WHERE and no ORDER BY, so rows come back in whatever order the
   * database returns them; an empty table yields an empty list, never null.
   */
  @Override
  public ArrayList<FilesTable> getAll() {
    final String _sql = "SELECT * FROM FilesTable";
    // The first argument is 0 here and 1 in findById and findByGroupId, which each bind one value;
    // this query has no placeholder.
    final v_2 _statement = v_2.c(0, _sql);
    __db.b();
    // Only b() precedes the query: the read methods in this class call neither c(), n() nor j().
    final Cursor _cursor = c0_2.s(__db, _statement, false);
    try {
      // Every column position is found once, by column name, before the loop, so the per-row code
      // only indexes by number; the names are the same ones the insertion adapter writes.
      final int _cursorIndexOfFileId = d_2.h(_cursor, "_file_id");
      final int _cursorIndexOfFilePath = d_2.h(_cursor, "filePath");
      final int _cursorIndexOfFileName = d_2.h(_cursor, "fileName");
      final int _cursorIndexOfGroupId = d_2.h(_cursor, "groupId");
      final int _cursorIndexOfFileOrder = d_2.h(_cursor, "fileOrder");
      final int _cursorIndexOfOriginalFilePath = d_2.h(_cursor, "originalFilePath");
      final int _cursorIndexOfImageCropPoint1X = d_2.h(_cursor, "imageCropPoint1X");
      final int _cursorIndexOfImageCropPoint1Y = d_2.h(_cursor, "imageCropPoint1Y");
      final int _cursorIndexOfImageCropPoint2X = d_2.h(_cursor, "imageCropPoint2X");
      final int _cursorIndexOfImageCropPoint2Y = d_2.h(_cursor, "imageCropPoint2Y");
      final int _cursorIndexOfImageCropPoint3X = d_2.h(_cursor, "imageCropPoint3X");
      final int _cursorIndexOfImageCropPoint3Y = d_2.h(_cursor, "imageCropPoint3Y");
      final int _cursorIndexOfImageCropPoint4X = d_2.h(_cursor, "imageCropPoint4X");
      final int _cursorIndexOfImageCropPoint4Y = d_2.h(_cursor, "imageCropPoint4Y");
      final int _cursorIndexOfRouteAngle = d_2.h(_cursor, "routeAngle");
      final int _cursorIndexOfIsServerSycn = d_2.h(_cursor, "isServerSycn");

      // Presized to the cursor's row count, so adding each row never regrows the list.
      final ArrayList<FilesTable> _result = new ArrayList<FilesTable>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FilesTable _item;
        _item = new FilesTable();
        // fileId and isServerSycn are assigned directly as fields, while the other columns go
        // through setters.
        _item.fileId = _cursor.getInt(_cursorIndexOfFileId);
        // Text columns are checked with isNull so that a NULL stays null in the entity; the int
        // columns below have no such check.
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _item.filePath = null;
        } else {
          _item.filePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _item.setFileName(null);
        } else {
          _item.setFileName(_cursor.getString(_cursorIndexOfFileName));
        }
        final int _tmpGroupId;
        _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
        _item.setGroupId(_tmpGroupId);
        final int _tmpFileOrder;
        _tmpFileOrder = _cursor.getInt(_cursorIndexOfFileOrder);
        _item.setFileOrder(_tmpFileOrder);
        final String _tmpOriginalFilePath;
        if (_cursor.isNull(_cursorIndexOfOriginalFilePath)) {
          _tmpOriginalFilePath = null;
        } else {
          _tmpOriginalFilePath = _cursor.getString(_cursorIndexOfOriginalFilePath);
        }
        _item.setOriginalFilePath(_tmpOriginalFilePath);
        final int _tmpImageCropPoint1X;
        _tmpImageCropPoint1X = _cursor.getInt(_cursorIndexOfImageCropPoint1X);
        _item.setImageCropPoint1X(_tmpImageCropPoint1X);
        final int _tmpImageCropPoint1Y;
        _tmpImageCropPoint1Y = _cursor.getInt(_cursorIndexOfImageCropPoint1Y);
        _item.setImageCropPoint1Y(_tmpImageCropPoint1Y);
        final int _tmpImageCropPoint2X;
        _tmpImageCropPoint2X = _cursor.getInt(_cursorIndexOfImageCropPoint2X);
        _item.setImageCropPoint2X(_tmpImageCropPoint2X);
        final int _tmpImageCropPoint2Y;
        _tmpImageCropPoint2Y = _cursor.getInt(_cursorIndexOfImageCropPoint2Y);
        _item.setImageCropPoint2Y(_tmpImageCropPoint2Y);
        final int _tmpImageCropPoint3X;
        _tmpImageCropPoint3X = _cursor.getInt(_cursorIndexOfImageCropPoint3X);
        _item.setImageCropPoint3X(_tmpImageCropPoint3X);
        final int _tmpImageCropPoint3Y;
        _tmpImageCropPoint3Y = _cursor.getInt(_cursorIndexOfImageCropPoint3Y);
        _item.setImageCropPoint3Y(_tmpImageCropPoint3Y);
        final int _tmpImageCropPoint4X;
        _tmpImageCropPoint4X = _cursor.getInt(_cursorIndexOfImageCropPoint4X);
        _item.setImageCropPoint4X(_tmpImageCropPoint4X);
        final int _tmpImageCropPoint4Y;
        _tmpImageCropPoint4Y = _cursor.getInt(_cursorIndexOfImageCropPoint4Y);
        _item.setImageCropPoint4Y(_tmpImageCropPoint4Y);
        final int _tmpRouteAngle;
        _tmpRouteAngle = _cursor.getInt(_cursorIndexOfRouteAngle);
        _item.setRouteAngle(_tmpRouteAngle);
        // Read as an int, the same type that both adapters bind for this column.
        _item.isServerSycn =_cursor.getInt(_cursorIndexOfIsServerSycn);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even if mapping a row throws, so the cursor is closed and the statement released on
      // every path; in that case the partly built list is discarded.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the row whose _file_id equals id, or null when none matches, so callers must check for
   * null before using the result.
   */
  @Override
  public FilesTable findById(final int id) {
    final String _sql = "SELECT * FROM FilesTable where _file_id = ? ";
    final v_2 _statement = v_2.c(1, _sql);
    int _argIndex = 1;
    // The id fills the one placeholder in the WHERE clause.
    _statement.o0(_argIndex, id);
    __db.b();
    final Cursor _cursor = c0_2.s(__db, _statement, false);
    try {
      final int _cursorIndexOfFileId = d_2.h(_cursor, "_file_id");
      final int _cursorIndexOfFilePath = d_2.h(_cursor, "filePath");
      final int _cursorIndexOfFileName = d_2.h(_cursor, "fileName");
      final int _cursorIndexOfGroupId = d_2.h(_cursor, "groupId");
      final int _cursorIndexOfFileOrder = d_2.h(_cursor, "fileOrder");
      final int _cursorIndexOfOriginalFilePath = d_2.h(_cursor, "originalFilePath");
      final int _cursorIndexOfImageCropPoint1X = d_2.h(_cursor, "imageCropPoint1X");
      final int _cursorIndexOfImageCropPoint1Y = d_2.h(_cursor, "imageCropPoint1Y");
      final int _cursorIndexOfImageCropPoint2X = d_2.h(_cursor, "imageCropPoint2X");
      final int _cursorIndexOfImageCropPoint2Y = d_2.h(_cursor, "imageCropPoint2Y");
      final int _cursorIndexOfImageCropPoint3X = d_2.h(_cursor, "imageCropPoint3X");
      final int _cursorIndexOfImageCropPoint3Y = d_2.h(_cursor, "imageCropPoint3Y");
      final int _cursorIndexOfImageCropPoint4X = d_2.h(_cursor, "imageCropPoint4X");
      final int _cursorIndexOfImageCropPoint4Y = d_2.h(_cursor, "imageCropPoint4Y");
      final int _cursorIndexOfRouteAngle = d_2.h(_cursor, "routeAngle");
      final int _cursorIndexOfIsServerSycn = d_2.h(_cursor, "isServerSycn");

      final FilesTable _result;
      // Only the first row is read; moveToFirst returning false means no row matched.
      if (_cursor.moveToFirst()) {
        _result = new FilesTable();
        // This mapping is column for column the same as in getAll and findByGroupId, so a column
        // added to the table has to be added in all three places.
        _result.fileId = _cursor.getInt(_cursorIndexOfFileId);
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _result.filePath = null;
        } else {
          _result.filePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _result.setFileName(null);
        } else {
          _result.setFileName(_cursor.getString(_cursorIndexOfFileName));
        }
        final int _tmpGroupId;
        _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
        _result.setGroupId(_tmpGroupId);
        final int _tmpFileOrder;
        _tmpFileOrder = _cursor.getInt(_cursorIndexOfFileOrder);
        _result.setFileOrder(_tmpFileOrder);
        final String _tmpOriginalFilePath;
        if (_cursor.isNull(_cursorIndexOfOriginalFilePath)) {
          _tmpOriginalFilePath = null;
        } else {
          _tmpOriginalFilePath = _cursor.getString(_cursorIndexOfOriginalFilePath);
        }
        _result.setOriginalFilePath(_tmpOriginalFilePath);
        final int _tmpImageCropPoint1X;
        _tmpImageCropPoint1X = _cursor.getInt(_cursorIndexOfImageCropPoint1X);
        _result.setImageCropPoint1X(_tmpImageCropPoint1X);
        final int _tmpImageCropPoint1Y;
        _tmpImageCropPoint1Y = _cursor.getInt(_cursorIndexOfImageCropPoint1Y);
        _result.setImageCropPoint1Y(_tmpImageCropPoint1Y);
        final int _tmpImageCropPoint2X;
        _tmpImageCropPoint2X = _cursor.getInt(_cursorIndexOfImageCropPoint2X);
        _result.setImageCropPoint2X(_tmpImageCropPoint2X);
        final int _tmpImageCropPoint2Y;
        _tmpImageCropPoint2Y = _cursor.getInt(_cursorIndexOfImageCropPoint2Y);
        _result.setImageCropPoint2Y(_tmpImageCropPoint2Y);
        final int _tmpImageCropPoint3X;
        _tmpImageCropPoint3X = _cursor.getInt(_cursorIndexOfImageCropPoint3X);
        _result.setImageCropPoint3X(_tmpImageCropPoint3X);
        final int _tmpImageCropPoint3Y;
        _tmpImageCropPoint3Y = _cursor.getInt(_cursorIndexOfImageCropPoint3Y);
        _result.setImageCropPoint3Y(_tmpImageCropPoint3Y);
        final int _tmpImageCropPoint4X;
        _tmpImageCropPoint4X = _cursor.getInt(_cursorIndexOfImageCropPoint4X);
        _result.setImageCropPoint4X(_tmpImageCropPoint4X);
        final int _tmpImageCropPoint4Y;
        _tmpImageCropPoint4Y = _cursor.getInt(_cursorIndexOfImageCropPoint4Y);
        _result.setImageCropPoint4Y(_tmpImageCropPoint4Y);
        final int _tmpRouteAngle;
        _tmpRouteAngle = _cursor.getInt(_cursorIndexOfRouteAngle);
        _result.setRouteAngle(_tmpRouteAngle);
        _result.isServerSycn =_cursor.getInt(_cursorIndexOfIsServerSycn);
      } else {
        // When no row matches, the method returns null rather than an empty FilesTable.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the pages of one group sorted by fileOrder ascending, as the SQL's ORDER BY produces
   * them; rows with an equal fileOrder have no defined order among themselves, and a group with no
   * rows gives an empty list.
   */
  @Override
  public ArrayList<FilesTable> findByGroupId(final int id) {
    final String _sql = "SELECT * FROM FilesTable where groupId = ? ORDER BY fileOrder ASC";
    final v_2 _statement = v_2.c(1, _sql);
    int _argIndex = 1;
    // The parameter named id is the group id and fills the "groupId = ?" placeholder.
    _statement.o0(_argIndex, id);
    __db.b();
    final Cursor _cursor = c0_2.s(__db, _statement, false);
    try {
      final int _cursorIndexOfFileId = d_2.h(_cursor, "_file_id");
      final int _cursorIndexOfFilePath = d_2.h(_cursor, "filePath");
      final int _cursorIndexOfFileName = d_2.h(_cursor, "fileName");
      final int _cursorIndexOfGroupId = d_2.h(_cursor, "groupId");
      final int _cursorIndexOfFileOrder = d_2.h(_cursor, "fileOrder");
      final int _cursorIndexOfOriginalFilePath = d_2.h(_cursor, "originalFilePath");
      final int _cursorIndexOfImageCropPoint1X = d_2.h(_cursor, "imageCropPoint1X");
      final int _cursorIndexOfImageCropPoint1Y = d_2.h(_cursor, "imageCropPoint1Y");
      final int _cursorIndexOfImageCropPoint2X = d_2.h(_cursor, "imageCropPoint2X");
      final int _cursorIndexOfImageCropPoint2Y = d_2.h(_cursor, "imageCropPoint2Y");
      final int _cursorIndexOfImageCropPoint3X = d_2.h(_cursor, "imageCropPoint3X");
      final int _cursorIndexOfImageCropPoint3Y = d_2.h(_cursor, "imageCropPoint3Y");
      final int _cursorIndexOfImageCropPoint4X = d_2.h(_cursor, "imageCropPoint4X");
      final int _cursorIndexOfImageCropPoint4Y = d_2.h(_cursor, "imageCropPoint4Y");
      final int _cursorIndexOfRouteAngle = d_2.h(_cursor, "routeAngle");
      final int _cursorIndexOfIsServerSycn = d_2.h(_cursor, "isServerSycn");

      // Rows are appended in cursor order, so the list keeps the fileOrder sorting.
      final ArrayList<FilesTable> _result = new ArrayList<FilesTable>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FilesTable _item;
        _item = new FilesTable();
        _item.fileId = _cursor.getInt(_cursorIndexOfFileId);
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _item.filePath = null;
        } else {
          _item.filePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _item.setFileName(null);
        } else {
          _item.setFileName(_cursor.getString(_cursorIndexOfFileName));
        }
        final int _tmpGroupId;
        _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
        _item.setGroupId(_tmpGroupId);
        final int _tmpFileOrder;
        _tmpFileOrder = _cursor.getInt(_cursorIndexOfFileOrder);
        _item.setFileOrder(_tmpFileOrder);
        final String _tmpOriginalFilePath;
        if (_cursor.isNull(_cursorIndexOfOriginalFilePath)) {
          _tmpOriginalFilePath = null;
        } else {
          _tmpOriginalFilePath = _cursor.getString(_cursorIndexOfOriginalFilePath);
        }
        _item.setOriginalFilePath(_tmpOriginalFilePath);
        final int _tmpImageCropPoint1X;
        _tmpImageCropPoint1X = _cursor.getInt(_cursorIndexOfImageCropPoint1X);
        _item.setImageCropPoint1X(_tmpImageCropPoint1X);
        final int _tmpImageCropPoint1Y;
        _tmpImageCropPoint1Y = _cursor.getInt(_cursorIndexOfImageCropPoint1Y);
        _item.setImageCropPoint1Y(_tmpImageCropPoint1Y);
        final int _tmpImageCropPoint2X;
        _tmpImageCropPoint2X = _cursor.getInt(_cursorIndexOfImageCropPoint2X);
        _item.setImageCropPoint2X(_tmpImageCropPoint2X);
        final int _tmpImageCropPoint2Y;
        _tmpImageCropPoint2Y = _cursor.getInt(_cursorIndexOfImageCropPoint2Y);
        _item.setImageCropPoint2Y(_tmpImageCropPoint2Y);
        final int _tmpImageCropPoint3X;
        _tmpImageCropPoint3X = _cursor.getInt(_cursorIndexOfImageCropPoint3X);
        _item.setImageCropPoint3X(_tmpImageCropPoint3X);
        final int _tmpImageCropPoint3Y;
        _tmpImageCropPoint3Y = _cursor.getInt(_cursorIndexOfImageCropPoint3Y);
        _item.setImageCropPoint3Y(_tmpImageCropPoint3Y);
        final int _tmpImageCropPoint4X;
        _tmpImageCropPoint4X = _cursor.getInt(_cursorIndexOfImageCropPoint4X);
        _item.setImageCropPoint4X(_tmpImageCropPoint4X);
        final int _tmpImageCropPoint4Y;
        _tmpImageCropPoint4Y = _cursor.getInt(_cursorIndexOfImageCropPoint4Y);
        _item.setImageCropPoint4Y(_tmpImageCropPoint4Y);
        final int _tmpRouteAngle;
        _tmpRouteAngle = _cursor.getInt(_cursorIndexOfRouteAngle);
        _item.setRouteAngle(_tmpRouteAngle);
        _item.isServerSycn =_cursor.getInt(_cursorIndexOfIsServerSycn);

        _result.add(_item);
      }
      return _result;
    } finally {
      // As in getAll, the cursor is closed and the statement released on every path.
      _cursor.close();
      _statement.release();
    }
  }
}
