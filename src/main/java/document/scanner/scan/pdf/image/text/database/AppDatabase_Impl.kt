/*
 * Room loads this class to open the database. The delegate in createOpenHelper creates, drops and
 * checks the three tables and forwards open events to the builder's callbacks. It also stores the
 * connection that the invalidation tracker is started on. The open helper is built from the
 * configuration Room passes in. The DAOs are built lazily, each once for each database object.
 * clearAllTables empties the tables in one transaction and then compacts the file.
 */
package document.scanner.scan.pdf.image.text.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.work.c0_2

import java.util.Arrays
import java.util.Collections

/**
 * The implementation Room finds for AppDatabase, written like CloudeDatabase_Impl: schema version
 * 1 with GroupTable, FilesTable and DeleteImagesTable, as the DAOs' adapters and queries use them.
 */
public class AppDatabase_Impl : AppDatabase() {
  /**
   * Kotlin's default lazy is synchronized, so concurrent first calls still produce a single DAO
   * that is then reused.
   */
  private val _groupDao: Lazy<GroupDao> = lazy { GroupDao2(this) }

  private val _filesDao: Lazy<FilesDao> = lazy { FilesDaoImpl(this) }

  private val _deleteImagesDao: Lazy<DeleteImagesDao> = lazy { DeleteImagesDaoImpl(this) }

  protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // The number passed to the delegate is the schema version that Room compares with the stored
    // version. If it changes, the statements and checks below must describe the new schema and
    // matching migrations must exist.
    val _openCallback: RoomOpenHelper = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        // These statements must agree column by column with onValidateSchema. A column added in
        // one place only makes the next open fail validation.
        db.execSQL("CREATE TABLE IF NOT EXISTS `GroupTable` (`groupId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `groupName` TEXT, `groupPhotoPath` TEXT, `folderType` TEXT, `folderID` INTEGER NOT NULL, `dateCreated` INTEGER NOT NULL, `dateUpdated` INTEGER NOT NULL)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `FilesTable` (`_file_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `filePath` TEXT, `fileName` TEXT, `groupId` INTEGER NOT NULL, `fileOrder` INTEGER NOT NULL, `originalFilePath` TEXT, `imageCropPoint1X` INTEGER NOT NULL, `imageCropPoint1Y` INTEGER NOT NULL, `imageCropPoint2X` INTEGER NOT NULL, `imageCropPoint2Y` INTEGER NOT NULL, `imageCropPoint3X` INTEGER NOT NULL, `imageCropPoint3Y` INTEGER NOT NULL, `imageCropPoint4X` INTEGER NOT NULL, `imageCropPoint4Y` INTEGER NOT NULL, `routeAngle` INTEGER NOT NULL, `isServerSycn` INTEGER NOT NULL)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `DeleteImagesTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `orgFileName` TEXT)")
        // room_master_table stores the schema identity. The value written here is the same string
        // passed to RoomOpenHelper as the identity hash, and the two must stay equal.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '704b3963d01ac353f4a2513c233c1d26')")
      }

      // Runs when Room rebuilds the schema destructively, and only after the drops does each
      // callback get onDestructiveMigration.
      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `GroupTable`")
        db.execSQL("DROP TABLE IF EXISTS `FilesTable`")
        db.execSQL("DROP TABLE IF EXISTS `DeleteImagesTable`")
        // mCallbacks is null when the builder had no callbacks, so the loops check it first.
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_i: Int in 0 until _callbacks.size) {
            _callbacks.get(_i).onDestructiveMigration(db)
          }
        }
      }

      public override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_i: Int in 0 until _callbacks.size) {
            _callbacks.get(_i).onCreate(db)
          }
        }
      }

      public override fun onOpen(db: SupportSQLiteDatabase) {
        // The connection is stored and the tracker is started before any callback runs, so
        // callbacks see a ready database.
        mDatabase = db
        internalInitInvalidationTracker(db)
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_i: Int in 0 until _callbacks.size) {
            _callbacks.get(_i).onOpen(db)
          }
        }
      }

      public override fun onPreMigrate(db: SupportSQLiteDatabase) {
      }

      public override fun onPostMigrate(db: SupportSQLiteDatabase) {
        // Runs after the migrations have been applied.
        c0_2.k(db)
      }

      public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        // The capacity equals the column count, 7. The Column arguments are name, type, not-null,
        // primary-key position and default, so only groupId has position 1.
        val _columnsGroupTable: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(7)
        _columnsGroupTable.put("groupId", TableInfo.Column("groupId", "INTEGER", true, 1, null, 1))
        _columnsGroupTable.put("groupName", TableInfo.Column("groupName", "TEXT", false, 0, null, 1))
        _columnsGroupTable.put("groupPhotoPath", TableInfo.Column("groupPhotoPath", "TEXT", false, 0, null, 1))
        _columnsGroupTable.put("folderType", TableInfo.Column("folderType", "TEXT", false, 0, null, 1))
        _columnsGroupTable.put("folderID", TableInfo.Column("folderID", "INTEGER", true, 0, null, 1))
        _columnsGroupTable.put("dateCreated", TableInfo.Column("dateCreated", "INTEGER", true, 0, null, 1))
        _columnsGroupTable.put("dateUpdated", TableInfo.Column("dateUpdated", "INTEGER", true, 0, null, 1))
        val _infoGroupTable: TableInfo = TableInfo("GroupTable", _columnsGroupTable, HashSet<TableInfo.ForeignKey>(0),
            HashSet<TableInfo.Index>(0))
        val _existingGroupTable: TableInfo = TableInfo.read(db, "GroupTable")
        // TableInfo.read describes the table as it exists on disk. Any difference returns an
        // invalid result whose message lists what was expected and what was found, and Room fails
        // the open with it.
        if (!_infoGroupTable.equals(_existingGroupTable)) {
          return RoomOpenHelper.ValidationResult(false,
              "GroupTable(document.scanner.scan.pdf.image.text.database.GroupTable).\n"
                  + " Expected:\n" + _infoGroupTable + "\n" + " Found:\n" + _existingGroupTable)
        }
        // 16 columns: the id, path and name fields, group and order, the original path, eight crop
        // coordinates, the angle and the sync flag.
        val _columnsFilesTable: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(16)
        _columnsFilesTable.put("_file_id", TableInfo.Column("_file_id", "INTEGER", true, 1, null, 1))
        _columnsFilesTable.put("filePath", TableInfo.Column("filePath", "TEXT", false, 0, null, 1))
        _columnsFilesTable.put("fileName", TableInfo.Column("fileName", "TEXT", false, 0, null, 1))
        _columnsFilesTable.put("groupId", TableInfo.Column("groupId", "INTEGER", true, 0, null, 1))
        _columnsFilesTable.put("fileOrder", TableInfo.Column("fileOrder", "INTEGER", true, 0, null, 1))
        _columnsFilesTable.put("originalFilePath", TableInfo.Column("originalFilePath", "TEXT", false, 0, null, 1))
        _columnsFilesTable.put("imageCropPoint1X", TableInfo.Column("imageCropPoint1X", "INTEGER", true, 0, null, 1))
        _columnsFilesTable.put("imageCropPoint1Y", TableInfo.Column("imageCropPoint1Y", "INTEGER", true, 0, null, 1))
        _columnsFilesTable.put("imageCropPoint2X", TableInfo.Column("imageCropPoint2X", "INTEGER", true, 0, null, 1))
        _columnsFilesTable.put("imageCropPoint2Y", TableInfo.Column("imageCropPoint2Y", "INTEGER", true, 0, null, 1))
        _columnsFilesTable.put("imageCropPoint3X", TableInfo.Column("imageCropPoint3X", "INTEGER", true, 0, null, 1))
        _columnsFilesTable.put("imageCropPoint3Y", TableInfo.Column("imageCropPoint3Y", "INTEGER", true, 0, null, 1))
        _columnsFilesTable.put("imageCropPoint4X", TableInfo.Column("imageCropPoint4X", "INTEGER", true, 0, null, 1))
        _columnsFilesTable.put("imageCropPoint4Y", TableInfo.Column("imageCropPoint4Y", "INTEGER", true, 0, null, 1))
        _columnsFilesTable.put("routeAngle", TableInfo.Column("routeAngle", "INTEGER", true, 0, null, 1))
        _columnsFilesTable.put("isServerSycn", TableInfo.Column("isServerSycn", "INTEGER", true, 0, null, 1))
        val _infoFilesTable: TableInfo = TableInfo("FilesTable", _columnsFilesTable, HashSet<TableInfo.ForeignKey>(0),
            HashSet<TableInfo.Index>(0))
        val _existingFilesTable: TableInfo = TableInfo.read(db, "FilesTable")
        if (!_infoFilesTable.equals(_existingFilesTable)) {
          return RoomOpenHelper.ValidationResult(false,
              "FilesTable(document.scanner.scan.pdf.image.text.database.FilesTable).\n"
                  + " Expected:\n" + _infoFilesTable + "\n" + " Found:\n" + _existingFilesTable)
        }
        val _columnsDeleteImagesTable: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(3)
        _columnsDeleteImagesTable.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsDeleteImagesTable.put("name", TableInfo.Column("name", "TEXT", false, 0, null, 1))
        _columnsDeleteImagesTable.put("orgFileName", TableInfo.Column("orgFileName", "TEXT", false, 0, null, 1))
        val _infoDeleteImagesTable: TableInfo = TableInfo("DeleteImagesTable", _columnsDeleteImagesTable, HashSet<TableInfo.ForeignKey>(0),
            HashSet<TableInfo.Index>(0))
        val _existingDeleteImagesTable: TableInfo = TableInfo.read(db, "DeleteImagesTable")
        if (!_infoDeleteImagesTable.equals(_existingDeleteImagesTable)) {
          return RoomOpenHelper.ValidationResult(false,
              "DeleteImagesTable(document.scanner.scan.pdf.image.text.database.DeleteImagesTable).\n"
                  + " Expected:\n" + _infoDeleteImagesTable + "\n" + " Found:\n" + _existingDeleteImagesTable)
        }
        // Reached only when all three tables match.
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "704b3963d01ac353f4a2513c233c1d26", "fc405b4e106e372bfca4ab91d9ed372a")
    // The file name comes from config.name, and the factory chosen on the builder creates the
    // actual helper.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build()
    return config.sqliteOpenHelperFactory.create(_sqliteConfig)
  }

  /**
   * The maps are empty because there are no views or shadow tables, and observers are notified of
   * changes to the three named tables.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker = InvalidationTracker(this,
      HashMap<String, String>(0), HashMap<String, Set<String>>(0), "GroupTable", "FilesTable", "DeleteImagesTable")

  public override fun clearAllTables() {
    // Room throws here when the method is called on the main thread.
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      // The three deletes run in one transaction, so either all the tables are emptied or, on
      // failure, none of them are.
      super.beginTransaction()
      _db.execSQL("DELETE FROM `GroupTable`")
      _db.execSQL("DELETE FROM `FilesTable`")
      _db.execSQL("DELETE FROM `DeleteImagesTable`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      // The checkpoint writes the WAL back into the main file. VACUUM runs only outside a
      // transaction, because SQLite refuses to vacuum inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  /**
   * Every DAO maps to an empty list because none of them needs a type converter.
   */
  protected override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    _typeConvertersMap.put(GroupDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(FilesDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(DeleteImagesDao::class.java, Collections.emptyList())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> =
      HashSet<Class<out AutoMigrationSpec>>()

  /**
   * No automatic migrations exist, so upgrades depend only on migrations added through the
   * builder.
   */
  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> = Arrays.asList()

  public override fun groupDao(): GroupDao = _groupDao.value

  public override fun filesDao(): FilesDao = _filesDao.value

  public override fun deleteImagesDao(): DeleteImagesDao = _deleteImagesDao.value
}
