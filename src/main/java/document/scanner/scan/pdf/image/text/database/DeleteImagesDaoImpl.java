package document.scanner.scan.pdf.image.text.database;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/** Runs the DeleteImagesTable insert against AppDatabase, in one transaction. */
public final class DeleteImagesDaoImpl implements DeleteImagesDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DeleteImagesTable> __insertionAdapterOfDeleteImagesTable;

  public DeleteImagesDaoImpl(AppDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDeleteImagesTable = new EntityInsertionAdapter<DeleteImagesTable>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `DeleteImagesTable` (`id`,`name`,`orgFileName`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, DeleteImagesTable entity) {
        statement.bindLong(1, entity.id);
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
      final long _result = __insertionAdapterOfDeleteImagesTable.insertAndReturnId(deleteImagesTable);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
}
