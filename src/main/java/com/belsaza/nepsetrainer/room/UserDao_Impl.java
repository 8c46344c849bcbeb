package com.belsaza.nepsetrainer.room;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.i_2;
import androidx.room.l_2;
import androidx.room.p;
import androidx.room.s.c_2;

import b.r.a.f_2;

import com.belsaza.nepsetrainer.entity.login.UserResponse;

import java.util.concurrent.Callable;

/**
 * Binds and reads the twelve UserResponse columns; the column lists here must follow the table
 * created in DataBase_Impl.
 */
public final class UserDao_Impl implements UserDao {
    private final i_2 __db;

    private final androidx.room.b_2<UserResponse> __insertionAdapterOfUserResponse;

    private final p __preparedStmtOfDeleteAll;

    private final p __preparedStmtOfUpdateAccessToken;

    public UserDao_Impl(i_2 __db) {
        this.__db = __db;
        this.__insertionAdapterOfUserResponse = new androidx.room.b_2<UserResponse>(__db) {
            public String d() {
                // Column order fixes the parameter indexes used in g: id is seventh, so getId()
                // binds at 7. Reorder both together. REPLACE makes a second insert with the same
                // id overwrite the stored row.
                return "INSERT OR REPLACE INTO `UserResponse` (`password`,`balance`,`kun`,`name`,`verified`,`userSocialId`,`id`,`email`,`username`,`verificationCode`,`accessToken`,`logged`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Every null field goes to F at its index; other values are bound at the same index.
            public void g(f_2 stmt, UserResponse value) {
                if (value.getPassword() == null) {
                    stmt.F(1);
                } else {
                    stmt.x(1, value.getPassword());
                }
                if (value.getBalance() == null) {
                    stmt.F(2);
                } else {
                    stmt.H(2, value.getBalance());
                }
                if (value.getKun() == null) {
                    stmt.F(3);
                } else {
                    stmt.x(3, value.getKun());
                }
                if (value.getName() == null) {
                    stmt.F(4);
                } else {
                    stmt.x(4, value.getName());
                }
                final Integer _tmp;
                if (value.getVerified() == null) {
                    _tmp = null;
                } else {
                    // Booleans are stored as 1 for true and 0 for false; null stays null. getUser
                    // reads any nonzero value as true.
                    _tmp = value.getVerified()?1:0;
                }
                if (_tmp == null) {
                    stmt.F(5);
                } else {
                    stmt.d0(5, _tmp);
                }
                if (value.getUserSocialId() == null) {
                    stmt.F(6);
                } else {
                    stmt.x(6, value.getUserSocialId());
                }
                // A null id still reaches the statement; the NOT NULL on id then makes SQLite
                // abort the insert.
                if (value.getId() == null) {
                    stmt.F(7);
                } else {
                    stmt.x(7, value.getId());
                }
                if (value.getEmail() == null) {
                    stmt.F(8);
                } else {
                    stmt.x(8, value.getEmail());
                }
                if (value.getUsername() == null) {
                    stmt.F(9);
                } else {
                    stmt.x(9, value.getUsername());
                }
                if (value.getVerificationCode() == null) {
                    stmt.F(10);
                } else {
                    stmt.x(10, value.getVerificationCode());
                }
                if (value.getAccessToken() == null) {
                    stmt.F(11);
                } else {
                    stmt.x(11, value.getAccessToken());
                }
                final Integer _tmp_1;
                if (value.getLogged() == null) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = value.getLogged()?1:0;
                }
                if (_tmp_1 == null) {
                    stmt.F(12);
                } else {
                    stmt.d0(12, _tmp_1);
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new p(__db) {
            public String d() {
                final String _query = "DELETE from UserResponse";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateAccessToken = new p(__db) {
            public String d() {
                final String _query = "UPDATE UserResponse set accessToken = ? ";
                return _query;
            }
        };
    }

    @Override
    public void insert(UserResponse userResponse) {
        // g() is in finally so it runs even when h throws; t() is reached only after h returns.
        __db.b();
        __db.c();
        try {
            __insertionAdapterOfUserResponse.h(userResponse);
            __db.t();
        } finally {
            __db.g();
        }
    }

    @Override
    public LiveData<UserResponse> getUser() {
        // Only the first row is read and the query has no ORDER BY, so with several stored rows
        // which one is returned is not fixed here.
        final String _sql = "SELECT * from UserResponse";
        final l_2 _statement = l_2.k(_sql, 0);
        return __db.i().d(new String[]{"UserResponse"}, false, new Callable<UserResponse>() {
            protected void finalize() {
                _statement.Q();
            }

            public UserResponse call() throws Exception {
                // The cursor is closed in finally even if a read throws.
                final Cursor _cursor = c_2.c(__db, _statement, false, null);
                try {
                    // Indexes are looked up by name, so the column order of SELECT * does not
                    // matter.
                    final int _cursorIndexOfPassword = androidx.room.s.b_2.b(_cursor, "password");
                    final int _cursorIndexOfBalance = androidx.room.s.b_2.b(_cursor, "balance");
                    final int _cursorIndexOfKun = androidx.room.s.b_2.b(_cursor, "kun");
                    final int _cursorIndexOfName = androidx.room.s.b_2.b(_cursor, "name");
                    final int _cursorIndexOfVerified = androidx.room.s.b_2.b(_cursor, "verified");
                    final int _cursorIndexOfUserSocialId = androidx.room.s.b_2.b(_cursor, "userSocialId");
                    final int _cursorIndexOfId = androidx.room.s.b_2.b(_cursor, "id");
                    final int _cursorIndexOfEmail = androidx.room.s.b_2.b(_cursor, "email");
                    final int _cursorIndexOfUsername = androidx.room.s.b_2.b(_cursor, "username");
                    final int _cursorIndexOfVerificationCode = androidx.room.s.b_2.b(_cursor, "verificationCode");
                    final int _cursorIndexOfAccessToken = androidx.room.s.b_2.b(_cursor, "accessToken");
                    final int _cursorIndexOfLogged = androidx.room.s.b_2.b(_cursor, "logged");
                    UserResponse _result = null;
                    // An empty table skips this block and yields null.
                    if(_cursor.moveToFirst()) {
                        _result = new UserResponse();
                        final String _tmpPassword;
                        _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
                        _result.setPassword(_tmpPassword);
                        final Double _tmpBalance;
                        // NULL is checked before getDouble so a missing balance stays null instead
                        // of becoming a number.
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
                        if (_cursor.isNull(_cursorIndexOfVerified)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(_cursorIndexOfVerified);
                        }
                        // 0 gives false, any other value true, NULL gives null; e.g. a stored 2
                        // reads as true.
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
                    _cursor.close();
                }
            }
        });
    }

    @Override
    public void deleteAll() {
        __db.b();
        // The statement is taken before c() and handed back through f in finally after g(), so it
        // is handed back even when z throws. An empty table simply has nothing deleted.
        final f_2 _stmt = __preparedStmtOfDeleteAll.a();
        __db.c();
        try {
            _stmt.z();
            __db.t();
        } finally {
            __db.g();
            __preparedStmtOfDeleteAll.f(_stmt);
        }
    }
}
