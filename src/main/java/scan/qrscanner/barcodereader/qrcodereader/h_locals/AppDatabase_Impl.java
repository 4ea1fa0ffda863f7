/*
 * Implements AppDatabase on Room for schema version 6, with two tables: result and created_result.
 * createOpenHelper wraps a RoomOpenHelper whose delegate creates the tables for a new database and
 * compares the stored table shapes with the expected columns. On open, the delegate records the
 * database and starts invalidation tracking before notifying registered callbacks. The two DAO
 * getters build their implementation lazily, once per database instance, using double-checked
 * locking on volatile fields. clearAllTables empties both tables in one transaction, then
 * checkpoints the write-ahead log and vacuums.
 */
package scan.qrscanner.barcodereader.qrcodereader.h_locals;

import android.content.Context;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import dao.CreatedResultDao;
import dao.CreatedResultDaoImpl;
import dao.ResultDao;
import dao.ResultDaoImpl;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * The field is volatile so that a DAO assigned inside the synchronized block is visible to
   * threads that read it on the unsynchronized fast path.
   */
  public volatile CreatedResultDao _createdResultDao;

  public volatile ResultDao _resultDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The 6 is the schema version. The two strings passed after the delegate are the identity hash
    // and its legacy form; the first must equal the value createAllTables writes into
    // room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(6) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // rawValues is the primary key, so no two rows can share a raw value. format and
        // dateInMillis are NOT NULL, while rawBytes, displayValue and scannedImagePath may be
        // null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `result` (`rawValues` TEXT NOT NULL, `rawBytes` BLOB, `format` INTEGER NOT NULL, `displayValue` TEXT, `scannedImagePath` TEXT, `dateInMillis` INTEGER NOT NULL, PRIMARY KEY(`rawValues`))");
        // id is an autoincrement key. The 24 other columns mirror the fields of
        // AfterCreateValuesModel, except isSelected and deleteType.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `created_result` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `one_string` TEXT, `created_type` TEXT, `saving_date` TEXT, `wifi_ssid` TEXT, `wifi_password` TEXT, `wifi_scurity_type` TEXT, `wifi_is_hidden` INTEGER NOT NULL, `name` TEXT, `email` TEXT, `phone` TEXT, `address` TEXT, `note` TEXT, `org` TEXT, `brth_day` TEXT, `webSite` TEXT, `subject` TEXT, `content` TEXT, `latitude` TEXT, `longitude` TEXT, `songName` TEXT, `event_title` TEXT, `strt_date` TEXT, `end_date` TEXT, `description` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps a single row, and Room compares its
        // identity_hash with the expected hash when opening.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '066d959f8814a01452d16df63107eb2b')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // IF EXISTS lets this run even when one of the tables is already gone.
        _db.execSQL("DROP TABLE IF EXISTS `result`");
        _db.execSQL("DROP TABLE IF EXISTS `created_result`");
        if (AppDatabase_Impl.this.mCallbacks != null) {
          int _size = AppDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            // This throws NullPointerException if a null callback was registered. Nothing else is
            // called on the entries here or in onCreate.
            Objects.requireNonNull(AppDatabase_Impl.this.mCallbacks.get(_i));
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (AppDatabase_Impl.this.mCallbacks != null) {
          int _size = AppDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            Objects.requireNonNull(AppDatabase_Impl.this.mCallbacks.get(_i));
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stored first, so the field already holds the open database when internalInitInvalidationTracker() and the entries of mCallbacks
        // are called.
        AppDatabase_Impl.this.mDatabase = _db;
        AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (AppDatabase_Impl.this.mCallbacks != null) {
          int _size = AppDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            // Callbacks run in list order, only after the invalidation tracker is initialised.
            AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes Room's full-text-search sync triggers before migrations run. createAllTables
        // creates no FTS table.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected shape of result. Each entry has to agree with the matching column in the CREATE
        // statement in createAllTables(), or the comparison below fails and opening reports the mismatch.
        final HashMap<String, TableInfo.Column> _columnsResult = new HashMap<String, TableInfo.Column>(6);
        // The arguments are: column name, type, not-null flag, position in the primary key (0 when
        // not part of it), default value (none), and where the info came from. rawValues is the
        // only key column, at position 1.
        _columnsResult.put("rawValues", new TableInfo.Column("rawValues", "TEXT", true, 1, null, 1));
        _columnsResult.put("rawBytes", new TableInfo.Column("rawBytes", "BLOB", false, 0, null, 1));
        _columnsResult.put("format", new TableInfo.Column("format", "INTEGER", true, 0, null, 1));
        _columnsResult.put("displayValue", new TableInfo.Column("displayValue", "TEXT", false, 0, null, 1));
        _columnsResult.put("scannedImagePath", new TableInfo.Column("scannedImagePath", "TEXT", false, 0, null, 1));
        _columnsResult.put("dateInMillis", new TableInfo.Column("dateInMillis", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysResult = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesResult = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoResult = new TableInfo("result", _columnsResult, _foreignKeysResult, _indicesResult);
        // TableInfo.read reads the table as it exists on disk. A missing or altered table
        // therefore fails the equals check below.
        final TableInfo _existingResult = TableInfo.read(_db, "result");
        if (!_infoResult.equals(_existingResult)) {
          // A false result makes opening fail with this text, which prints the expected and found
          // shapes side by side.
          return new RoomOpenHelper.ValidationResult(false, "result(com.zenlatia.qrcodereader.barcodescanner.barcodereader.forandroid.data.persistant.ResultModel).\n"
                  + " Expected:\n" + _infoResult + "\n"
                  + " Found:\n" + _existingResult);
        }
        // 25 entries, one for id plus one for each of the 24 other columns. Edit this together
        // with the CREATE statement in createAllTables().
        final HashMap<String, TableInfo.Column> _columnsCreatedResult = new HashMap<String, TableInfo.Column>(25);
        // id is key position 1 and NOT NULL; every other column here has key position 0.
        _columnsCreatedResult.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsCreatedResult.put("one_string", new TableInfo.Column("one_string", "TEXT", false, 0, null, 1));
        _columnsCreatedResult.put("created_type", new TableInfo.Column("created_type", "TEXT", false, 0, null, 1));
        _columnsCreatedResult.put("saving_date", new TableInfo.Column("saving_date", "TEXT", false, 0, null, 1));
        _columnsCreatedResult.put("wifi_ssid", new TableInfo.Column("wifi_ssid", "TEXT", false, 0, null, 1));
        _columnsCreatedResult.put("wifi_password", new TableInfo.Column("wifi_password", "TEXT", false, 0, null, 1));
        _columnsCreatedResult.put("wifi_scurity_type", new TableInfo.Column("wifi_scurity_type", "TEXT", false, 0, null, 1));
        // This is the only NOT NULL column besides id, matching the primitive boolean in the
        // model.
        _columnsCreatedResult.put("wifi_is_hidden", new TableInfo.Column("wifi_is_hidden", "INTEGER", true, 0, null, 1));
        _columnsCreatedResult.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsCreatedResult.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, 1));
        _columnsCreatedResult.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, 1));
        _columnsCreatedResult.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, 1));
        _columnsCreatedResult.put("note", new TableInfo.Column("note", "TEXT", false, 0, null, 1));
        _columnsCreatedResult.put("org", new TableInfo.Column("org", "TEXT", false, 0, null, 1));
        _columnsCreatedResult.put("brth_day", new TableInfo.Column("brth_day", "TEXT", false, 0, null, 1));
        _columnsCreatedResult.put("webSite", new TableInfo.Column("webSite", "TEXT", false, 0, null, 1));
        _columnsCreatedResult.put("subject", new TableInfo.Column("subject", "TEXT", false, 0, null, 1));
        _columnsCreatedResult.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, 1));
        _columnsCreatedResult.put("latitude", new TableInfo.Column("latitude", "TEXT", false, 0, null, 1));
        _columnsCreatedResult.put("longitude", new TableInfo.Column("longitude", "TEXT", false, 0, null, 1));
        _columnsCreatedResult.put("songName", new TableInfo.Column("songName", "TEXT", false, 0, null, 1));
        _columnsCreatedResult.put("event_title", new TableInfo.Column("event_title", "TEXT", false, 0, null, 1));
        _columnsCreatedResult.put("strt_date", new TableInfo.Column("strt_date", "TEXT", false, 0, null, 1));
        _columnsCreatedResult.put("end_date", new TableInfo.Column("end_date", "TEXT", false, 0, null, 1));
        _columnsCreatedResult.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCreatedResult = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCreatedResult = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCreatedResult = new TableInfo("created_result", _columnsCreatedResult, _foreignKeysCreatedResult, _indicesCreatedResult);
        final TableInfo _existingCreatedResult = TableInfo.read(_db, "created_result");
        // This check is reached only after result has matched, so a mismatch in result is the one
        // reported if both tables differ.
        if (!_infoCreatedResult.equals(_existingCreatedResult)) {
          return new RoomOpenHelper.ValidationResult(false, "created_result(scan.qrscanner.barcodereader.qrcodereader.c_models.AfterCreateValuesModel).\n"
                  + " Expected:\n" + _infoCreatedResult + "\n"
                  + " Found:\n" + _existingCreatedResult);
        }
        // Both tables matched, so no error message is needed.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "066d959f8814a01452d16df63107eb2b", "975e923cf9ef1a734d326b5870fe55cb");
    final Context _context = config.context;
    final String _name = config.name;
    // The context is checked before building the helper configuration, which needs it.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // The file name comes from the configuration. With the framework SQLite helper, a null name
    // opens an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build();
    // Which SQLite implementation opens the file depends on the factory held in the configuration.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no shadow (FTS) tables and no views to track.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Lists both table names; a table added in createAllTables() must be added here as well.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "result","created_result");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, unless the configuration allows main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // If the second DELETE fails, setTransactionSuccessful is never reached, and endTransaction
      // rolls back the first DELETE.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `result`");
      _db.execSQL("DELETE FROM `created_result`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint writes the log back into the main file; the returned cursor is closed at
      // once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If the caller already holds an outer transaction,
      // the vacuum is skipped and the deletes still stand.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters(
      ) {
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Empty lists: neither DAO needs a type converter.
    _typeConvertersMap.put(CreatedResultDao.class, Collections.emptyList());
    _typeConvertersMap.put(ResultDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public ResultDao getResultDao() {
    // A non-null field returns at once without locking. The re-check inside the lock stops two
    // racing threads from each building a ResultDaoImpl.
    if (_resultDao != null) {
      return _resultDao;
    } else {
      synchronized(this) {
        if(_resultDao == null) {
          _resultDao = new ResultDaoImpl(this);
        }
        return _resultDao;
      }
    }
  }

  @Override
  public CreatedResultDao getCreatedResultDao() {
    // The same double-checked pattern as getResultDao, giving a single CreatedResultDaoImpl per
    // database instance.
    if (_createdResultDao != null) {
      return _createdResultDao;
    } else {
      synchronized(this) {
        if(_createdResultDao == null) {
          _createdResultDao = new CreatedResultDaoImpl(this);
        }
        return _createdResultDao;
      }
    }
  }
}
