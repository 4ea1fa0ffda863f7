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
import dao.CreatedResultDao_Impl;
import dao.ResultDao;
import dao.ResultDao_Impl;
import z0.d0_2;
import z0.k_2;
import z0.r_2;

/**
 * Creates the result and created_result tables, checks their shape on open, and hands out one
 * instance of each DAO.
 */
public final class AppDatabase_Impl extends AppDatabase {
  public volatile CreatedResultDao _createdResultDao;

  public volatile ResultDao _resultDao;

  @Override
  public c1.b_2 d(k_2 config) {
    final d0_2 _openCallback = new d0_2(config, new d0_2.a_2(6) {
      @Override
      public void a(c1.a_2 _db) {
        // Rows are keyed by rawValues, so two scans with the same rawValues text collide on the
        // primary key.
        _db.n("CREATE TABLE IF NOT EXISTS `result` (`rawValues` TEXT NOT NULL, `rawBytes` BLOB, `format` INTEGER NOT NULL, `displayValue` TEXT, `scannedImagePath` TEXT, `dateInMillis` INTEGER NOT NULL, PRIMARY KEY(`rawValues`))");
        // With AUTOINCREMENT, SQLite never reuses the id of a deleted row. Every column except id
        // and wifi_is_hidden accepts NULL.
        _db.n("CREATE TABLE IF NOT EXISTS `created_result` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `one_string` TEXT, `created_type` TEXT, `saving_date` TEXT, `wifi_ssid` TEXT, `wifi_password` TEXT, `wifi_scurity_type` TEXT, `wifi_is_hidden` INTEGER NOT NULL, `name` TEXT, `email` TEXT, `phone` TEXT, `address` TEXT, `note` TEXT, `org` TEXT, `brth_day` TEXT, `webSite` TEXT, `subject` TEXT, `content` TEXT, `latitude` TEXT, `longitude` TEXT, `songName` TEXT, `event_title` TEXT, `strt_date` TEXT, `end_date` TEXT, `description` TEXT)");
        _db.n("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The same literal is passed again just after the callback; keep the two identical when
        // the schema changes.
        _db.n("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '066d959f8814a01452d16df63107eb2b')");
      }

      @Override
      public void b(c1.a_2 _db) {
        // Both tables are dropped, so every scanned and created row is lost when this runs.
        _db.n("DROP TABLE IF EXISTS `result`");
        _db.n("DROP TABLE IF EXISTS `created_result`");
        if (AppDatabase_Impl.this.g != null) {
          int _size = AppDatabase_Impl.this.g.size();
          for (int _i = 0; _i < _size; _i++) {
            Objects.requireNonNull(AppDatabase_Impl.this.g.get(_i));
          }
        }
      }

      @Override
      public void c(c1.a_2 _db) {
        if (AppDatabase_Impl.this.g != null) {
          int _size = AppDatabase_Impl.this.g.size();
          for (int _i = 0; _i < _size; _i++) {
            Objects.requireNonNull(AppDatabase_Impl.this.g.get(_i));
          }
        }
      }

      @Override
      public void d(c1.a_2 _db) {
        // Stored first, so the field already holds the open database when k() and the entries of g
        // are called.
        AppDatabase_Impl.this.a = _db;
        AppDatabase_Impl.this.k(_db);
        if (AppDatabase_Impl.this.g != null) {
          int _size = AppDatabase_Impl.this.g.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDatabase_Impl.this.g.get(_i).a(_db);
          }
        }
      }

      @Override
      public void e(c1.a_2 _db) {
      }

      @Override
      public void f(c1.a_2 _db) {
        b1.c.a(_db);
      }

      @Override
      public d0_2.b_2 g(c1.a_2 _db) {
        // Expected shape of result. Each entry has to agree with the matching column in the CREATE
        // statement in a(), or the comparison below fails and opening reports the mismatch.
        final HashMap<String, b1.d_2.a_2> _columnsResult = new HashMap<String, b1.d_2.a_2>(6);
        _columnsResult.put("rawValues", new b1.d_2.a_2("rawValues", "TEXT", true, 1, null, 1));
        _columnsResult.put("rawBytes", new b1.d_2.a_2("rawBytes", "BLOB", false, 0, null, 1));
        _columnsResult.put("format", new b1.d_2.a_2("format", "INTEGER", true, 0, null, 1));
        _columnsResult.put("displayValue", new b1.d_2.a_2("displayValue", "TEXT", false, 0, null, 1));
        _columnsResult.put("scannedImagePath", new b1.d_2.a_2("scannedImagePath", "TEXT", false, 0, null, 1));
        _columnsResult.put("dateInMillis", new b1.d_2.a_2("dateInMillis", "INTEGER", true, 0, null, 1));
        final HashSet<b1.d_2.b_2> _foreignKeysResult = new HashSet<b1.d_2.b_2>(0);
        final HashSet<b1.d_2.d_3> _indicesResult = new HashSet<b1.d_2.d_3>(0);
        final b1.d_2 _infoResult = new b1.d_2("result", _columnsResult, _foreignKeysResult, _indicesResult);
        final b1.d_2 _existingResult = b1.d_2.a(_db, "result");
        // Returns at the first mismatch with both descriptions in the message, so created_result
        // is only checked when result matches.
        if (!_infoResult.equals(_existingResult)) {
          return new d0_2.b_2(false, "result(com.zenlatia.qrcodereader.barcodescanner.barcodereader.forandroid.data.persistant.ResultModel).\n"
                  + " Expected:\n" + _infoResult + "\n"
                  + " Found:\n" + _existingResult);
        }
        // 25 entries, one for id plus one for each of the 24 other columns. Edit this together
        // with the CREATE statement in a().
        final HashMap<String, b1.d_2.a_2> _columnsCreatedResult = new HashMap<String, b1.d_2.a_2>(25);
        _columnsCreatedResult.put("id", new b1.d_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsCreatedResult.put("one_string", new b1.d_2.a_2("one_string", "TEXT", false, 0, null, 1));
        _columnsCreatedResult.put("created_type", new b1.d_2.a_2("created_type", "TEXT", false, 0, null, 1));
        _columnsCreatedResult.put("saving_date", new b1.d_2.a_2("saving_date", "TEXT", false, 0, null, 1));
        _columnsCreatedResult.put("wifi_ssid", new b1.d_2.a_2("wifi_ssid", "TEXT", false, 0, null, 1));
        _columnsCreatedResult.put("wifi_password", new b1.d_2.a_2("wifi_password", "TEXT", false, 0, null, 1));
        _columnsCreatedResult.put("wifi_scurity_type", new b1.d_2.a_2("wifi_scurity_type", "TEXT", false, 0, null, 1));
        _columnsCreatedResult.put("wifi_is_hidden", new b1.d_2.a_2("wifi_is_hidden", "INTEGER", true, 0, null, 1));
        _columnsCreatedResult.put("name", new b1.d_2.a_2("name", "TEXT", false, 0, null, 1));
        _columnsCreatedResult.put("email", new b1.d_2.a_2("email", "TEXT", false, 0, null, 1));
        _columnsCreatedResult.put("phone", new b1.d_2.a_2("phone", "TEXT", false, 0, null, 1));
        _columnsCreatedResult.put("address", new b1.d_2.a_2("address", "TEXT", false, 0, null, 1));
        _columnsCreatedResult.put("note", new b1.d_2.a_2("note", "TEXT", false, 0, null, 1));
        _columnsCreatedResult.put("org", new b1.d_2.a_2("org", "TEXT", false, 0, null, 1));
        _columnsCreatedResult.put("brth_day", new b1.d_2.a_2("brth_day", "TEXT", false, 0, null, 1));
        _columnsCreatedResult.put("webSite", new b1.d_2.a_2("webSite", "TEXT", false, 0, null, 1));
        _columnsCreatedResult.put("subject", new b1.d_2.a_2("subject", "TEXT", false, 0, null, 1));
        _columnsCreatedResult.put("content", new b1.d_2.a_2("content", "TEXT", false, 0, null, 1));
        _columnsCreatedResult.put("latitude", new b1.d_2.a_2("latitude", "TEXT", false, 0, null, 1));
        _columnsCreatedResult.put("longitude", new b1.d_2.a_2("longitude", "TEXT", false, 0, null, 1));
        _columnsCreatedResult.put("songName", new b1.d_2.a_2("songName", "TEXT", false, 0, null, 1));
        _columnsCreatedResult.put("event_title", new b1.d_2.a_2("event_title", "TEXT", false, 0, null, 1));
        _columnsCreatedResult.put("strt_date", new b1.d_2.a_2("strt_date", "TEXT", false, 0, null, 1));
        _columnsCreatedResult.put("end_date", new b1.d_2.a_2("end_date", "TEXT", false, 0, null, 1));
        _columnsCreatedResult.put("description", new b1.d_2.a_2("description", "TEXT", false, 0, null, 1));
        final HashSet<b1.d_2.b_2> _foreignKeysCreatedResult = new HashSet<b1.d_2.b_2>(0);
        final HashSet<b1.d_2.d_3> _indicesCreatedResult = new HashSet<b1.d_2.d_3>(0);
        final b1.d_2 _infoCreatedResult = new b1.d_2("created_result", _columnsCreatedResult, _foreignKeysCreatedResult, _indicesCreatedResult);
        final b1.d_2 _existingCreatedResult = b1.d_2.a(_db, "created_result");
        if (!_infoCreatedResult.equals(_existingCreatedResult)) {
          return new d0_2.b_2(false, "created_result(scan.qrscanner.barcodereader.qrcodereader.c_models.AfterCreateValuesModel).\n"
                  + " Expected:\n" + _infoCreatedResult + "\n"
                  + " Found:\n" + _existingCreatedResult);
        }
        return new d0_2.b_2(true, null);
      }
    }, "066d959f8814a01452d16df63107eb2b", "975e923cf9ef1a734d326b5870fe55cb");
    // A null context fails here with IllegalArgumentException before any helper is built.
    final Context _context = config.b;
    final String _name = config.c;
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final c1.b_2.b_3 _sqliteConfig = new c1.b_2.b_3(_context, _name, _openCallback, false);
    final c1.b_2 _helper = config.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public r_2 c() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Lists both table names; a table added in a() must be added here as well.
    return new r_2(this, _shadowTablesMap, _viewTables, "result","created_result");
  }

  @Override
  public List<a1.b_2> e(
      Map<Class<? extends a1.a_2>, a1.a_2> autoMigrationSpecsMap) {
    // No automatic migrations are supplied. The empty array gives an empty, fixed-size list.
    return Arrays.asList(new a1.b_2[0]);
  }

  @Override
  public Set<Class<? extends a1.a_2>> f(
      ) {
    final Set<Class<? extends a1.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends a1.a_2>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public Map<Class<?>, List<Class<?>>> g(
      ) {
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Both DAOs map to empty, immutable lists.
    _typeConvertersMap.put(CreatedResultDao.class, Collections.emptyList());
    _typeConvertersMap.put(ResultDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public ResultDao getResultDao() {
    // Double-checked lazy creation. Because the field is volatile, the read without the lock sees
    // a fully built DAO. The second null check under the lock stops two threads from each creating
    // one.
    if (_resultDao != null) {
      return _resultDao;
    } else {
      synchronized(this) {
        if(_resultDao == null) {
          _resultDao = new ResultDao_Impl(this);
        }
        return _resultDao;
      }
    }
  }

  @Override
  public CreatedResultDao getCreatedResultDao() {
    // Same double-checked pattern as getResultDao().
    if (_createdResultDao != null) {
      return _createdResultDao;
    } else {
      synchronized(this) {
        if(_createdResultDao == null) {
          _createdResultDao = new CreatedResultDao_Impl(this);
        }
        return _createdResultDao;
      }
    }
  }
}
