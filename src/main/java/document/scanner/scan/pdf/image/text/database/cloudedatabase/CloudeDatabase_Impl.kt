/*
 * Sets up and manages the SQLite database behind CloudeDatabase, which holds two tables,
 * ImagesTable and FolderTable. createOpenHelper builds a RoomOpenHelper delegate that creates,
 * drops and checks both tables and passes lifecycle events on to any registered callbacks; the
 * factory from the supplied configuration then builds the real helper around it. The invalidation
 * tracker watches both tables, and clearAllTables empties them in one transaction.
 * getImageFolderDao hands out a single CloudDaoImpl bound to this database, built the first time
 * it is asked for.
 */
package document.scanner.scan.pdf.image.text.database.cloudedatabase

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.work.c0_2

import cloud.zenvatro.dao.CloudDao
import cloud.zenvatro.dao.CloudDaoImpl

import java.util.Arrays
import java.util.Collections

@Suppress("CAST_NEVER_SUCCEEDS")
public class CloudeDatabase_Impl : CloudeDatabase() {
  /**
   * Built on first access and reused afterwards. Kotlin's default lazy mode synchronizes that
   * first creation, so concurrent callers still share one CloudDaoImpl.
   */
  private val _imageFolderDao: Lazy<CloudDaoImpl> = lazy {
    CloudDaoImpl(this)
  }


  protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // The delegate is given schema version 1. The two hash strings passed after it are checked
    // against the identity hash stored in the file to decide whether an existing database matches
    // this schema.
    val _openCallback: RoomOpenHelper = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        // Column names, types and NOT NULL flags here must match the column maps in
        // onValidateSchema and the entity classes, or opening an existing file fails validation.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ImagesTable` (`id_file` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `group_cloude_name` TEXT NOT NULL, `name` TEXT NOT NULL, `org_file_name` TEXT NOT NULL, `file_sysn` INTEGER NOT NULL, `isUpdated` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, `fileOrder` INTEGER NOT NULL, `point1X` INTEGER NOT NULL, `point1Y` INTEGER NOT NULL, `point2X` INTEGER NOT NULL, `point2Y` INTEGER NOT NULL, `point3X` INTEGER NOT NULL, `point3Y` INTEGER NOT NULL, `point4X` INTEGER NOT NULL, `point4Y` INTEGER NOT NULL, `angle` INTEGER NOT NULL)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `FolderTable` (`id_folder` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `parent_group_name` TEXT NOT NULL, `folder_name` TEXT NOT NULL, `isDeleted` INTEGER NOT NULL, `folderType` TEXT NOT NULL, `createDate` INTEGER NOT NULL)")
        // room_master_table keeps a single row with id 42 that records the schema's identity hash.
        // INSERT OR REPLACE keeps it at one row.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '208eff072d122a553640887f24226c17')")
      }

      // Only the two data tables are dropped and room_master_table stays. After the drop, each
      // callback is told that data was destroyed.
      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `ImagesTable`")
        db.execSQL("DROP TABLE IF EXISTS `FolderTable`")
        // mCallbacks is null when no callbacks were registered, so every callback loop here first
        // checks for null.
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_i: Int in 0 until _callbacks.size) {
            _callbacks.get(_i).onDestructiveMigration(db)
          }
        }
      }

      // Runs once the tables exist in a newly created file, so that each registered callback can
      // add its own setup.
      public override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_i: Int in 0 until _callbacks.size) {
            _callbacks.get(_i).onCreate(db)
          }
        }
      }

      public override fun onOpen(db: SupportSQLiteDatabase) {
        // The open database is stored, and the invalidation tracker is set up on it, before any
        // callback runs. Callbacks therefore see a fully wired database.
        mDatabase = db
        internalInitInvalidationTracker(db)
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_i: Int in 0 until _callbacks.size) {
            _callbacks.get(_i).onOpen(db)
          }
        }
      }

      // No work is needed before migrations run.
      public override fun onPreMigrate(db: SupportSQLiteDatabase) {
      }

      public override fun onPostMigrate(db: SupportSQLiteDatabase) {
        // Passes the database to c0_2.k once migrations have finished.
        c0_2.k(db)
      }

      // Reads each table's real structure with TableInfo.read and compares it with the expected
      // definition. The first mismatch returns a failed result whose message shows both versions,
      // and FolderTable is not checked if ImagesTable already failed.
      public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        val _columnsImagesTable: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(17)
        // The arguments are column name, type affinity, not-null flag and primary-key position,
        // followed by no default value. Only id_file has position 1; every other column has 0.
        _columnsImagesTable.put("id_file", TableInfo.Column("id_file", "INTEGER", true, 1, null, 1))
        _columnsImagesTable.put("group_cloude_name", TableInfo.Column("group_cloude_name", "TEXT", true, 0,
            null, 1))
        _columnsImagesTable.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
        _columnsImagesTable.put("org_file_name", TableInfo.Column("org_file_name", "TEXT", true, 0, null, 1))
        _columnsImagesTable.put("file_sysn", TableInfo.Column("file_sysn", "INTEGER", true, 0, null, 1))
        _columnsImagesTable.put("isUpdated", TableInfo.Column("isUpdated", "INTEGER", true, 0, null, 1))
        _columnsImagesTable.put("isDeleted", TableInfo.Column("isDeleted", "INTEGER", true, 0, null, 1))
        _columnsImagesTable.put("fileOrder", TableInfo.Column("fileOrder", "INTEGER", true, 0, null, 1))
        _columnsImagesTable.put("point1X", TableInfo.Column("point1X", "INTEGER", true, 0, null, 1))
        _columnsImagesTable.put("point1Y", TableInfo.Column("point1Y", "INTEGER", true, 0, null, 1))
        _columnsImagesTable.put("point2X", TableInfo.Column("point2X", "INTEGER", true, 0, null, 1))
        _columnsImagesTable.put("point2Y", TableInfo.Column("point2Y", "INTEGER", true, 0, null, 1))
        _columnsImagesTable.put("point3X", TableInfo.Column("point3X", "INTEGER", true, 0, null, 1))
        _columnsImagesTable.put("point3Y", TableInfo.Column("point3Y", "INTEGER", true, 0, null, 1))
        _columnsImagesTable.put("point4X", TableInfo.Column("point4X", "INTEGER", true, 0, null, 1))
        _columnsImagesTable.put("point4Y", TableInfo.Column("point4Y", "INTEGER", true, 0, null, 1))
        _columnsImagesTable.put("angle", TableInfo.Column("angle", "INTEGER", true, 0, null, 1))
        // No foreign keys or indices are expected on ImagesTable.
        val _foreignKeysImagesTable: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesImagesTable: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoImagesTable: TableInfo = TableInfo("ImagesTable", _columnsImagesTable,
            _foreignKeysImagesTable, _indicesImagesTable)
        val _existingImagesTable: TableInfo = TableInfo.read(db, "ImagesTable")
        if (!_infoImagesTable.equals(_existingImagesTable)) {
          return RoomOpenHelper.ValidationResult(false,
              "ImagesTable(document.scanner.scan.pdf.image.text.database.cloudedatabase.ImagesTable).\n"
                  + " Expected:\n" + _infoImagesTable + "\n" + " Found:\n" + _existingImagesTable)
        }
        // The same check, repeated for FolderTable's six columns.
        val _columnsFolderTable: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(6)
        _columnsFolderTable.put("id_folder", TableInfo.Column("id_folder", "INTEGER", true, 1, null, 1))
        _columnsFolderTable.put("parent_group_name", TableInfo.Column("parent_group_name", "TEXT", true, 0,
            null, 1))
        _columnsFolderTable.put("folder_name", TableInfo.Column("folder_name", "TEXT", true, 0, null, 1))
        _columnsFolderTable.put("isDeleted", TableInfo.Column("isDeleted", "INTEGER", true, 0, null, 1))
        _columnsFolderTable.put("folderType", TableInfo.Column("folderType", "TEXT", true, 0, null, 1))
        _columnsFolderTable.put("createDate", TableInfo.Column("createDate", "INTEGER", true, 0, null, 1))
        val _foreignKeysFolderTable: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesFolderTable: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoFolderTable: TableInfo = TableInfo("FolderTable", _columnsFolderTable,
            _foreignKeysFolderTable, _indicesFolderTable)
        val _existingFolderTable: TableInfo = TableInfo.read(db, "FolderTable")
        if (!_infoFolderTable.equals(_existingFolderTable)) {
          return RoomOpenHelper.ValidationResult(false,
              "FolderTable(document.scanner.scan.pdf.image.text.database.cloudedatabase.FolderTable).\n"
                  + " Expected:\n" + _infoFolderTable + "\n" + " Found:\n" + _existingFolderTable)
        }
        // Both tables matched, so the file is accepted with no message.
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "208eff072d122a553640887f24226c17", "dd4f2de38e88b2b62ca1af2896d974d0")
    // The file name comes from the configuration. The callback above is attached so that table
    // creation and schema checks run when the helper opens the database.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build()
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  /**
   * Both tables are tracked under their own names. The empty maps mean there are no shadow tables
   * and no views to follow.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker = InvalidationTracker(this,
      HashMap<String, String>(0), HashMap<String, Set<String>>(0), "ImagesTable", "FolderTable")

  public override fun clearAllTables() {
    // Throws on the main thread unless main-thread queries were allowed, because the deletes and
    // VACUUM below block on disk work.
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      // Both deletes share one transaction, so either both tables are emptied or neither is.
      super.beginTransaction()
      _db.execSQL("DELETE FROM `ImagesTable`")
      _db.execSQL("DELETE FROM `FolderTable`")
      super.setTransactionSuccessful()
    } finally {
      // The transaction is ended whether or not the deletes succeeded. A full WAL checkpoint then
      // moves the changes into the main database file.
      super.endTransaction()
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // VACUUM cannot run inside a transaction. It is therefore skipped when an outer transaction
      // is still open, for example when clearAllTables is called from within one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  protected override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    // CloudDao requires no type converters.
    _typeConvertersMap.put(CloudDao::class.java, Collections.emptyList())
    return _typeConvertersMap
  }

  /**
   * No auto-migration specs are declared, and getAutoMigrations returns an empty list to match.
   */
  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: List<Migration> = Arrays.asList()
    return _autoMigrations
  }

  /**
   * Returns the same lazily built instance on every call.
   */
  public override fun getImageFolderDao(): CloudDao = _imageFolderDao.value

  public companion object {
    public const val VERSION: Int = 0
  }
}
