/*
 * Implements ResultDao with Room for ResultModel rows in the result table. The constructor builds
 * an insert adapter that binds six columns and a delete adapter keyed on rawValues. insert and
 * deleteAll run these inside one transaction each, off the main thread. getAll returns LiveData
 * that reruns a SELECT whenever result changes, building each model from rawValues and rawBytes
 * and then applying the remaining columns through setters.
 */
package dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.zenlatia.qrcodereader.barcodescanner.barcodereader.forandroid.data.persistant.ResultModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ResultDaoImpl implements ResultDao {
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<ResultModel> __insertionAdapterOfResultModel;

    public final EntityDeletionOrUpdateAdapter<ResultModel> __deletionAdapterOfResultModel;

    public ResultDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfResultModel = new EntityInsertionAdapter<ResultModel>(__db) {
            @Override
            public String createQuery() {
                // With OR REPLACE, a row that conflicts with an existing one on a key replaces
                // that row instead of failing.
                return "INSERT OR REPLACE INTO `result` (`rawValues`,`rawBytes`,`format`,`displayValue`,`scannedImagePath`,`dateInMillis`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ResultModel value) {
                if (value.getRawValues() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getRawValues());
                }
                if (value.getRawBytes() == null) {
                    stmt.bindNull(2);
                } else {
                    // Raw bytes are stored as a blob, and a null array as SQL NULL.
                    stmt.bindBlob(2, value.getRawBytes());
                }
                // format and dateInMillis are primitives bound directly, with no null branch.
                stmt.bindLong(3, value.getFormat());
                if (value.getDisplayValue() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getDisplayValue());
                }
                if (value.getScannedImagePath() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getScannedImagePath());
                }
                stmt.bindLong(6, value.getDateInMillis());
            }
        };
        this.__deletionAdapterOfResultModel = new EntityDeletionOrUpdateAdapter<ResultModel>(__db) {
            @Override
            public String createQuery() {
                // Deletes every row whose rawValues text equals the model's, so all rows sharing
                // that text go at once.
                return "DELETE FROM `result` WHERE `rawValues` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ResultModel value) {
                // In SQL, comparing with = NULL is never true, so a model with null rawValues
                // deletes nothing.
                if (value.getRawValues() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getRawValues());
                }
            }
        };
    }

    // Same transaction pattern as the created-record store: on failure the insert is rolled back,
    // and the transaction always ends in finally.
    @Override
    public void insert(final ResultModel resultModel) {
        __db.assertNotSuspendingTransaction();
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            __insertionAdapterOfResultModel.insert(resultModel);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // One transaction for the whole list: an empty list commits nothing, and an exception rolls
    // back earlier deletes in the list.
    @Override
    public void deleteAll(final List<ResultModel> resultModelList) {
        __db.assertNotSuspendingTransaction();
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            __deletionAdapterOfResultModel.handleMultiple(resultModelList);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Lazy query: it runs on activation and after each change to the result table, never at call
    // time.
    @Override
    public LiveData<List<ResultModel>> getAll() {
        final String _sql = "SELECT * FROM result";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return __db.getInvalidationTracker().createLiveData(new String[]{"result"}, false, new Callable<List<ResultModel>>() {
            @Override
            public List<ResultModel> call() throws Exception {
                // Runs the SELECT uncopied with no cancellation signal; the cursor is closed in
                // finally.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // A missing column makes getColumnIndexOrThrow throw, failing the whole load.
                    final int _cursorIndexOfRawValues = CursorUtil.getColumnIndexOrThrow(_cursor, "rawValues");
                    final int _cursorIndexOfRawBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "rawBytes");
                    final int _cursorIndexOfFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "format");
                    final int _cursorIndexOfDisplayValue = CursorUtil.getColumnIndexOrThrow(_cursor, "displayValue");
                    final int _cursorIndexOfScannedImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "scannedImagePath");
                    final int _cursorIndexOfDateInMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "dateInMillis");
                    final List<ResultModel> _result = new ArrayList<ResultModel>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final String _tmpRawValues;
                        if (_cursor.isNull(_cursorIndexOfRawValues)) {
                            _tmpRawValues = null;
                        } else {
                            _tmpRawValues = _cursor.getString(_cursorIndexOfRawValues);
                        }
                        final byte[] _tmpRawBytes;
                        if (_cursor.isNull(_cursorIndexOfRawBytes)) {
                            _tmpRawBytes = null;
                        } else {
                            _tmpRawBytes = _cursor.getBlob(_cursorIndexOfRawBytes);
                        }
                        // Only rawValues and rawBytes go through the constructor; format,
                        // displayValue, scannedImagePath and dateInMillis are applied by setters
                        // afterwards.
                        final ResultModel _item = new ResultModel(_tmpRawValues,_tmpRawBytes);
                        final int _tmpFormat;
                        // Read without an isNull check, matching how bind always writes a number
                        // for this column.
                        _tmpFormat = _cursor.getInt(_cursorIndexOfFormat);
                        _item.setFormat(_tmpFormat);
                        final String _tmpDisplayValue;
                        if (_cursor.isNull(_cursorIndexOfDisplayValue)) {
                            _tmpDisplayValue = null;
                        } else {
                            _tmpDisplayValue = _cursor.getString(_cursorIndexOfDisplayValue);
                        }
                        _item.setDisplayValue(_tmpDisplayValue);
                        final String _tmpScannedImagePath;
                        if (_cursor.isNull(_cursorIndexOfScannedImagePath)) {
                            _tmpScannedImagePath = null;
                        } else {
                            _tmpScannedImagePath = _cursor.getString(_cursorIndexOfScannedImagePath);
                        }
                        _item.setScannedImagePath(_tmpScannedImagePath);
                        final long _tmpDateInMillis;
                        _tmpDateInMillis = _cursor.getLong(_cursorIndexOfDateInMillis);
                        _item.setDateInMillis(_tmpDateInMillis);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Releases the pooled statement back to Room only when the callable is collected,
            // since every reload reuses it.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }
}
