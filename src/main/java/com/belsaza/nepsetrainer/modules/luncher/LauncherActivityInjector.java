/*
 * Static setters that write a UserDao and a TokenInterceptor straight into the given
 * LauncherActivity's fields. They only assign, with no null check, and must run before the
 * activity reads those fields.
 */
package com.belsaza.nepsetrainer.modules.luncher;

import com.belsaza.nepsetrainer.room.UserDao;
import com.belsaza.nepsetrainer.utils.TokenInterceptor;

public final class LauncherActivityInjector {
  public static final void injectUserDao(LauncherActivity $this$injectUserDao, UserDao userDao) {
      $this$injectUserDao.userDao = userDao;
  }

  public static final void injectSessionManager(LauncherActivity $this$injectSessionManager, TokenInterceptor tokenInterceptor) {
      $this$injectSessionManager.tokenInterceptor = tokenInterceptor;
  }
}
