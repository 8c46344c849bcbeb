/*
 * Declares one injection entry point per screen: the caller passes an activity or fragment it has
 * already created, and ApplicationComponentImpl fills that object's fields in place. Nothing is
 * returned, so the caller keeps using the same instance.
 */
package com.belsaza.nepsetrainer.di.component;

import com.belsaza.nepsetrainer.modules.login.LoginActivity;
import com.belsaza.nepsetrainer.modules.luncher.LauncherActivity;
import com.belsaza.nepsetrainer.modules.main.MainActivity;
import com.belsaza.nepsetrainer.modules.main.home.HomeFragment;
import com.belsaza.nepsetrainer.modules.main.live.LiveFragment;
import com.belsaza.nepsetrainer.modules.main.profile.ProfileFragment;
import com.belsaza.nepsetrainer.modules.main.watchlist.WatchListFragment;
import com.belsaza.nepsetrainer.modules.register.RegisterActivity;
import com.belsaza.nepsetrainer.modules.stocks.detail.StockDetailActivity;
import com.belsaza.nepsetrainer.modules.stocks.detail.fragment.StockNewsFragment;
import com.belsaza.nepsetrainer.modules.stocks.detail.fragment.StockSummaryFragment;
import com.belsaza.nepsetrainer.utils.BaseActivity;

public interface ApplicationComponent {

    void injectLoginActivity(LoginActivity loginActivity);

    void injectLauncherActivity(LauncherActivity loginActivity);

    void injectWatchListFragment(WatchListFragment homeFragment);

    void injectProfileFragment(ProfileFragment profileFragment);

    /**
     * The implementation binds only the UserDao here, unlike the per-screen methods, which also
     * hand over view-model factories.
     */
    void injectBaseActivity(BaseActivity baseActivity);

    void injectLiveFragment(LiveFragment liveFragment);

    void injectStockSummaryFragment(StockSummaryFragment stockFragment);

    void injectHomeFragment(HomeFragment homeFragment);

    void injectStockDetailActivity(StockDetailActivity stockDetailActivity);

    void injectMainActivity(MainActivity mainActivity);


    /**
     * Separate from the summary-fragment method because the implementation fills the two stock
     * detail fragments through different injector classes.
     */
    void injectStockNewsFragment(StockNewsFragment stockFragment);


    void injectRegisterActivity(RegisterActivity registerActivity);
}
