/*
 * Static setters that write a UserDao and two view-model factories into fields of a
 * WatchListFragment. Each method is one assignment with no null check. The calls are independent,
 * so their order does not matter.
 */
package com.belsaza.nepsetrainer.modules.main.watchlist;

import com.belsaza.nepsetrainer.stock.watch.remove.StockWatchRemoveViewModelFactory;
import com.belsaza.nepsetrainer.room.UserDao;

public final class WatchListMembersInjector {

    public final static void injectUserDao(WatchListFragment instance, UserDao userDao) {
        instance.userDao = userDao;
    }

    public final static void injectViewModelFactory(WatchListFragment instance, WatchListViewModelFactory watchListViewModelFactory) {
        instance.watchListViewModelFactory = watchListViewModelFactory;
    }

    public final static void injectWatchRemoveViewModelFactory(WatchListFragment instance, StockWatchRemoveViewModelFactory watchRemoveViewModelFactory) {
        instance.watchRemoveViewModelFactory = watchRemoveViewModelFactory;
    }

}
