/*
 * Writes the given UserDao straight into the activity's userDao field.
 */
package com.belsaza.nepsetrainer.utils;

import com.belsaza.nepsetrainer.room.UserDao;

public final class DatabaseBinder {
    public static void bindDatabase(BaseActivity baseActivity, UserDao userDao) {
        baseActivity.userDao = userDao;
    }
}
