/*
 * Static setters that write nine dependencies straight into the matching fields of a
 * StockSummaryFragment: view-model factories for eSewa package verification, the package list,
 * stock buying, both graph views, the watch list and user info, plus a token interceptor and a
 * user DAO. Each setter touches exactly one field, performs no null check and can run in any order
 * relative to the others. Calling a setter twice keeps only the later value.
 */
package com.belsaza.nepsetrainer.modules.stocks.detail.fragment;

import com.belsaza.nepsetrainer.room.UserDao;
import com.belsaza.nepsetrainer.packagebuyesewa.PackageBuyEsewaVerifyViewModelFactory;
import com.belsaza.nepsetrainer.packagelist2.PackageListViewModelFactory;
import com.belsaza.nepsetrainer.stockbuy.StockBuyViewModelFactory;
import com.belsaza.nepsetrainer.stock.graph.StockGraphViewModelFactory;
import com.belsaza.nepsetrainer.stock.graphupto.StockGraphUptoViewModelFactory;
import com.belsaza.nepsetrainer.stock.watch.add.StockWatchViewModelFactory;
import com.belsaza.nepsetrainer.userinfo.UserInfoViewModelFactory;
import com.belsaza.nepsetrainer.utils.TokenInterceptor;

public final class StockFragmentDependencyInjector {
    /**
     * Sets the factory for the eSewa package-purchase verification view model.
     */
    public static void setPackageBuyEsewaVerifyViewModelFactory(final StockSummaryFragment stockSummaryFragment, final PackageBuyEsewaVerifyViewModelFactory factory) {
        stockSummaryFragment.packageBuyEsewaVerifyViewModelFactory = factory;
    }

    public static void setPackageListViewModelFactory(final StockSummaryFragment stockSummaryFragment, final PackageListViewModelFactory factory) {
        stockSummaryFragment.packageListViewModelFactory = factory;
    }

    public static void setStockBuyViewModelFactory(final StockSummaryFragment stockSummaryFragment, final StockBuyViewModelFactory factory) {
        stockSummaryFragment.stockBuyViewModelFactory = factory;
    }

    /**
     * The graph-upto factory has its own field, separate from the plain graph factory set below;
     * the two are not interchangeable.
     */
    public static void setStockGraphUptoViewModelFactory(final StockSummaryFragment stockSummaryFragment, final StockGraphUptoViewModelFactory factory) {
        stockSummaryFragment.stockGraphUptoViewModelFactory = factory;
    }

    /**
     * Fills the field for the plain stock graph view model, independent of the graph-upto one.
     */
    public static void setStockGraphViewModelFactory(final StockSummaryFragment stockSummaryFragment, final StockGraphViewModelFactory factory) {
        stockSummaryFragment.stockGraphViewModelFactory = factory;
    }

    public static void setStockWatchViewModelFactory(final StockSummaryFragment stockSummaryFragment, final StockWatchViewModelFactory factory) {
        stockSummaryFragment.stockWatchViewModelFactory = factory;
    }

    /**
     * The fragment receives the same interceptor object that the caller holds.
     */
    public static void setTokenInterceptor(final StockSummaryFragment stockSummaryFragment, final TokenInterceptor tokenInterceptor) {
        stockSummaryFragment.tokenInterceptor = tokenInterceptor;
    }

    /**
     * Gives the fragment the Room-based user DAO for local user data.
     */
    public static void setUserDao(final StockSummaryFragment stockSummaryFragment, final UserDao userDao) {
        stockSummaryFragment.userDao = userDao;
    }

    public static void setUserInfoViewModelFactory(final StockSummaryFragment stockSummaryFragment, final UserInfoViewModelFactory userInfoViewModelFactory) {
        stockSummaryFragment.userInfoViewModelFactory = userInfoViewModelFactory;
    }
}
