/*
 * Implements CreatedResultDao with Room by mapping AfterCreateValuesModel onto the created_result
 * table. The constructor builds two statement adapters tied to the same database. One binds every
 * model field into an INSERT OR REPLACE; the other binds only the id into a DELETE. insert and
 * deleteAll each run their adapter inside one transaction on a non-main thread. getAll returns
 * LiveData whose callable reruns a SELECT and rebuilds the models whenever the invalidation
 * tracker reports a change to created_result. The column list in the insert SQL, the bind
 * positions and the read-back constructor order must all stay in step.
 */
package dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import scan.qrscanner.barcodereader.qrcodereader.c_models.AfterCreateValuesModel;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CreatedResultDaoImpl implements CreatedResultDao {
    // Database shared by both adapters and the getAll query, so all writes and reads go through
    // its transactions and invalidation tracker.
    public final RoomDatabase __db;

    // Holds the INSERT statement from createQuery and fills it for each model through bind; used
    // only by insert.
    public final EntityInsertionAdapter<AfterCreateValuesModel> __insertionAdapterOfAfterCreateValuesModel;

    // Holds the id-keyed DELETE statement and fills it per model; used only by deleteAll.
    public final EntityDeletionOrUpdateAdapter<AfterCreateValuesModel> __deletionAdapterOfAfterCreateValuesModel;

    // Both adapters are bound to the database passed here, so this must be the database that owns
    // the created_result table.
    public CreatedResultDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfAfterCreateValuesModel = new EntityInsertionAdapter<AfterCreateValuesModel>(__db) {
            @Override
            public String createQuery() {
                // Lists 25 columns in the order bind fills them. nullif(?, 0) sends NULL instead
                // of an id of 0, so an unsaved model does not store a literal 0 id. Any other id
                // passes through, and OR REPLACE then overwrites a row that conflicts on a key.
                // For example, id 0 goes in as NULL, while id 7 replaces an existing row 7.
                return "INSERT OR REPLACE INTO `created_result` (`id`,`one_string`,`created_type`,`saving_date`,`wifi_ssid`,`wifi_password`,`wifi_scurity_type`,`wifi_is_hidden`,`name`,`email`,`phone`,`address`,`note`,`org`,`brth_day`,`webSite`,`subject`,`content`,`latitude`,`longitude`,`songName`,`event_title`,`strt_date`,`end_date`,`description`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AfterCreateValuesModel value) {
                // Position 1 is the id, bound as a long; the SQL turns 0 into NULL as described
                // above.
                stmt.bindLong(1, value.getId());
                // bindString does not take null, so each nullable text field goes through bindNull
                // instead, and getAll reads it back as null.
                if (value.getOne_string() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getOne_string());
                }
                if (value.getCreated_type() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getCreated_type());
                }
                if (value.getSaving_date() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getSaving_date());
                }
                if (value.getWifi_ssid() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getWifi_ssid());
                }
                if (value.getWifi_password() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getWifi_password());
                }
                if (value.getWifi_scurity_type() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getWifi_scurity_type());
                }
                // SQLite has no boolean type, so the flag is stored as 1 or 0; getAll reads back
                // any nonzero value as true.
                final int _tmp;
                _tmp = value.getWifi_is_hidden() ? 1 : 0;
                stmt.bindLong(8, _tmp);
                if (value.getName() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getName());
                }
                if (value.getEmail() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getEmail());
                }
                if (value.getPhone() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getPhone());
                }
                if (value.getAddress() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getAddress());
                }
                if (value.getNote() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getNote());
                }
                if (value.getOrg() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getOrg());
                }
                if (value.getBrth_day() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getBrth_day());
                }
                if (value.getWebSite() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getWebSite());
                }
                if (value.getSubject() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getSubject());
                }
                if (value.getContent() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getContent());
                }
                // Latitude and longitude are bound as text, not numbers, so the stored value is
                // exactly the string the model holds.
                if (value.getLatitude() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getLatitude());
                }
                if (value.getLongitude() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getLongitude());
                }
                if (value.getSongName() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getSongName());
                }
                if (value.getEvent_title() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.getEvent_title());
                }
                if (value.getStrt_date() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.getStrt_date());
                }
                if (value.getEnd_date() == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, value.getEnd_date());
                }
                // Position 25 is the last placeholder in the SQL; adding a column means extending
                // both the column list and these positions together.
                if (value.getDescription() == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, value.getDescription());
                }
            }
        };
        // Matches rows by id alone; every other field of the passed model is ignored.
        this.__deletionAdapterOfAfterCreateValuesModel = new EntityDeletionOrUpdateAdapter<AfterCreateValuesModel>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `created_result` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AfterCreateValuesModel value) {
                // Only the id is bound, so the delete removes whatever row currently holds that
                // id, even if its other fields differ from the model.
                stmt.bindLong(1, value.getId());
            }
        };
    }

    // Writes one model in its own transaction; with OR REPLACE, a model whose id already exists
    // overwrites that row.
    @Override
    public void insert(final AfterCreateValuesModel afterCreateValuesModel) {
        // Room throws here if a suspending transaction is open or if this runs on the main thread
        // without main-thread queries enabled, so callers must use a background thread.
        __db.assertNotSuspendingTransaction();
        __db.assertNotMainThread();
        __db.beginTransaction();
        // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // write back. The finally block ensures the transaction is always closed.
        try {
            __insertionAdapterOfAfterCreateValuesModel.insert(afterCreateValuesModel);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // handleMultiple runs the id-keyed delete once per list element inside this single
    // transaction, so either every delete commits or, on an exception, none do. An empty list
    // commits with nothing deleted. A model whose id matches no row, or a duplicate already
    // deleted earlier in the list, simply deletes nothing.
    @Override
    public void deleteAll(final List<AfterCreateValuesModel> afterCreateValuesModels) {
        __db.assertNotSuspendingTransaction();
        __db.assertNotMainThread();
        // The same begin, mark-successful and end pattern as insert, so a failure part way through
        // the list rolls back the earlier deletes.
        __db.beginTransaction();
        try {
            __deletionAdapterOfAfterCreateValuesModel.handleMultiple(afterCreateValuesModels);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Nothing is queried at call time. The callable runs when the LiveData becomes active and
    // again after each invalidation of created_result, delivering a fresh list each time.
    @Override
    public LiveData<List<AfterCreateValuesModel>> getAll() {
        final String _sql = "SELECT * FROM created_result";
        // The query has no parameters, hence 0 arguments. The pooled statement is kept for the
        // life of the LiveData and returned in finalize below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The table array tells the tracker which table's changes trigger a reload. false means
        // the callable is not wrapped in a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"created_result"}, false, new Callable<List<AfterCreateValuesModel>>() {
            @Override
            public List<AfterCreateValuesModel> call() throws Exception {
                // Runs the SELECT without copying the cursor and with no cancellation signal; the
                // cursor is closed in the finally block.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are looked up by name once per load, before iterating rows.
                    // getColumnIndexOrThrow throws if any column is absent, so a mismatched schema
                    // fails the whole load rather than returning partial models.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfOneString = CursorUtil.getColumnIndexOrThrow(_cursor, "one_string");
                    final int _cursorIndexOfCreatedType = CursorUtil.getColumnIndexOrThrow(_cursor, "created_type");
                    final int _cursorIndexOfSavingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "saving_date");
                    final int _cursorIndexOfWifiSsid = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi_ssid");
                    final int _cursorIndexOfWifiPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi_password");
                    final int _cursorIndexOfWifiScurityType = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi_scurity_type");
                    final int _cursorIndexOfWifiIsHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi_is_hidden");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
                    final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
                    final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
                    final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
                    final int _cursorIndexOfOrg = CursorUtil.getColumnIndexOrThrow(_cursor, "org");
                    final int _cursorIndexOfBrthDay = CursorUtil.getColumnIndexOrThrow(_cursor, "brth_day");
                    final int _cursorIndexOfWebSite = CursorUtil.getColumnIndexOrThrow(_cursor, "webSite");
                    final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
                    final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
                    final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
                    final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
                    final int _cursorIndexOfSongName = CursorUtil.getColumnIndexOrThrow(_cursor, "songName");
                    final int _cursorIndexOfEventTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "event_title");
                    final int _cursorIndexOfStrtDate = CursorUtil.getColumnIndexOrThrow(_cursor, "strt_date");
                    final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    // Presized to the row count; an empty table yields an empty list, not null.
                    final List<AfterCreateValuesModel> _result = new ArrayList<AfterCreateValuesModel>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        // Each text column is checked with isNull before getString, so SQL NULL
                        // becomes Java null for every nullable field below.
                        final String _tmpOne_string;
                        if (_cursor.isNull(_cursorIndexOfOneString)) {
                            _tmpOne_string = null;
                        } else {
                            _tmpOne_string = _cursor.getString(_cursorIndexOfOneString);
                        }
                        final String _tmpCreated_type;
                        if (_cursor.isNull(_cursorIndexOfCreatedType)) {
                            _tmpCreated_type = null;
                        } else {
                            _tmpCreated_type = _cursor.getString(_cursorIndexOfCreatedType);
                        }
                        final String _tmpSaving_date;
                        if (_cursor.isNull(_cursorIndexOfSavingDate)) {
                            _tmpSaving_date = null;
                        } else {
                            _tmpSaving_date = _cursor.getString(_cursorIndexOfSavingDate);
                        }
                        final String _tmpWifi_ssid;
                        if (_cursor.isNull(_cursorIndexOfWifiSsid)) {
                            _tmpWifi_ssid = null;
                        } else {
                            _tmpWifi_ssid = _cursor.getString(_cursorIndexOfWifiSsid);
                        }
                        final String _tmpWifi_password;
                        if (_cursor.isNull(_cursorIndexOfWifiPassword)) {
                            _tmpWifi_password = null;
                        } else {
                            _tmpWifi_password = _cursor.getString(_cursorIndexOfWifiPassword);
                        }
                        final String _tmpWifi_scurity_type;
                        if (_cursor.isNull(_cursorIndexOfWifiScurityType)) {
                            _tmpWifi_scurity_type = null;
                        } else {
                            _tmpWifi_scurity_type = _cursor.getString(_cursorIndexOfWifiScurityType);
                        }
                        // The 1/0 stored by bind becomes a boolean again: 1 gives true, 0 gives
                        // false.
                        final boolean _tmpWifi_is_hidden;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfWifiIsHidden);
                        _tmpWifi_is_hidden = _tmp != 0;
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpEmail;
                        if (_cursor.isNull(_cursorIndexOfEmail)) {
                            _tmpEmail = null;
                        } else {
                            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                        }
                        final String _tmpPhone;
                        if (_cursor.isNull(_cursorIndexOfPhone)) {
                            _tmpPhone = null;
                        } else {
                            _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
                        }
                        final String _tmpAddress;
                        if (_cursor.isNull(_cursorIndexOfAddress)) {
                            _tmpAddress = null;
                        } else {
                            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                        }
                        final String _tmpNote;
                        if (_cursor.isNull(_cursorIndexOfNote)) {
                            _tmpNote = null;
                        } else {
                            _tmpNote = _cursor.getString(_cursorIndexOfNote);
                        }
                        final String _tmpOrg;
                        if (_cursor.isNull(_cursorIndexOfOrg)) {
                            _tmpOrg = null;
                        } else {
                            _tmpOrg = _cursor.getString(_cursorIndexOfOrg);
                        }
                        final String _tmpBrth_day;
                        if (_cursor.isNull(_cursorIndexOfBrthDay)) {
                            _tmpBrth_day = null;
                        } else {
                            _tmpBrth_day = _cursor.getString(_cursorIndexOfBrthDay);
                        }
                        final String _tmpWebSite;
                        if (_cursor.isNull(_cursorIndexOfWebSite)) {
                            _tmpWebSite = null;
                        } else {
                            _tmpWebSite = _cursor.getString(_cursorIndexOfWebSite);
                        }
                        final String _tmpSubject;
                        if (_cursor.isNull(_cursorIndexOfSubject)) {
                            _tmpSubject = null;
                        } else {
                            _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
                        }
                        final String _tmpContent;
                        if (_cursor.isNull(_cursorIndexOfContent)) {
                            _tmpContent = null;
                        } else {
                            _tmpContent = _cursor.getString(_cursorIndexOfContent);
                        }
                        final String _tmpLatitude;
                        if (_cursor.isNull(_cursorIndexOfLatitude)) {
                            _tmpLatitude = null;
                        } else {
                            _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
                        }
                        final String _tmpLongitude;
                        if (_cursor.isNull(_cursorIndexOfLongitude)) {
                            _tmpLongitude = null;
                        } else {
                            _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
                        }
                        final String _tmpSongName;
                        if (_cursor.isNull(_cursorIndexOfSongName)) {
                            _tmpSongName = null;
                        } else {
                            _tmpSongName = _cursor.getString(_cursorIndexOfSongName);
                        }
                        final String _tmpEvent_title;
                        if (_cursor.isNull(_cursorIndexOfEventTitle)) {
                            _tmpEvent_title = null;
                        } else {
                            _tmpEvent_title = _cursor.getString(_cursorIndexOfEventTitle);
                        }
                        final String _tmpStrt_date;
                        if (_cursor.isNull(_cursorIndexOfStrtDate)) {
                            _tmpStrt_date = null;
                        } else {
                            _tmpStrt_date = _cursor.getString(_cursorIndexOfStrtDate);
                        }
                        final String _tmpEnd_date;
                        if (_cursor.isNull(_cursorIndexOfEndDate)) {
                            _tmpEnd_date = null;
                        } else {
                            _tmpEnd_date = _cursor.getString(_cursorIndexOfEndDate);
                        }
                        final String _tmpDescription;
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        }
                        // The constructor takes created_type and saving_date before one_string,
                        // unlike the column order. The id is not a constructor argument. Because
                        // every argument here is a String except the flag, a reordered constructor
                        // would silently swap fields rather than fail to compile.
                        final AfterCreateValuesModel _item = new AfterCreateValuesModel(_tmpCreated_type,_tmpSaving_date,_tmpOne_string,_tmpWifi_ssid,_tmpWifi_password,_tmpWifi_scurity_type,_tmpWifi_is_hidden,_tmpName,_tmpEmail,_tmpPhone,_tmpAddress,_tmpNote,_tmpOrg,_tmpBrth_day,_tmpWebSite,_tmpSubject,_tmpContent,_tmpLatitude,_tmpLongitude,_tmpSongName,_tmpEvent_title,_tmpStrt_date,_tmpEnd_date,_tmpDescription);
                        // The id is read last and applied through setId, since the constructor has
                        // no id parameter.
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        // Rows are added in cursor order; the SELECT has no ORDER BY, so that
                        // order is whatever SQLite returns.
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closed in finally, so a mapping exception still releases the cursor before
                    // propagating.
                    _cursor.close();
                }
            }

            // Returns the pooled query to Room's pool only when the callable is garbage-collected,
            // because every reload reuses the same statement.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }
}
