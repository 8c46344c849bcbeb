/*
 * Supplies a UserDao taken from the DataBase instance obtained for the stored application.
 */
package com.belsaza.nepsetrainer.di;

import com.belsaza.nepsetrainer.MainApplication;
import com.belsaza.nepsetrainer.room.DataBase;
import com.belsaza.nepsetrainer.room.UserDao;

import kotlin.jvm.internal.Intrinsics;

public final class DatabaseModule {

    private MainApplication application;

    public DatabaseModule(MainApplication mainApplication) {
        Intrinsics.checkParameterIsNotNull(mainApplication, "mainApplication");
        application = mainApplication;
    }

    /**
     * Looks the database up on every call; a null database makes the method throw rather than
     * return null.
     */
    public final UserDao provideDao() {
        DataBase instance = DataBase.Companion.getDatabase(application);
        if (instance != null) {
            return instance.getUserDao();
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

}
