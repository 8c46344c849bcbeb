/*
 * Provides Room's concrete database for a single UserResponse table. createOpenHelper supplies a
 * delegate that creates, drops, opens and validates the schema; createInvalidationTracker names
 * the table whose writes refresh observers; getUserDao lazily builds one UserDao_Impl bound to
 * this database. On open, the delegate stores the SupportSQLiteDatabase in mDatabase and starts
 * invalidation tracking before any registered RoomDatabase callbacks run.
 */
package com.belsaza.nepsetrainer.room;

import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class DataBase_Impl extends DataBase {
    /**
     * The field is volatile so that a UserDao_Impl created under the lock by one thread is seen
     * fully by threads that read it on the lock-free fast path.
     */
    private volatile UserDao _userDao;

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because the schema has no FTS shadow tables and no views.
        HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // UserResponse is the only table listed; a new entity table must be added here, in createAllTables and
        // in onValidateSchema and clearAllTables.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "UserResponse");
    }

    @Override
    protected androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(androidx.room.DatabaseConfiguration _openHelper) {
        // Delegate(1) carries schema version 1, which Room compares with the version stored in the
        // file. The two hash strings passed after the delegate are the identity hashes Room checks
        // against room_master_table.
        RoomOpenHelper _openCallback = new RoomOpenHelper(_openHelper, new RoomOpenHelper.Delegate(1) {
            public void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
                // Columns, types and NOT NULL here must match what onValidateSchema expects, or it reports a
                // mismatch. id is the only NOT NULL column and the primary key.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `UserResponse` (`password` TEXT, `balance` REAL, `kun` TEXT, `name` TEXT, `verified` INTEGER, `userSocialId` TEXT, `id` TEXT NOT NULL, `email` TEXT, `username` TEXT, `verificationCode` TEXT, `accessToken` TEXT, `logged` INTEGER, PRIMARY KEY(`id`))");
                // room_master_table holds one row whose identity_hash must equal the first hash
                // given to RoomOpenHelper. If it differs, Room refuses the file as a changed
                // schema.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '79adaa6422a540559aaa413e6af2332d')");
            }

            public void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
                // All stored rows are lost here; then, if mCallbacks is not null, each entry of mCallbacks gets
                // onDestructiveMigration(_db).
                _db.execSQL("DROP TABLE IF EXISTS `UserResponse`");
                if (DataBase_Impl.this.mCallbacks != null) {
                    int _size = DataBase_Impl.this.mCallbacks.size();

                    for(
                    int _i = 0; _i <_size;_i++)

                    {
                        ((RoomDatabase.Callback) DataBase_Impl.this.mCallbacks.get(_i)).
                                onDestructiveMigration(_db);
                    }
                }

            }

            // Runs only when the database file is freshly created. It forwards the database to
            // each registered callback and notifies none when mCallbacks is null.
            protected void onCreate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
                if (DataBase_Impl.this.mCallbacks != null) {
                    int _size = DataBase_Impl.this.mCallbacks.size();

                    for(
                    int _i = 0; _i <_size;_i++)

                    {
                        ((RoomDatabase.Callback) DataBase_Impl.this.mCallbacks.get(_i)).
                                onCreate(_db);
                    }
                }

            }

            public void onOpen(androidx.sqlite.db.SupportSQLiteDatabase _db) {
                // mDatabase is set before internalInitInvalidationTracker(_db) and the mCallbacks loop
                // run, so _db is already stored when they are called.
                DataBase_Impl.this.mDatabase = _db;
                DataBase_Impl.this.internalInitInvalidationTracker(_db);
                if (DataBase_Impl.this.mCallbacks != null) {
                    int _size = DataBase_Impl.this.mCallbacks.size();

                    for(
                    int _i = 0; _i <_size;_i++)

                    {
                        ((RoomDatabase.Callback) DataBase_Impl.this.mCallbacks.get(_i)).
                                onOpen(_db);
                    }
                }

            }

            public void onPostMigrate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
            }

            // FTS sync triggers are dropped before any migration runs. This schema defines no FTS
            // tables, so there is normally nothing to drop.
            public void onPreMigrate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
                androidx.room.util.DBUtil.dropFtsSyncTriggers(_db);
            }

            protected RoomOpenHelper.ValidationResult onValidateSchema(androidx.sqlite.db.SupportSQLiteDatabase _db) {
                // Builds the expected description of the table, one Column per field, giving its
                // name, affinity, NOT NULL flag, primary-key position and no default value. Only
                // id has NOT NULL and position 1; every other column has position 0.
                HashMap<String, androidx.room.util.TableInfo.Column> _columnsUserResponse = new HashMap<String, androidx.room.util.TableInfo.Column>(12);
                _columnsUserResponse.put("password", new androidx.room.util.TableInfo.Column("password", "TEXT", false, 0, null, 1));
                _columnsUserResponse.put("balance", new androidx.room.util.TableInfo.Column("balance", "REAL", false, 0, null, 1));
                _columnsUserResponse.put("kun", new androidx.room.util.TableInfo.Column("kun", "TEXT", false, 0, null, 1));
                _columnsUserResponse.put("name", new androidx.room.util.TableInfo.Column("name", "TEXT", false, 0, null, 1));
                _columnsUserResponse.put("verified", new androidx.room.util.TableInfo.Column("verified", "INTEGER", false, 0, null, 1));
                _columnsUserResponse.put("userSocialId", new androidx.room.util.TableInfo.Column("userSocialId", "TEXT", false, 0, null, 1));
                _columnsUserResponse.put("id", new androidx.room.util.TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsUserResponse.put("email", new androidx.room.util.TableInfo.Column("email", "TEXT", false, 0, null, 1));
                _columnsUserResponse.put("username", new androidx.room.util.TableInfo.Column("username", "TEXT", false, 0, null, 1));
                _columnsUserResponse.put("verificationCode", new androidx.room.util.TableInfo.Column("verificationCode", "TEXT", false, 0, null, 1));
                _columnsUserResponse.put("accessToken", new androidx.room.util.TableInfo.Column("accessToken", "TEXT", false, 0, null, 1));
                _columnsUserResponse.put("logged", new androidx.room.util.TableInfo.Column("logged", "INTEGER", false, 0, null, 1));
                HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysUserResponse = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
                HashSet<androidx.room.util.TableInfo.Index> _indicesUserResponse = new HashSet<androidx.room.util.TableInfo.Index>(0);
                androidx.room.util.TableInfo _infoUserResponse = new androidx.room.util.TableInfo("UserResponse", _columnsUserResponse, _foreignKeysUserResponse, _indicesUserResponse);
                // TableInfo.read describes the table as it exists in the file. equals compares
                // columns, foreign keys and indices, so an added, renamed, retyped or newly
                // nullable column fails validation, and the message shows both descriptions.
                androidx.room.util.TableInfo _existingUserResponse = androidx.room.util.TableInfo.read(_db, "UserResponse");
                if (!_infoUserResponse.equals(_existingUserResponse)) {
                    return new RoomOpenHelper.ValidationResult(false, "UserResponse(com.belsaza.nepsetrainer.entity.login.UserResponse).\n"
                            + " Expected:\n" + _infoUserResponse + "\n"
                            + " Found:\n" + _existingUserResponse);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "79adaa6422a540559aaa413e6af2332d", "1a3ffbcbd89ae19c4947120dd2a85d49");
        // The configuration takes the file name from the builder's DatabaseConfiguration
        // ("nepsetr.db" as DataBase.getDatabase builds it) plus the open callback. The configured
        // factory then creates the real helper.
        androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration _sqliteConfig = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.builder(_openHelper.context)
                .name(_openHelper.name)
                .callback(_openCallback)
                .build();
        final androidx.sqlite.db.SupportSQLiteOpenHelper _helper = _openHelper.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public void clearAllTables() {
        // Deletes every row but keeps the table and its schema. The statement runs directly on the
        // writable database, with no beginTransaction or endTransaction around it here.
        super.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `UserResponse`");
    }

    @Override
    public UserDao getUserDao() {
        // Double-checked locking: once _userDao is set, callers return it without locking. The
        // second null check inside synchronized(this) ensures that only one UserDao_Impl is ever
        // created per database instance.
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
