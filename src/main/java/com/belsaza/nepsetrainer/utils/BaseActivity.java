package com.belsaza.nepsetrainer.utils;

import android.app.Activity;

import com.belsaza.nepsetrainer.MainApplication;
import com.belsaza.nepsetrainer.modules.login.LoginActivity;
import com.belsaza.nepsetrainer.room.UserDao;

/**
 * Ends the session of the activity it is built with. The component sets userDao when it is built.
 */
public final class BaseActivity {
    public UserDao userDao;

    private final Activity activity;

    public BaseActivity(Activity activity) {
        this.activity = activity;
        ((MainApplication) activity.getApplication()).getNetComponent().injectBaseActivity(this);
    }

    /**
     * Deletes the stored user and opens the login screen as the only screen.
     */
    public void logout() {
        userDao.deleteAll();
        LoginActivity.Companion.start(activity);
        activity.finish();
    }
}
