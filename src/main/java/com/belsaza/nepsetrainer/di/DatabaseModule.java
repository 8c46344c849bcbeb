package com.belsaza.nepsetrainer.di;

import com.belsaza.nepsetrainer.MainApplication;
import com.belsaza.nepsetrainer.room.DataBase;
import com.belsaza.nepsetrainer.room.UserDao;

import g.x.c.h_2;

public final class DatabaseModule {

    private MainApplication application;

    public DatabaseModule(MainApplication mainApplication) {
        h_2.c(mainApplication, "mainApplication");
        application = mainApplication;
    }

    /**
     * Looks up the DataBase instance on every call. When that lookup gives null, no DAO is
     * returned and the method ends by throwing.
     */
    public final UserDao provideDao() {
        DataBase instance = DataBase.Companion.getInstance(application);
        if (instance != null) {
            return instance.getUserDao();
        } else {
            h_2.g();
            throw null;
        }
    }

}
