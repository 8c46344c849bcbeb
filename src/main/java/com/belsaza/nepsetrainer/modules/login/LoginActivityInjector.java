/*
 * Static helpers, one per dependency, that each write a single field of a LoginActivity. The
 * dependencies are the view-model factories for login, social login, change password, forgot
 * password and forgot username, plus a TokenInterceptor and a UserDao. Each helper writes a
 * different field, so they can be called in any order. None checks its arguments, so passing null
 * stores null.
 */
package com.belsaza.nepsetrainer.modules.login;

import com.belsaza.nepsetrainer.user.changepassword.UserChangePasswordViewModelFactory;
import com.belsaza.nepsetrainer.forgotpassword.ForgotPasswordViewModelFactory;
import com.belsaza.nepsetrainer.forgotusername.ForgotUsernameViewModelFactory;
import com.belsaza.nepsetrainer.modules.login.social.LoginSocialViewModelFactory;
import com.belsaza.nepsetrainer.modules.login.viewmodel.LoginViewModelFactory;
import com.belsaza.nepsetrainer.room.UserDao;
import com.belsaza.nepsetrainer.utils.TokenInterceptor;

/**
 * Sets the injected dependencies on a {@link LoginActivity}.
 */
public final class LoginActivityInjector {

    /**
     * Assigns the field directly, which needs it visible from this package. Calling again replaces
     * the earlier factory.
     */
    public static void injectLoginSocialViewModelFactory(LoginActivity activity, LoginSocialViewModelFactory factory) {
        activity.loginSocialViewModelFactory = factory;
    }

    public static void injectLoginViewModelFactory(LoginActivity activity, LoginViewModelFactory factory) {
        activity.loginViewModelFactory = factory;
    }

    public static void injectTokenInterceptor(LoginActivity activity, TokenInterceptor tokenInterceptor) {
        activity.tokenInterceptor = tokenInterceptor;
    }

    public static void injectChangePasswordViewModelFactory(LoginActivity activity, UserChangePasswordViewModelFactory factory) {
        activity.userChangePasswordViewModelFactory = factory;
    }

    public static void injectUserDao(LoginActivity activity, UserDao userDao) {
        activity.userDao = userDao;
    }

    public static void injectForgotPasswordViewModelFactory(LoginActivity activity, ForgotPasswordViewModelFactory factory) {
        activity.userForgotPasswordViewModelFactory = factory;
    }

    public static void injectForgotUsernameViewModelFactory(LoginActivity activity, ForgotUsernameViewModelFactory factory) {
        activity.userForgotUsernameViewModelFactory = factory;
    }
}
