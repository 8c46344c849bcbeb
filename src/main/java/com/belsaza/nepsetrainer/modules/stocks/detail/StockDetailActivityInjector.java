/*
 * Static setters that place four dependencies directly into a StockDetailActivity's fields: an ad
 * view-model factory, a token interceptor, a user DAO and a user-info view-model factory. None
 * checks for null, none depends on another, and repeating a call replaces the earlier value.
 */
package com.belsaza.nepsetrainer.modules.stocks.detail;

import com.belsaza.nepsetrainer.room.UserDao;
import com.belsaza.nepsetrainer.ad.AdViewModelFactory;
import com.belsaza.nepsetrainer.userinfo.UserInfoViewModelFactory;
import com.belsaza.nepsetrainer.utils.TokenInterceptor;

public final class StockDetailActivityInjector {
    public static void setAdViewModelFactory(final StockDetailActivity stockDetailActivity, final AdViewModelFactory factory) {
        stockDetailActivity.adViewModelFactory = factory;
    }

    /**
     * Stores the interceptor reference itself; the activity and the caller share the same
     * instance.
     */
    public static void setTokenInterceptor(final StockDetailActivity stockDetailActivity, final TokenInterceptor tokenInterceptor) {
        stockDetailActivity.tokenInterceptor = tokenInterceptor;
    }

    public static void setUserDao(final StockDetailActivity stockDetailActivity, final UserDao userDao) {
        stockDetailActivity.userDao = userDao;
    }

    public static void setUserInfoViewModelFactory(final StockDetailActivity stockDetailActivity, final UserInfoViewModelFactory userInfoViewModelFactory) {
        stockDetailActivity.userInfoViewModelFactory = userInfoViewModelFactory;
    }
}
