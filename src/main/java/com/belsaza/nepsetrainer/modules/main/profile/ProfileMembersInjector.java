/*
 * Static setters that each write one dependency into a field of a ProfileFragment. The fragment
 * receives eight view-model factories, a TokenInterceptor and a UserDao. Every method is a single
 * assignment with no null check, so passing null simply stores null. The methods do not depend on
 * each other, so they can be called in any order. Because the fields are written directly, they
 * must be at least package-visible in ProfileFragment, which sits in this same package.
 */
package com.belsaza.nepsetrainer.modules.main.profile;

import com.belsaza.nepsetrainer.coupon.CouponViewModelFactory;
import com.belsaza.nepsetrainer.leader.LeaderViewModelFactory;
import com.belsaza.nepsetrainer.logout.LogoutViewModelFactory;
import com.belsaza.nepsetrainer.packagebuyesewa.PackageBuyEsewaVerifyViewModelFactory;
import com.belsaza.nepsetrainer.packagelist2.PackageListViewModelFactory;
import com.belsaza.nepsetrainer.stocksell.StockSellViewModelFactory;
import com.belsaza.nepsetrainer.user.changepassword.UserChangePasswordViewModelFactory;
import com.belsaza.nepsetrainer.userinfo.UserInfoViewModelFactory;
import com.belsaza.nepsetrainer.room.UserDao;
import com.belsaza.nepsetrainer.utils.TokenInterceptor;

public final class ProfileMembersInjector {

    /**
     * Each inject method overwrites whatever the field held before, so a second call for the same
     * instance replaces the first value.
     */
    public final static void injectCouponViewModelFactory(ProfileFragment instance, CouponViewModelFactory couponViewModelFactory) {
        instance.couponViewModelFactory = couponViewModelFactory;
    }

    public final static void injectLeaderViewModelFactory(ProfileFragment instance, LeaderViewModelFactory leaderViewModelFactory) {
        instance.leaderViewModelFactory = leaderViewModelFactory;
    }

    public final static void injectLogoutViewModelFactory(ProfileFragment instance, LogoutViewModelFactory logoutViewModelFactory) {
        instance.logoutViewModelFactory = logoutViewModelFactory;
    }

    public final static void injectPackageBuyEsewaVerifyViewModelFactory(ProfileFragment instance, PackageBuyEsewaVerifyViewModelFactory packageBuyEsewaVerifyViewModelFactory) {
        instance.packageBuyEsewaVerifyViewModelFactory = packageBuyEsewaVerifyViewModelFactory;
    }

    public final static void injectPackageListViewModelFactory(ProfileFragment instance, PackageListViewModelFactory packageListViewModelFactory) {
        instance.packageListViewModelFactory = packageListViewModelFactory;
    }

    public final static void injectStockSellViewModelFactory(ProfileFragment instance, StockSellViewModelFactory stockSellViewModelFactory) {
        instance.stockSellViewModelFactory = stockSellViewModelFactory;
    }

    /**
     * The interceptor and the DAO are stored as plain references, so the fragment shares the very
     * objects passed in.
     */
    public final static void injectTokenInterceptor(ProfileFragment instance, TokenInterceptor tokenInterceptor) {
        instance.tokenInterceptor = tokenInterceptor;
    }

    public final static void injectUserChangePasswordViewModelFactory(ProfileFragment instance, UserChangePasswordViewModelFactory userChangePasswordViewModelFactory) {
        instance.userChangePasswordViewModelFactory = userChangePasswordViewModelFactory;
    }

    /**
     * Like the other setters, this needs the target fragment to be non-null, or the assignment
     * throws a NullPointerException.
     */
    public final static void injectUserDao(ProfileFragment instance, UserDao userDao) {
        instance.userDao = userDao;
    }

    public final static void injectUserInfoViewModelFactory(ProfileFragment instance, UserInfoViewModelFactory userInfoViewModelFactory) {
        instance.userInfoViewModelFactory = userInfoViewModelFactory;
    }
}
