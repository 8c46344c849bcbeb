package com.belsaza.nepsetrainer.room;

import androidx.room.f_2;
import androidx.room.i_2;
import androidx.room.k_2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class DataBase_Impl extends DataBase {
    /**
     * Volatile so the unlocked first read in getUserDao sees a DAO fully built under the lock.
     */
    private volatile UserDao _userDao;

    @Override
    protected f_2 e() {
        HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // UserResponse is the only table listed; a new entity table must be added here, in a and
        // in g.
        return new f_2(this, _shadowTablesMap, _viewTables, "UserResponse");
    }

    @Override
    protected b.r.a.c_2 f(androidx.room.a_2 _openHelper) {
        k_2 _openCallback = new k_2(_openHelper, new k_2.a_2(1) {
            public void a(b.r.a.b_2 _db) {
                // Columns, types and NOT NULL here must match the layout g expects, or g reports a
                // mismatch. id is the only NOT NULL column and the primary key.
                _db.w("CREATE TABLE IF NOT EXISTS `UserResponse` (`password` TEXT, `balance` REAL, `kun` TEXT, `name` TEXT, `verified` INTEGER, `userSocialId` TEXT, `id` TEXT NOT NULL, `email` TEXT, `username` TEXT, `verificationCode` TEXT, `accessToken` TEXT, `logged` INTEGER, PRIMARY KEY(`id`))");
                _db.w("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The identity string stored here equals the first string passed after the
                // callback; the two must be changed together.
                _db.w("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '79adaa6422a540559aaa413e6af2332d')");
            }

            public void b(b.r.a.b_2 _db) {
                // All stored rows are lost here; then, if h is not null, each entry of h gets
                // b(_db).
                _db.w("DROP TABLE IF EXISTS `UserResponse`");
                if (DataBase_Impl.this.h != null) {
                    int _size = DataBase_Impl.this.h.size();

                    for(
                    int _i = 0; _i <_size;_i++)

                    {
                        ((i_2.b_2) DataBase_Impl.this.h.get(_i)).
                                b(_db);
                    }
                }

            }

            protected void c(b.r.a.b_2 _db) {
                if (DataBase_Impl.this.h != null) {
                    int _size = DataBase_Impl.this.h.size();

                    for(
                    int _i = 0; _i <_size;_i++)

                    {
                        ((i_2.b_2) DataBase_Impl.this.h.get(_i)).
                                a(_db);
                    }
                }

            }

            public void d(b.r.a.b_2 _db) {
                // a is set before o(_db) and the h loop run, so _db is already stored when they
                // are called.
                DataBase_Impl.this.a = _db;
                DataBase_Impl.this.o(_db);
                if (DataBase_Impl.this.h != null) {
                    int _size = DataBase_Impl.this.h.size();

                    for(
                    int _i = 0; _i <_size;_i++)

                    {
                        ((i_2.b_2) DataBase_Impl.this.h.get(_i)).
                                c(_db);
                    }
                }

            }

            public void e(b.r.a.b_2 _db) {
            }

            public void f(b.r.a.b_2 _db) {
                androidx.room.s.c_2.a(_db);
            }

            protected k_2.b_2 g(b.r.a.b_2 _db) {
                HashMap<String, androidx.room.s.f_2.a_2> _columnsUserResponse = new HashMap<String, androidx.room.s.f_2.a_2>(12);
                _columnsUserResponse.put("password", new androidx.room.s.f_2.a_2("password", "TEXT", false, 0, null, 1));
                _columnsUserResponse.put("balance", new androidx.room.s.f_2.a_2("balance", "REAL", false, 0, null, 1));
                _columnsUserResponse.put("kun", new androidx.room.s.f_2.a_2("kun", "TEXT", false, 0, null, 1));
                _columnsUserResponse.put("name", new androidx.room.s.f_2.a_2("name", "TEXT", false, 0, null, 1));
                _columnsUserResponse.put("verified", new androidx.room.s.f_2.a_2("verified", "INTEGER", false, 0, null, 1));
                _columnsUserResponse.put("userSocialId", new androidx.room.s.f_2.a_2("userSocialId", "TEXT", false, 0, null, 1));
                // Only id is marked true with position 1, matching NOT NULL PRIMARY KEY(`id`) in
                // the CREATE statement.
                _columnsUserResponse.put("id", new androidx.room.s.f_2.a_2("id", "TEXT", true, 1, null, 1));
                _columnsUserResponse.put("email", new androidx.room.s.f_2.a_2("email", "TEXT", false, 0, null, 1));
                _columnsUserResponse.put("username", new androidx.room.s.f_2.a_2("username", "TEXT", false, 0, null, 1));
                _columnsUserResponse.put("verificationCode", new androidx.room.s.f_2.a_2("verificationCode", "TEXT", false, 0, null, 1));
                _columnsUserResponse.put("accessToken", new androidx.room.s.f_2.a_2("accessToken", "TEXT", false, 0, null, 1));
                _columnsUserResponse.put("logged", new androidx.room.s.f_2.a_2("logged", "INTEGER", false, 0, null, 1));
                // No foreign keys or indices are expected; adding either to the table means adding
                // it here.
                HashSet<androidx.room.s.f_2.b_2> _foreignKeysUserResponse = new HashSet<androidx.room.s.f_2.b_2>(0);
                HashSet<androidx.room.s.f_2.d_2> _indicesUserResponse = new HashSet<androidx.room.s.f_2.d_2>(0);
                androidx.room.s.f_2 _infoUserResponse = new androidx.room.s.f_2("UserResponse", _columnsUserResponse, _foreignKeysUserResponse, _indicesUserResponse);
                androidx.room.s.f_2 _existingUserResponse = androidx.room.s.f_2.a(_db, "UserResponse");
                // A mismatch is returned as false with both layouts in the message; nothing is
                // thrown here.
                if (!_infoUserResponse.equals(_existingUserResponse)) {
                    return new k_2.b_2(false, "UserResponse(com.belsaza.nepsetrainer.entity.login.UserResponse).\n"
                            + " Expected:\n" + _infoUserResponse + "\n"
                            + " Found:\n" + _existingUserResponse);
                }
                return new k_2.b_2(true, null);
            }
        }, "79adaa6422a540559aaa413e6af2332d", "1a3ffbcbd89ae19c4947120dd2a85d49");
        b.r.a.c_2.b_2 _sqliteConfig = b.r.a.c_2.b_2.a(_openHelper.b)
                .c(_openHelper.c)
                .b(_openCallback)
                .a();
        final b.r.a.c_2 _helper = _openHelper.a.a(_sqliteConfig);
        return _helper;
    }

    @Override
    public UserDao getUserDao() {
        // Checked again under the lock so racing threads still create only one UserDao_Impl per
        // database.
        if (_userDao != null) {
            return _userDao;
        } else {
            synchronized(this) {
                if(_userDao == null) {
                    _userDao = new UserDao_Impl(this);
                }
                return _userDao;
            }
        }
    }
}
