/*
 * Implements the deleted-names DAO by hand on Room's runtime classes. Inserts go through an
 * insertion adapter built once in the constructor. getAll reads every row through a pooled query
 * and a cursor. delete compiles a new by-id statement on each call. Every method first asserts
 * that it is not running inside a suspending transaction, and insert and delete each commit only
 * when setTransactionSuccessful is reached.
 */
package document.scanner.scan.pdf.image.text.database;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/** Runs the DeleteImagesTable insert against AppDatabase, in one transaction. */
public final class DeleteImagesDaoImpl implements DeleteImagesDao {
  private final RoomDatabase __db;

  /**
   * Built once and reused for every insert; its SQL and its bind indexes must keep the same column
   * order: id, name, orgFileName.
   */
  private final EntityInsertionAdapter<DeleteImagesTable> __insertionAdapterOfDeleteImagesTable;

  public DeleteImagesDaoImpl(AppDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDeleteImagesTable = new EntityInsertionAdapter<DeleteImagesTable>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0, the value of a new entity, into NULL, so SQLite assigns
        // the next rowid. A non-zero id with OR REPLACE overwrites the row that has that id: id 5
        // replaces row 5.
        return "INSERT OR REPLACE INTO `DeleteImagesTable` (`id`,`name`,`orgFileName`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, DeleteImagesTable entity) {
        statement.bindLong(1, entity.id);
        // A null name or orgFileName is stored as SQL NULL instead of being bound as a string.
        if (entity.name == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.name);
        }
        if (entity.orgFileName == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.orgFileName);
        }
      }
    };
  }

  @Override
  public long insert(final DeleteImagesTable deleteImagesTable) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid of the inserted or replaced row, for example the new generated id when
      // the entity's id was 0.
      final long _result = __insertionAdapterOfDeleteImagesTable.insertAndReturnId(deleteImagesTable);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // If the insert throws, endTransaction runs without setTransactionSuccessful, which rolls
      // back, so the table is left unchanged.
      __db.endTransaction();
    }
  }

  @Override
  public List<DeleteImagesTable> getAll() {
    __db.assertNotSuspendingTransaction();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM DeleteImagesTable", 0);
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final List<DeleteImagesTable> _result = new ArrayList<>();
      while (_cursor.moveToNext()) {
        final DeleteImagesTable _item = new DeleteImagesTable();
        // Columns are found by name, so the column order of SELECT * does not matter;
        // getColumnIndexOrThrow throws if a column is missing.
        _item.id = _cursor.getInt(_cursor.getColumnIndexOrThrow("id"));
        _item.name = _cursor.getString(_cursor.getColumnIndexOrThrow("name"));
        _item.orgFileName = _cursor.getString(_cursor.getColumnIndexOrThrow("orgFileName"));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query is released back to Room's pool even when reading
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int delete(final DeleteImagesTable deleteImagesTable) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement("DELETE FROM DeleteImagesTable WHERE id = ?");
    // Only the id is matched, so the row's name and orgFileName are ignored. The method returns
    // the number of rows removed, which is 0 when the id is not in the table.
    _stmt.bindLong(1, deleteImagesTable.id);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // A failure to close is swallowed, so it cannot replace the returned count or an exception
      // already thrown.
      try {
        _stmt.close();
      } catch (Exception ignored) {
      }
    }
  }
}
