/*
 * Static setters that write a UserDao, a TokenInterceptor and eight view-model factories straight
 * into a HomeFragment's fields. Each method assigns exactly one field, with no null check, and a
 * repeated call replaces the earlier value. The fragment reads these fields itself, so every
 * setter it relies on must run before it uses them. Method names do not always match the field
 * they set, so the comments below name each target.
 */
package com.belsaza.nepsetrainer.modules.main.home;

import com.belsaza.nepsetrainer.modules.main.home.info.HomeInfoViewModelFactory;
import com.belsaza.nepsetrainer.modules.main.home.status.HomeViewModelFactory;
import com.belsaza.nepsetrainer.modules.main.home.companies.HomeCompaniesItemViewModelFactory;
import com.belsaza.nepsetrainer.modules.main.rightshare.HomeRightShareViewModelFactory;
import com.belsaza.nepsetrainer.packagebuyesewa.PackageBuyEsewaVerifyViewModelFactory;
import com.belsaza.nepsetrainer.packagelist2.PackageListViewModelFactory;
import com.belsaza.nepsetrainer.room.UserDao;
import com.belsaza.nepsetrainer.stocksell.StockSellViewModelFactory;
import com.belsaza.nepsetrainer.userinfo.UserInfoViewModelFactory;
import com.belsaza.nepsetrainer.utils.TokenInterceptor;

public final class HomeFragmentInjector {
  /**
   * Sets the right-share view-model factory field.
   */
  public static final void injectNetWorthFactory(HomeFragment $this$injectNetWorthFactory, HomeRightShareViewModelFactory homeRightShareViewModelFactory) {
      $this$injectNetWorthFactory.homeRightShareViewModelFactory = homeRightShareViewModelFactory;
  }

  /**
   * Sets the home status view-model factory field.
   */
  public static final void injectRightShareFactory(HomeFragment $this$injectRightShareFactory, HomeViewModelFactory homeViewModelFactory) {
      $this$injectRightShareFactory.homeViewModelFactory = homeViewModelFactory;
  }

  /**
   * Sets the companies-item view-model factory field.
   */
  public static final void injectCompaniesItemFactory(HomeFragment $this$injectCompaniesItemFactory, HomeCompaniesItemViewModelFactory factory) {
      $this$injectCompaniesItemFactory.homeCompaniesItemViewModelFactory = factory;
  }

  public static final void injectSessionManager(HomeFragment $this$injectSessionManager, TokenInterceptor tokenInterceptor) {
      $this$injectSessionManager.tokenInterceptor = tokenInterceptor;
  }

  public static final void injectUserDao(HomeFragment $this$injectUserDao, UserDao userDao) {
      $this$injectUserDao.userDao = userDao;
  }


  /**
   * Sets the user-info view-model factory field.
   */
  public static final void injectNetWorthRepository(HomeFragment $this$injectNetWorthRepository, UserInfoViewModelFactory factory) {
      $this$injectNetWorthRepository.userInfoViewModelFactory = factory;
  }

  /**
   * Sets the home info view-model factory field.
   */
  public static final void injectIndexFactory(HomeFragment $this$injectIndexFactory, HomeInfoViewModelFactory factory) {
      $this$injectIndexFactory.homeInfoViewModelFactory = factory;
  }

  /**
   * Sets the stock-sell view-model factory field.
   */
  public static final void injectRightShareRepository(HomeFragment $this$injectRightShareRepository, StockSellViewModelFactory factory) {
      $this$injectRightShareRepository.stockSellViewModelFactory = factory;
  }

  /**
   * Sets the package-list view-model factory field.
   */
  public static final void injectPortfolioRepository(HomeFragment $this$injectPortfolioRepository, PackageListViewModelFactory factory) {
      $this$injectPortfolioRepository.packageListViewModelFactory = factory;
  }

  /**
   * Sets the package-buy eSewa verify view-model factory field.
   */
  public static final void injectWatchlistRepository(HomeFragment $this$injectWatchlistRepository, PackageBuyEsewaVerifyViewModelFactory factory) {
      $this$injectWatchlistRepository.packageBuyEsewaVerifyViewModelFactory = factory;
  }
}
