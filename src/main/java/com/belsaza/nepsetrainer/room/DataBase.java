/*
 * Keeps one process-wide Room database in the volatile INSTANCE, through which callers reach the
 * UserDao. Companion.getDatabase builds it from the application context on first use, and
 * setInstance can replace it at any time.
 */
package com.belsaza.nepsetrainer.room;

import android.content.Context;

import androidx.room.RoomDatabase;

import kotlin.jvm.internal.Reflection;

public abstract class DataBase extends RoomDatabase {

    private static volatile DataBase INSTANCE = null;

    public abstract UserDao getUserDao();

    public static final DataBase getInstance() {
        return INSTANCE;
    }

    public static final void setInstance(DataBase obj) {
        INSTANCE = obj;
    }

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        /** 首次调用时创建数据库实例 */
        public final DataBase getDatabase(Context context) {
            if (getInstance() == null) {
                synchronized (Reflection.getOrCreateKotlinClass(DataBase.class)) {
                    // INSTANCE is checked again under the lock so that two threads that both saw
                    // null build only one database. The builder drops and recreates tables when no
                    // migration fits, and it permits queries on the main thread.
                    if (getInstance() == null)
                    setInstance((DataBase) androidx.room.Room.databaseBuilder(
                            context.getApplicationContext(), DataBase.class,
                            "nepsetr.db")
                            .fallbackToDestructiveMigration()
                            .allowMainThreadQueries()
                            .build());
                }
            }
            return getInstance();
        }
    }


}
