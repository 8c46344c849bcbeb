/*
 * Static setters that write a UserDao, a TokenInterceptor and seven view-model factories straight
 * into a MainActivity's fields. Each method assigns one field and nothing else: no null check, and
 * a second call replaces the first value. The caller chooses the order and must finish before the
 * activity reads the fields.
 */
package com.belsaza.nepsetrainer.modules.main;

import com.belsaza.nepsetrainer.leader.LeaderViewModelFactory;
import com.belsaza.nepsetrainer.modules.main.timeinstance.HomeTimeInstanceViewModelFactory;
import com.belsaza.nepsetrainer.packagebuyesewa.PackageBuyEsewaVerifyViewModelFactory;
import com.belsaza.nepsetrainer.packagelist2.PackageListViewModelFactory;
import com.belsaza.nepsetrainer.modules.main.sponsor.SponsorViewModelFactory;
import com.belsaza.nepsetrainer.stocksearch.StockSearchViewModelFactory;
import com.belsaza.nepsetrainer.room.UserDao;
import com.belsaza.nepsetrainer.userinfo.UserInfoViewModelFactory;
import com.belsaza.nepsetrainer.utils.TokenInterceptor;

public final class MainActivityInjector {
  /**
   * Sets the sponsor view-model factory field.
   */
  public static final void injectMainViewModel(MainActivity $this$injectMainViewModel, SponsorViewModelFactory factory) {
      $this$injectMainViewModel.sponsorViewModelFactory = factory;
  }

  public static final void injectUserDao(MainActivity $this$injectUserDao, UserDao userDao) {
      $this$injectUserDao.userDao = userDao;
  }

  public static final void injectSessionManager(MainActivity $this$injectSessionManager, TokenInterceptor tokenInterceptor) {
      $this$injectSessionManager.tokenInterceptor = tokenInterceptor;
  }

  /**
   * Sets the home time-instance view-model factory field.
   */
  public static final void injectMainRepository(MainActivity $this$injectMainRepository, HomeTimeInstanceViewModelFactory factory) {
     $this$injectMainRepository.homeTimeInstanceViewModelFactory = factory;
  }

  /**
   * Sets the stock-search view-model factory field.
   */
  public static final void injectIndexRepository(MainActivity $this$injectIndexRepository, StockSearchViewModelFactory factory) {
      $this$injectIndexRepository.stockSearchViewModelFactory = factory;
  }

  /**
   * Sets the user-info view-model factory field.
   */
  public static final void injectNetWorthRepository(MainActivity $this$injectNetWorthRepository, UserInfoViewModelFactory factory) {
      $this$injectNetWorthRepository.userInfoViewModelFactory = factory;
  }

  /**
   * Sets the package-list view-model factory field.
   */
  public static final void injectPortfolioRepository(MainActivity $this$injectPortfolioRepository, PackageListViewModelFactory factory) {
      $this$injectPortfolioRepository.packageListViewModelFactory = factory;
  }

  /**
   * Sets the package-buy eSewa verify view-model factory field.
   */
  public static final void injectWatchlistRepository(MainActivity $this$injectWatchlistRepository, PackageBuyEsewaVerifyViewModelFactory factory) {
      $this$injectWatchlistRepository.packageBuyEsewaVerifyViewModelFactory = factory;
  }

  /**
   * Sets the leader view-model factory field.
   */
  public static final void injectProfileRepository(MainActivity $this$injectProfileRepository, LeaderViewModelFactory factory) {
      $this$injectProfileRepository.leaderViewModelFactory = factory;
  }
}
