package dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import b1.b_2;
import b1.c;

import c1.e_2;

import com.zenlatia.qrcodereader.barcodescanner.barcodereader.forandroid.data.persistant.ResultModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import z0.c0_2;
import z0.e0_2;
import z0.m;
import z0.n_2;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ResultDaoImpl implements ResultDao {
    public final c0_2 __db;

    public final n_2<ResultModel> __insertionAdapterOfResultModel;

    public final m<ResultModel> __deletionAdapterOfResultModel;

    public ResultDaoImpl(c0_2 __db) {
        this.__db = __db;
        this.__insertionAdapterOfResultModel = new n_2<ResultModel>(__db) {
            @Override
            public String c() {
                // There is no id column here. With OR REPLACE, a row that clashes on a unique
                // column is replaced rather than rejected.
                return "INSERT OR REPLACE INTO `result` (`rawValues`,`rawBytes`,`format`,`displayValue`,`scannedImagePath`,`dateInMillis`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void e(e_2 stmt, ResultModel value) {
                if (value.getRawValues() == null) {
                    stmt.G(1);
                } else {
                    stmt.o(1, value.getRawValues());
                }
                if (value.getRawBytes() == null) {
                    stmt.G(2);
                } else {
                    stmt.E(2, value.getRawBytes());
                }
                // format and dateInMillis are numeric and are bound without a null check.
                stmt.p(3, value.getFormat());
                if (value.getDisplayValue() == null) {
                    stmt.G(4);
                } else {
                    stmt.o(4, value.getDisplayValue());
                }
                if (value.getScannedImagePath() == null) {
                    stmt.G(5);
                } else {
                    stmt.o(5, value.getScannedImagePath());
                }
                stmt.p(6, value.getDateInMillis());
            }
        };
        this.__deletionAdapterOfResultModel = new m<ResultModel>(__db) {
            @Override
            public String c() {
                // Rows are matched by rawValues, so every stored row with that exact text is
                // removed.
                return "DELETE FROM `result` WHERE `rawValues` = ?";
            }

            @Override
            public void e(e_2 stmt, ResultModel value) {
                // A null rawValues binds NULL, and `rawValues = NULL` is never true in SQL, so
                // such a model deletes nothing.
                if (value.getRawValues() == null) {
                    stmt.G(1);
                } else {
                    stmt.o(1, value.getRawValues());
                }
            }
        };
    }

    @Override
    public void insert(final ResultModel resultModel) {
        __db.b();
        __db.a();
        __db.i();
        try {
            __insertionAdapterOfResultModel.f(resultModel);
            __db.n();
        } finally {
            __db.j();
        }
    }

    @Override
    public void deleteAll(final List<ResultModel> resultModelList) {
        __db.b();
        __db.a();
        __db.i();
        try {
            __deletionAdapterOfResultModel.f(resultModelList);
            __db.n();
        } finally {
            __db.j();
        }
    }

    @Override
    public LiveData<List<ResultModel>> getAll() {
        // There is no ORDER BY, so rows are not sorted by dateInMillis.
        final String _sql = "SELECT * FROM result";
        final e0_2 _statement = e0_2.f(_sql, 0);
        return __db.e.b(new String[]{"result"}, false, new Callable<List<ResultModel>>() {
            @Override
            public List<ResultModel> call() throws Exception {
                final Cursor _cursor = c.b(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfRawValues = b_2.a(_cursor, "rawValues");
                    final int _cursorIndexOfRawBytes = b_2.a(_cursor, "rawBytes");
                    final int _cursorIndexOfFormat = b_2.a(_cursor, "format");
                    final int _cursorIndexOfDisplayValue = b_2.a(_cursor, "displayValue");
                    final int _cursorIndexOfScannedImagePath = b_2.a(_cursor, "scannedImagePath");
                    final int _cursorIndexOfDateInMillis = b_2.a(_cursor, "dateInMillis");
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
                        // Only rawValues and rawBytes go through the constructor. The other four
                        // columns are applied by setters afterward.
                        final ResultModel _item = new ResultModel(_tmpRawValues,_tmpRawBytes);
                        final int _tmpFormat;
                        // format is read without a null check, matching how it was bound.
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

            @Override
            public void finalize() {
                _statement.h();
            }
        });
    }
}
