/*
 * Implements UserDao against a RoomDatabase. insert writes one UserResponse inside a transaction
 * through a prepared INSERT OR REPLACE, and deleteAll empties the table through a shared
 * statement. getUser returns LiveData that re-runs a SELECT whenever the invalidation tracker sees
 * UserResponse change. Boolean fields are stored as INTEGER 1 or 0 and null stays NULL in both
 * directions, so a row written by bind reads back with the same nulls and flags.
 */
package com.belsaza.nepsetrainer.room;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.belsaza.nepsetrainer.entity.login.UserResponse;

import java.util.concurrent.Callable;

public final class UserDao_Impl implements UserDao {
    /**
     * __db owns the transactions and the invalidation tracker. Every statement in this class is
     * compiled against it.
     */
    private final RoomDatabase __db;

    /**
     * The adapter compiles createQuery once as a shared statement and, on each insert, fills it
     * through bind before executing it.
     */
    private final androidx.room.EntityInsertionAdapter<UserResponse> __insertionAdapterOfUserResponse;

    /**
     * A SharedSQLiteStatement reuses one cached compiled statement while it is free and otherwise
     * compiles a new one. Every acquire must be paired with release.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    private final SharedSQLiteStatement __preparedStmtOfUpdateAccessToken;

    public UserDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfUserResponse = new androidx.room.EntityInsertionAdapter<UserResponse>(__db) {
            public String createQuery() {
                // Column order fixes the parameter indexes used in bind: id is seventh, so getId()
                // binds at 7. Reorder both together. REPLACE makes a second insert with the same
                // id overwrite the stored row.
                return "INSERT OR REPLACE INTO `UserResponse` (`password`,`balance`,`kun`,`name`,`verified`,`userSocialId`,`id`,`email`,`username`,`verificationCode`,`accessToken`,`logged`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Every null field goes to bindNull at its index; other values are bound at the same index.
            public void bind(SupportSQLiteStatement stmt, UserResponse value) {
                if (value.getPassword() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getPassword());
                }
                // balance is a boxed Double. null becomes NULL; otherwise the value is unboxed, so
                // 12.5 binds as REAL 12.5.
                if (value.getBalance() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindDouble(2, value.getBalance());
                }
                if (value.getKun() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getKun());
                }
                if (value.getName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getName());
                }
                // verified maps true to 1, false to 0 and null to NULL. logged uses the same
                // three-way mapping at index 12, and getUser reverses both.
                final Integer _tmp;
                if (value.getVerified() == null) {
                    _tmp = null;
                } else {
                    _tmp = value.getVerified()?1:0;
                }
                if (_tmp == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, _tmp);
                }
                if (value.getUserSocialId() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getUserSocialId());
                }
                // id is the NOT NULL primary key and has no default value. A null id binds NULL
                // here, and SQLite aborts the insert with a constraint error even under REPLACE.
                if (value.getId() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getId());
                }
                if (value.getEmail() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getEmail());
                }
                if (value.getUsername() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getUsername());
                }
                if (value.getVerificationCode() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getVerificationCode());
                }
                if (value.getAccessToken() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getAccessToken());
                }
                final Integer _tmp_1;
                if (value.getLogged() == null) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = value.getLogged()?1:0;
                }
                if (_tmp_1 == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindLong(12, _tmp_1);
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                final String _query = "DELETE from UserResponse";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateAccessToken = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                final String _query = "UPDATE UserResponse set accessToken = ? ";
                return _query;
            }
        };
    }

    @Override
    public void insert(UserResponse userResponse) {
        // endTransaction() is in finally so it runs even when insert throws;
        // setTransactionSuccessful() is reached only after insert returns.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfUserResponse.insert(userResponse);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public LiveData<UserResponse> getUser() {
        final String _sql = "SELECT * from UserResponse";
        // The query takes zero arguments. The pooled statement is held by the Callable and
        // released only in finalize, that is, once the Callable is garbage collected.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The tracker runs call() off the main thread when the LiveData becomes active, and again
        // after any write invalidates UserResponse. false means the query does not run inside a
        // transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"UserResponse"}, false, new Callable<UserResponse>() {
            protected void finalize() {
                _statement.release();
            }

            public UserResponse call() throws Exception {
                // The query runs without a cancellation signal and without copying the cursor into
                // memory.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Each column index is looked up by name, so the column order of SELECT * does
                    // not matter. A column missing from the table makes the lookup throw
                    // IllegalArgumentException.
                    final int _cursorIndexOfPassword = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "password");
                    final int _cursorIndexOfBalance = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
                    final int _cursorIndexOfKun = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "kun");
                    final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfVerified = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "verified");
                    final int _cursorIndexOfUserSocialId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "userSocialId");
                    final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfEmail = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "email");
                    final int _cursorIndexOfUsername = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "username");
                    final int _cursorIndexOfVerificationCode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "verificationCode");
                    final int _cursorIndexOfAccessToken = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "accessToken");
                    final int _cursorIndexOfLogged = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "logged");
                    // Only the first row is mapped. With an empty table, _result stays null and
                    // the LiveData emits null; any further rows are ignored.
                    UserResponse _result = null;
                    if(_cursor.moveToFirst()) {
                        _result = new UserResponse();
                        final String _tmpPassword;
                        // getString returns null for a NULL column, so the string fields need no
                        // isNull check. Balance and the two flags do need one, because their
                        // primitive getters would turn NULL into 0.
                        _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
                        _result.setPassword(_tmpPassword);
                        final Double _tmpBalance;
                        if (_cursor.isNull(_cursorIndexOfBalance)) {
                            _tmpBalance = null;
                        } else {
                            _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
                        }
                        _result.setBalance(_tmpBalance);
                        final String _tmpKun;
                        _tmpKun = _cursor.getString(_cursorIndexOfKun);
                        _result.setKun(_tmpKun);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        _result.setName(_tmpName);
                        final Boolean _tmpVerified;
                        final Integer _tmp;
                        // The stored integer is decoded as NULL to null, 0 to false and any
                        // nonzero value to true (so 2 reads as true).
                        if (_cursor.isNull(_cursorIndexOfVerified)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(_cursorIndexOfVerified);
                        }
                        _tmpVerified = _tmp == null ? null : _tmp != 0;
                        _result.setVerified(_tmpVerified);
                        final String _tmpUserSocialId;
                        _tmpUserSocialId = _cursor.getString(_cursorIndexOfUserSocialId);
                        _result.setUserSocialId(_tmpUserSocialId);
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        _result.setId(_tmpId);
                        final String _tmpEmail;
                        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                        _result.setEmail(_tmpEmail);
                        final String _tmpUsername;
                        _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
                        _result.setUsername(_tmpUsername);
                        final String _tmpVerificationCode;
                        _tmpVerificationCode = _cursor.getString(_cursorIndexOfVerificationCode);
                        _result.setVerificationCode(_tmpVerificationCode);
                        final String _tmpAccessToken;
                        _tmpAccessToken = _cursor.getString(_cursorIndexOfAccessToken);
                        _result.setAccessToken(_tmpAccessToken);
                        final Boolean _tmpLogged;
                        final Integer _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfLogged)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getInt(_cursorIndexOfLogged);
                        }
                        _tmpLogged = _tmp_1 == null ? null : _tmp_1 != 0;
                        _result.setLogged(_tmpLogged);
                    }
                    return _result;
                } finally {
                    // The cursor is closed in finally, so it is released even when a column lookup
                    // or setter throws.
                    _cursor.close();
                }
            }
        });
    }

    @Override
    public void deleteAll() {
        // A blocking DAO call is rejected here if it is made inside a suspending Room transaction.
        __db.assertNotSuspendingTransaction();
        // The statement is taken before beginTransaction() and handed back through release in finally
        // after endTransaction(), so it is handed back even when executeUpdateDelete throws.
        // An empty table simply has nothing deleted.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            // executeUpdateDelete returns how many rows were removed; that count is discarded, so
            // callers cannot tell an empty table from a cleared one.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }
}
