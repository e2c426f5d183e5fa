/*
 * Implements the Room database for the single table AugmentedSkuDetails at schema version 1.
 * createOpenHelper builds a RoomOpenHelper whose delegate creates, drops and validates that table
 * and passes open, create and destructive-migration events on to the registered callbacks. That
 * delegate is then wrapped in a SupportSQLiteOpenHelper configuration built from the given
 * DatabaseConfiguration. The remaining overrides give the invalidation tracker this one table and
 * declare that there are no type converters, auto-migration specs or auto-migrations.
 */
package document.scanner.scan.pdf.image.text.billing.localdb

import android.content.Context
import androidx.work.c0_2
import dao.AugmentedSkuDetailsDao
import u2.DatabaseConfiguration
import u2.InvalidationTracker
import u2.RoomOpenHelper
import v2.Migration
import w2.TableInfo
import y2.SupportSQLiteOpenHelper
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap

class LocalBillingDb_Impl : LocalBillingDb() {

  public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // The 1 passed to Delegate is the schema version. The hash written into room_master_table must
    // be the same string passed as the identity hash below, so that Room can tell when the stored
    // schema does not match this code.
    val _openCallback: RoomOpenHelper = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
      public override fun createAllTables(db: z2.c_2) {
        // sku is the primary key, and it and canPurchase are NOT NULL; every other column may hold
        // null. Two rows with the same sku therefore conflict.
        db.g("CREATE TABLE IF NOT EXISTS `AugmentedSkuDetails` (`canPurchase` INTEGER NOT NULL, `sku` TEXT NOT NULL, `type` TEXT, `price` TEXT, `title` TEXT, `description` TEXT, `originalJson` TEXT, `introductoryPrice` TEXT, `freeTrialPeriod` TEXT, `priceCurrencyCode` TEXT, PRIMARY KEY(`sku`))")
        db.g("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // The fixed id with INSERT OR REPLACE keeps exactly one row in room_master_table, however
        // often this runs.
        db.g("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0905e2a9147d5e83d26c924d725511f9')")
      }

      public override fun dropAllTables(db: z2.c_2) {
        // The table is dropped before the callbacks are told about the destructive migration, so
        // they see the database without it.
        db.g("DROP TABLE IF EXISTS `AugmentedSkuDetails`")
        val _callbacks = this@LocalBillingDb_Impl.f
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            _callback.onDestructiveMigration(db)
          }
        }
      }

      public override fun onCreate(db: z2.c_2) {
        val _callbacks = this@LocalBillingDb_Impl.f
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            _callback.onCreate(db)
          }
        }
      }

      public override fun onOpen(db: z2.c_2) {
        this@LocalBillingDb_Impl.a = db
        this@LocalBillingDb_Impl.k(db)
        val _callbacks = this@LocalBillingDb_Impl.f
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            _callback.onOpen(db)
          }
        }
      }

      // No work is needed before a migration.
      public override fun onPreMigrate() {
      }

      public override fun onPostMigrate(db: z2.c_2) {
        c0_2.k(db)
      }

      public override fun onValidateSchema(db: z2.c_2): RoomOpenHelper.ValidationResult {
        // These expected columns mirror the CREATE TABLE statement. Only sku has 1 as the first
        // argument, matching PRIMARY KEY(`sku`), and only canPurchase and sku pass true, matching
        // their NOT NULL constraints.
        val _columnsAugmentedSkuDetails: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(10)
        _columnsAugmentedSkuDetails.put("canPurchase", TableInfo.Column(0,
            "canPurchase", "INTEGER", null, true, 1))
        _columnsAugmentedSkuDetails.put("sku", TableInfo.Column(1,
            "sku", "TEXT", null, true, 1))
        _columnsAugmentedSkuDetails.put("type", TableInfo.Column(0,
            "type", "TEXT", null, false, 1))
        _columnsAugmentedSkuDetails.put("price", TableInfo.Column(0,
            "price", "TEXT", null, false, 1))
        _columnsAugmentedSkuDetails.put("title", TableInfo.Column(0,
            "title", "TEXT", null, false, 1))
        _columnsAugmentedSkuDetails.put("description", TableInfo.Column(0,
            "description", "TEXT", null, false, 1))
        _columnsAugmentedSkuDetails.put("originalJson", TableInfo.Column(0,
            "originalJson", "TEXT", null, false, 1))
        _columnsAugmentedSkuDetails.put("introductoryPrice", TableInfo.Column(0,
            "introductoryPrice", "TEXT", null, false, 1))
        _columnsAugmentedSkuDetails.put("freeTrialPeriod", TableInfo.Column(0,
            "freeTrialPeriod", "TEXT", null, false, 1))
        _columnsAugmentedSkuDetails.put("priceCurrencyCode", TableInfo.Column(0,
            "priceCurrencyCode", "TEXT", null, false, 1))
        // The table is declared with no foreign keys and no indices, so an existing table that has
        // any will fail the comparison.
        val _foreignKeysAugmentedSkuDetails: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesAugmentedSkuDetails: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoAugmentedSkuDetails: TableInfo = TableInfo("AugmentedSkuDetails", _columnsAugmentedSkuDetails, _foreignKeysAugmentedSkuDetails, _indicesAugmentedSkuDetails)
        // The expected description is compared with the table as it actually is in db. On a
        // mismatch, the false result carries both descriptions so the difference can be read from
        // the message.
        val _existingAugmentedSkuDetails: TableInfo = TableInfo.a(db, "AugmentedSkuDetails")
        if (!_infoAugmentedSkuDetails.equals(_existingAugmentedSkuDetails)) {
          return RoomOpenHelper.ValidationResult(false, """
              |AugmentedSkuDetails(document.scanner.scan.pdf.image.text.billing.localdb.AugmentedSkuDetails).
              | Expected:
              |""".trimMargin() + _infoAugmentedSkuDetails + "\n Found:\n" + _existingAugmentedSkuDetails)
        }
        // A null message with true means the schema matched.
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "0905e2a9147d5e83d26c924d725511f9", "8966a53604d5168dab4cfc29e449536f")
    val _context: Context = config.a
    val _builder: SupportSQLiteOpenHelper.Configuration.Builder = SupportSQLiteOpenHelper.Configuration.Builder(_context)
    _builder.b = config.b
    // Attaching _openCallback makes the delegate methods above run when the underlying database is
    // created, opened or migrated.
    _builder.c = _openCallback
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = _builder.a()
    val _helper: SupportSQLiteOpenHelper = config.c.c(_sqliteConfig)
    return _helper
  }

  public override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    // Only AugmentedSkuDetails is tracked; the empty maps mean there are no shadow tables or views
    // to follow.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "AugmentedSkuDetails")
  }

  public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    // The DAO is listed with an empty list, because it needs no type converters.
    _typeConvertersMap.put(AugmentedSkuDetailsDao::class.java, Collections.emptyList())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<Any>> {
    val _autoMigrationSpecsSet: HashSet<Class<Any>> = HashSet<Class<Any>>()
    return _autoMigrationSpecsSet
  }

  public override fun getAutoMigrations(autoMigrationSpecs: LinkedHashMap<*, *>): List<Migration> {
    // No automatic migrations are provided, so any schema change beyond version 1 needs migrations
    // supplied elsewhere.
    val _autoMigrations: List<Migration> = Arrays.asList(*emptyArray<Migration>())
    return _autoMigrations
  }
}
