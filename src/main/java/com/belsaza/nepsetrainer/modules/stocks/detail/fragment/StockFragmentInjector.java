/*
 * Static setters that place a stock-news view-model factory and a user DAO into a
 * StockNewsFragment's fields, with no null checks and no required order.
 */
package com.belsaza.nepsetrainer.modules.stocks.detail.fragment;

import com.belsaza.nepsetrainer.room.UserDao;
import com.belsaza.nepsetrainer.stock.news.StockNewsViewModelFactory;

public final class StockFragmentInjector {
    public static void setStockNewsViewModelFactory(final StockNewsFragment stockNewsFragment, final StockNewsViewModelFactory factory) {
        stockNewsFragment.stockNewsViewModelFactory = factory;
    }

    public static void setUserDao(final StockNewsFragment stockNewsFragment, final UserDao userDao) {
        stockNewsFragment.userDao = userDao;
    }
}
