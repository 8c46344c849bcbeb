/*
 * Wires the app's object graph by hand in the form of a Dagger component. Builder takes a
 * NetworkModule and a DatabaseModule, build() passes them to the private constructor, and
 * initialize turns them into five cached providers for the UserDao, TokenInterceptor, Gson,
 * OkHttpClient and Retrofit. Each public inject method forwards to a private helper that calls
 * static setters on that screen's injector class. Each create...ViewModelFactory call builds a new
 * factory over a new repository. Every repository takes the shared Retrofit, and six also take the
 * shared UserDao.
 */
package com.belsaza.nepsetrainer.di.component;

import com.google.gson.Gson;

import com.belsaza.nepsetrainer.ad.AdRepository;
import com.belsaza.nepsetrainer.ad.AdViewModelFactory;
import com.belsaza.nepsetrainer.coupon.CouponRepository;
import com.belsaza.nepsetrainer.coupon.CouponViewModelFactory;
import com.belsaza.nepsetrainer.leader.LeaderRepository;
import com.belsaza.nepsetrainer.leader.LeaderViewModelFactory;
import com.belsaza.nepsetrainer.logout.LogoutRepository;
import com.belsaza.nepsetrainer.logout.LogoutViewModelFactory;
import com.belsaza.nepsetrainer.packagelist2.PackageListRepository;
import com.belsaza.nepsetrainer.packagelist2.PackageListViewModelFactory;
import com.belsaza.nepsetrainer.packagebuyesewa.PackageBuyEsewaVerifyRepository;
import com.belsaza.nepsetrainer.packagebuyesewa.PackageBuyEsewaVerifyViewModelFactory;
import com.belsaza.nepsetrainer.stockbuy.StockBuyRepository;
import com.belsaza.nepsetrainer.stockbuy.StockBuyViewModelFactory;
import com.belsaza.nepsetrainer.stock.graph.StockGraphRepository;
import com.belsaza.nepsetrainer.stock.graph.StockGraphViewModelFactory;
import com.belsaza.nepsetrainer.stock.graphupto.StockGraphUptoRepository;
import com.belsaza.nepsetrainer.stock.graphupto.StockGraphUptoViewModelFactory;
import com.belsaza.nepsetrainer.stock.news.StockNewsRepository;
import com.belsaza.nepsetrainer.stock.news.StockNewsViewModelFactory;
import com.belsaza.nepsetrainer.stocksearch.StockSearchRepository;
import com.belsaza.nepsetrainer.stocksearch.StockSearchViewModelFactory;
import com.belsaza.nepsetrainer.stocksell.StockSellRepository;
import com.belsaza.nepsetrainer.stocksell.StockSellViewModelFactory;
import com.belsaza.nepsetrainer.stock.watch.add.StockWatchRepository;
import com.belsaza.nepsetrainer.stock.watch.add.StockWatchViewModelFactory;
import com.belsaza.nepsetrainer.stock.watch.remove.StockWatchRemoveRepository;
import com.belsaza.nepsetrainer.stock.watch.remove.StockWatchRemoveViewModelFactory;
import com.belsaza.nepsetrainer.forgotpassword.ForgotPasswordRepository;
import com.belsaza.nepsetrainer.forgotpassword.ForgotPasswordViewModelFactory;
import com.belsaza.nepsetrainer.forgotusername.ForgotUsernameRepository;
import com.belsaza.nepsetrainer.forgotusername.ForgotUsernameViewModelFactory;
import com.belsaza.nepsetrainer.userinfo.UserInfoRepository;
import com.belsaza.nepsetrainer.userinfo.UserInfoViewModelFactory;
import com.belsaza.nepsetrainer.user.changepassword.UserChangePasswordRepository;
import com.belsaza.nepsetrainer.user.changepassword.UserChangePasswordViewModelFactory;
import com.belsaza.nepsetrainer.verify.VerifyRepository;
import com.belsaza.nepsetrainer.verify.VerifyViewModelFactory;
import com.belsaza.nepsetrainer.di.DaoFactory;
import com.belsaza.nepsetrainer.di.DatabaseModule;
import com.belsaza.nepsetrainer.di.GsonFactory;
import com.belsaza.nepsetrainer.di.NetworkModule;
import com.belsaza.nepsetrainer.di.OkHttpClientFactory;
import com.belsaza.nepsetrainer.di.RetrofitFactory;
import com.belsaza.nepsetrainer.modules.login.LoginActivity;
import com.belsaza.nepsetrainer.modules.login.LoginActivityInjector;
import com.belsaza.nepsetrainer.modules.login.viewmodel.LoginRepository;
import com.belsaza.nepsetrainer.modules.login.viewmodel.LoginViewModelFactory;
import com.belsaza.nepsetrainer.modules.login.social.LoginSocialRepository;
import com.belsaza.nepsetrainer.modules.login.social.LoginSocialViewModelFactory;
import com.belsaza.nepsetrainer.modules.luncher.LauncherActivity;
import com.belsaza.nepsetrainer.modules.luncher.LauncherActivityInjector;
import com.belsaza.nepsetrainer.modules.main.MainActivity;
import com.belsaza.nepsetrainer.modules.main.MainActivityInjector;
import com.belsaza.nepsetrainer.modules.main.home.HomeFragment;
import com.belsaza.nepsetrainer.modules.main.home.HomeFragmentInjector;
import com.belsaza.nepsetrainer.modules.main.home.companies.HomeCompaniesItemRepository;
import com.belsaza.nepsetrainer.modules.main.home.companies.HomeCompaniesItemViewModelFactory;
import com.belsaza.nepsetrainer.modules.main.home.status.HomeRepository;
import com.belsaza.nepsetrainer.modules.main.home.status.HomeViewModelFactory;
import com.belsaza.nepsetrainer.modules.main.home.info.HomeInfoRepository;
import com.belsaza.nepsetrainer.modules.main.home.info.HomeInfoViewModelFactory;
import com.belsaza.nepsetrainer.modules.main.rightshare.HomeRightShareRepository;
import com.belsaza.nepsetrainer.modules.main.rightshare.HomeRightShareViewModelFactory;
import com.belsaza.nepsetrainer.modules.main.timeinstance.HomeTimeInstanceRepository;
import com.belsaza.nepsetrainer.modules.main.timeinstance.HomeTimeInstanceViewModelFactory;
import com.belsaza.nepsetrainer.modules.main.live.LiveFragment;
import com.belsaza.nepsetrainer.modules.main.live.LiveRepository;
import com.belsaza.nepsetrainer.modules.main.live.LiveViewModelFactory;
import com.belsaza.nepsetrainer.modules.main.live.MainFieldInjector;
import com.belsaza.nepsetrainer.modules.main.profile.ProfileFragment;
import com.belsaza.nepsetrainer.modules.main.profile.ProfileMembersInjector;
import com.belsaza.nepsetrainer.modules.main.sponsor.SponsorRepository;
import com.belsaza.nepsetrainer.modules.main.sponsor.SponsorViewModelFactory;
import com.belsaza.nepsetrainer.modules.main.watchlist.WatchListFragment;
import com.belsaza.nepsetrainer.modules.main.watchlist.WatchListMembersInjector;
import com.belsaza.nepsetrainer.modules.main.watchlist.WatchListRepository;
import com.belsaza.nepsetrainer.modules.main.watchlist.WatchListViewModelFactory;
import com.belsaza.nepsetrainer.modules.register.RegisterActivity;
import com.belsaza.nepsetrainer.modules.register.RegisterActivityInjector;
import com.belsaza.nepsetrainer.modules.register.RegisterRepository;
import com.belsaza.nepsetrainer.modules.register.RegisterViewModelFactory;
import com.belsaza.nepsetrainer.modules.stocks.detail.StockDetailActivity;
import com.belsaza.nepsetrainer.modules.stocks.detail.StockDetailActivityInjector;
import com.belsaza.nepsetrainer.modules.stocks.detail.fragment.StockFragmentDependencyInjector;
import com.belsaza.nepsetrainer.modules.stocks.detail.fragment.StockFragmentInjector;
import com.belsaza.nepsetrainer.modules.stocks.detail.fragment.StockNewsFragment;
import com.belsaza.nepsetrainer.modules.stocks.detail.fragment.StockSummaryFragment;
import com.belsaza.nepsetrainer.room.UserDao;
import com.belsaza.nepsetrainer.utils.BaseActivity;
import com.belsaza.nepsetrainer.utils.DatabaseBinder;
import com.belsaza.nepsetrainer.utils.TokenInterceptor;
import com.belsaza.nepsetrainer.utils.TokenInterceptorFactory;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Final, and constructed only through Builder. Its only state is the five provider fields, each
 * assigned once in initialize.
 */
public final class ApplicationComponentImpl implements ApplicationComponent {
    /**
     * Cached UserDao handed to screens and to the six repositories that need local storage: login,
     * social login, change password, forgot password, forgot username and user info.
     */
    private javax.inject.Provider<UserDao> roomDatabaseProvider;

    /**
     * Read only in initialize, as an input to the Retrofit factory. No screen or repository gets
     * the OkHttpClient directly.
     */
    private javax.inject.Provider<OkHttpClient> okHttpClientProvider;

    /**
     * Likewise read only in initialize, as an input to the Retrofit factory.
     */
    private javax.inject.Provider<Gson> gsonProvider;

    /**
     * Every create...Repository method takes its first argument from here, so all repositories
     * built by one component share one Retrofit, whichever screen asked for them.
     */
    private javax.inject.Provider<Retrofit> apiServiceProvider;

    /**
     * Also passed, as a provider rather than a value, into the factory behind okHttpClientProvider.
     * The screens and that object therefore draw from the same provider.
     */
    private javax.inject.Provider<TokenInterceptor> sessionManagerProvider;

    /**
     * Private so only Builder.build() constructs it, after both modules are checked non-null. The
     * modules are not kept; only the providers built from them are.
     */
    private ApplicationComponentImpl(NetworkModule networkModuleParam, DatabaseModule contextModuleParam) {

        // All provider fields stay null until this returns, and the inject helpers call get() on
        // them without checks.
        initialize(networkModuleParam, contextModuleParam);

    }

    /**
     * Reached only from injectHomeFragment2. Like every create method here, it builds a new
     * repository per call, so nothing below the shared providers is reused between screens or
     * between repeated injections.
     */
    private HomeViewModelFactory createHomeViewModelFactory() {
        return new HomeViewModelFactory(createHomeRepository());
    }

    /**
     * Binds only the UserDao, through DatabaseBinder rather than an injector class. Injecting the
     * same activity twice hands it the same cached UserDao again.
     */
    private BaseActivity injectBaseActivity2(BaseActivity instance) {
        DatabaseBinder.bindDatabase(instance, roomDatabaseProvider.get());
        return instance;
    }

    /**
     * createLeaderViewModelFactory wraps it in a
     * LeaderViewModelFactory.
     */
    private LeaderRepository createLeaderRepository() {
        return new LeaderRepository(apiServiceProvider.get());
    }

    /**
     * Nine setters: seven get fresh factories, and the other two get the cached UserDao and
     * TokenInterceptor. Setter names and factory types pair as written: injectMainRepository takes
     * a HomeTimeInstanceViewModelFactory, injectIndexRepository a StockSearchViewModelFactory,
     * injectProfileRepository a LeaderViewModelFactory and injectMainViewModel a
     * SponsorViewModelFactory. Check the parameter type in MainActivityInjector before swapping
     * one.
     */
    private MainActivity injectMainActivity2(MainActivity instance) {
        MainActivityInjector.injectMainRepository(instance, createHomeTimeInstanceViewModelFactory());

        MainActivityInjector.injectIndexRepository(instance, createStockSearchViewModelFactory());

        MainActivityInjector.injectProfileRepository(instance, createLeaderViewModelFactory());

        MainActivityInjector.injectMainViewModel(instance, createSponsorViewModelFactory());

        MainActivityInjector.injectUserDao(instance, roomDatabaseProvider.get());

        MainActivityInjector.injectNetWorthRepository(instance, createUserInfoViewModelFactory());

        MainActivityInjector.injectSessionManager(instance, sessionManagerProvider.get());

        MainActivityInjector.injectPortfolioRepository(instance, createPackageListViewModelFactory());

        MainActivityInjector.injectWatchlistRepository(instance, createPackageBuyEsewaVerifyViewModelFactory());
        return instance;
    }

    /**
     * A LeaderViewModelFactory over a fresh
     * LeaderRepository. MainActivity and ProfileFragment each get their own instance.
     */
    private LeaderViewModelFactory createLeaderViewModelFactory() {
        return new LeaderViewModelFactory(createLeaderRepository());
    }

    /**
     * Ten setters: eight take factories, each over its own new repository, and the last two take
     * the cached UserDao and TokenInterceptor. Injecting two ProfileFragments yields two separate
     * sets of repositories but the same UserDao and TokenInterceptor objects.
     */
    private ProfileFragment injectProfileFragment2(ProfileFragment instance) {
        ProfileMembersInjector.injectLogoutViewModelFactory(instance, createLogoutViewModelFactory());
        ProfileMembersInjector.injectUserInfoViewModelFactory(instance, createUserInfoViewModelFactory());
        ProfileMembersInjector.injectPackageListViewModelFactory(instance, createPackageListViewModelFactory());
        ProfileMembersInjector.injectPackageBuyEsewaVerifyViewModelFactory(instance, createPackageBuyEsewaVerifyViewModelFactory());
        ProfileMembersInjector.injectCouponViewModelFactory(instance, createCouponViewModelFactory());
        ProfileMembersInjector.injectUserChangePasswordViewModelFactory(instance, createUserChangePasswordViewModelFactory());
        ProfileMembersInjector.injectUserDao(instance, roomDatabaseProvider.get());
        ProfileMembersInjector.injectLeaderViewModelFactory(instance, createLeaderViewModelFactory());
        ProfileMembersInjector.injectTokenInterceptor(instance, sessionManagerProvider.get());
        ProfileMembersInjector.injectStockSellViewModelFactory(instance, createStockSellViewModelFactory());
        return instance;
    }

    private LiveRepository createLiveRepository() {
        return new LiveRepository(apiServiceProvider.get());
    }

    /**
     * Sets the register and verify view-model factories.
     * RegisterActivity receives no UserDao or TokenInterceptor.
     */
    private RegisterActivity injectRegisterActivity2(RegisterActivity instance) {
        RegisterActivityInjector.setFactory(instance, createRegisterViewModelFactory());

        RegisterActivityInjector.setVerifyViewModelFactory(instance, createVerifyViewModelFactory());
        return instance;
    }

    /**
     * Reached only from injectLiveFragment2.
     */
    private LiveViewModelFactory createLiveViewModelFactory() {
        return new LiveViewModelFactory(createLiveRepository());
    }

    /**
     * Sets the ad and user-info view-model factories, the UserDao and the
     * TokenInterceptor.
     */
    private StockDetailActivity injectStockDetailActivity2(StockDetailActivity instance) {
        // No other screen in this component requests the ad factory.
        StockDetailActivityInjector.setAdViewModelFactory(instance, createAdViewModelFactory());
        StockDetailActivityInjector.setUserInfoViewModelFactory(instance, createUserInfoViewModelFactory());
        StockDetailActivityInjector.setUserDao(instance, roomDatabaseProvider.get());
        StockDetailActivityInjector.setTokenInterceptor(instance, sessionManagerProvider.get());
        return instance;
    }

    /**
     * Takes both shared objects, Retrofit first and UserDao second. The other five UserDao-taking
     * repositories below receive the same pair of arguments.
     */
    private LoginRepository createLoginRepository() {
        return new LoginRepository(apiServiceProvider.get(), roomDatabaseProvider.get());
    }

    /**
     * Two setters only. StockSummaryFragment goes through a different injector class; this
     * fragment, unlike it, gets no TokenInterceptor and no user-info factory.
     */
    private StockNewsFragment injectStockNewsFragment2(StockNewsFragment instance) {
        StockFragmentInjector.setStockNewsViewModelFactory(instance, createStockNewsViewModelFactory());

        StockFragmentInjector.setUserDao(instance, roomDatabaseProvider.get());
        return instance;
    }

    private LoginSocialRepository createLoginSocialRepository() {
        return new LoginSocialRepository(apiServiceProvider.get(), roomDatabaseProvider.get());
    }

    /**
     * Nine setters through StockFragmentDependencyInjector: seven fresh factories, then the cached
     * UserDao and TokenInterceptor. Four of those factories (buy, watch, graph and graph-upto) are
     * requested by no other screen.
     */
    private StockSummaryFragment injectStockSummaryFragment2(StockSummaryFragment instance) {
        StockFragmentDependencyInjector.setUserInfoViewModelFactory(instance, createUserInfoViewModelFactory());

        StockFragmentDependencyInjector.setStockBuyViewModelFactory(instance, createStockBuyViewModelFactory());

        StockFragmentDependencyInjector.setStockWatchViewModelFactory(instance, createStockWatchViewModelFactory());

        StockFragmentDependencyInjector.setStockGraphViewModelFactory(instance, createStockGraphViewModelFactory());

        StockFragmentDependencyInjector.setStockGraphUptoViewModelFactory(instance, createStockGraphUptoViewModelFactory());

        StockFragmentDependencyInjector.setPackageListViewModelFactory(instance, createPackageListViewModelFactory());

        StockFragmentDependencyInjector.setPackageBuyEsewaVerifyViewModelFactory(instance, createPackageBuyEsewaVerifyViewModelFactory());

        StockFragmentDependencyInjector.setUserDao(instance, roomDatabaseProvider.get());

        StockFragmentDependencyInjector.setTokenInterceptor(instance, sessionManagerProvider.get());
        return instance;
    }

    /**
     * Used only by LoginActivity. Its repository, like LoginRepository, takes both Retrofit and
     * the UserDao.
     */
    private LoginSocialViewModelFactory createLoginSocialViewModelFactory() {
        return new LoginSocialViewModelFactory(createLoginSocialRepository());
    }

    /**
     * Sets the watch-list and watch-remove view-model factories, and the
     * UserDao.
     */
    private WatchListFragment injectWatchListFragment2(WatchListFragment instance) {
        WatchListMembersInjector.injectViewModelFactory(instance, createWatchListViewModelFactory());
        WatchListMembersInjector.injectWatchRemoveViewModelFactory(instance, createStockWatchRemoveViewModelFactory());
        WatchListMembersInjector.injectUserDao(instance, roomDatabaseProvider.get());
        return instance;
    }

    /**
     * Used only by LoginActivity.
     */
    private LoginViewModelFactory createLoginViewModelFactory() {
        return new LoginViewModelFactory(createLoginRepository());
    }

    private LogoutRepository createLogoutRepository() {
        return new LogoutRepository(apiServiceProvider.get());
    }

    /**
     * Used only by ProfileFragment.
     */
    private LogoutViewModelFactory createLogoutViewModelFactory() {
        return new LogoutViewModelFactory(createLogoutRepository());
    }

    private PackageBuyEsewaVerifyRepository createPackageBuyEsewaVerifyRepository() {
        return new PackageBuyEsewaVerifyRepository(apiServiceProvider.get());
    }

    /**
     * Requested by four screens: MainActivity, ProfileFragment, StockSummaryFragment and
     * HomeFragment. Each injection builds its own factory and repository.
     */
    private PackageBuyEsewaVerifyViewModelFactory createPackageBuyEsewaVerifyViewModelFactory() {
        return new PackageBuyEsewaVerifyViewModelFactory(createPackageBuyEsewaVerifyRepository());
    }

    private PackageListRepository createPackageListRepository() {
        return new PackageListRepository(apiServiceProvider.get());
    }

    /**
     * Requested by the same four screens as the PackageBuyEsewaVerify factory, and each gets its
     * own instance.
     */
    private PackageListViewModelFactory createPackageListViewModelFactory() {
        return new PackageListViewModelFactory(createPackageListRepository());
    }

    private RegisterRepository createRegisterRepository() {
        return new RegisterRepository(apiServiceProvider.get());
    }

    /**
     * Used only by RegisterActivity, together with the verify factory.
     */
    private RegisterViewModelFactory createRegisterViewModelFactory() {
        return new RegisterViewModelFactory(createRegisterRepository());
    }

    private SponsorRepository createSponsorRepository() {
        return new SponsorRepository(apiServiceProvider.get());
    }

    /**
     * Used only by MainActivity, through injectMainViewModel.
     */
    private SponsorViewModelFactory createSponsorViewModelFactory() {
        return new SponsorViewModelFactory(createSponsorRepository());
    }

    private StockBuyRepository createStockBuyRepository() {
        return new StockBuyRepository(apiServiceProvider.get());
    }

    /**
     * Used only by StockSummaryFragment.
     */
    private StockBuyViewModelFactory createStockBuyViewModelFactory() {
        return new StockBuyViewModelFactory(createStockBuyRepository());
    }

    private StockGraphRepository createStockGraphRepository() {
        return new StockGraphRepository(apiServiceProvider.get());
    }

    private StockGraphUptoRepository createStockGraphUptoRepository() {
        return new StockGraphUptoRepository(apiServiceProvider.get());
    }

    private StockGraphUptoViewModelFactory createStockGraphUptoViewModelFactory() {
        return new StockGraphUptoViewModelFactory(createStockGraphUptoRepository());
    }

    /**
     * Used only by StockSummaryFragment, beside the graph-upto factory.
     */
    private StockGraphViewModelFactory createStockGraphViewModelFactory() {
        return new StockGraphViewModelFactory(createStockGraphRepository());
    }

    private StockNewsRepository createStockNewsRepository() {
        return new StockNewsRepository(apiServiceProvider.get());
    }

    /**
     * Used only by StockNewsFragment.
     */
    private StockNewsViewModelFactory createStockNewsViewModelFactory() {
        return new StockNewsViewModelFactory(createStockNewsRepository());
    }

    private StockSearchRepository createStockSearchRepository() {
        return new StockSearchRepository(apiServiceProvider.get());
    }

    /**
     * Used only by MainActivity, through injectIndexRepository.
     */
    private StockSearchViewModelFactory createStockSearchViewModelFactory() {
        return new StockSearchViewModelFactory(createStockSearchRepository());
    }

    private StockSellRepository createStockSellRepository() {
        return new StockSellRepository(apiServiceProvider.get());
    }

    /**
     * Requested by ProfileFragment and HomeFragment; HomeFragment receives it through
     * injectRightShareRepository.
     */
    private StockSellViewModelFactory createStockSellViewModelFactory() {
        return new StockSellViewModelFactory(createStockSellRepository());
    }

    private StockWatchRemoveRepository createStockWatchRemoveRepository() {
        return new StockWatchRemoveRepository(apiServiceProvider.get());
    }

    /**
     * Used only by WatchListFragment, beside the watch-list factory.
     */
    private StockWatchRemoveViewModelFactory createStockWatchRemoveViewModelFactory() {
        return new StockWatchRemoveViewModelFactory(createStockWatchRemoveRepository());
    }

    private StockWatchRepository createStockWatchRepository() {
        return new StockWatchRepository(apiServiceProvider.get());
    }

    /**
     * Used only by StockSummaryFragment. Removal has its own factory, used by WatchListFragment.
     */
    private StockWatchViewModelFactory createStockWatchViewModelFactory() {
        return new StockWatchViewModelFactory(createStockWatchRepository());
    }

    /**
     * Takes the UserDao as well as Retrofit. The factory over it goes to both ProfileFragment and
     * LoginActivity.
     */
    private UserChangePasswordRepository createUserChangePasswordRepository() {
        return new UserChangePasswordRepository(apiServiceProvider.get(), roomDatabaseProvider.get());
    }

    private UserChangePasswordViewModelFactory createUserChangePasswordViewModelFactory() {
        return new UserChangePasswordViewModelFactory(createUserChangePasswordRepository());
    }

    private ForgotPasswordRepository createForgotPasswordRepository() {
        return new ForgotPasswordRepository(apiServiceProvider.get(), roomDatabaseProvider.get());
    }

    /**
     * The only way to obtain a component. The returned Builder starts with both modules unset, and
     * build() fails if either is still unset.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Used only by LoginActivity.
     */
    private ForgotPasswordViewModelFactory createForgotPasswordViewModelFactory() {
        return new ForgotPasswordViewModelFactory(createForgotPasswordRepository());
    }

    private AdRepository createAdRepository() {
        return new AdRepository(apiServiceProvider.get());
    }

    private ForgotUsernameRepository createForgotUsernameRepository() {
        return new ForgotUsernameRepository(apiServiceProvider.get(), roomDatabaseProvider.get());
    }

    private AdViewModelFactory createAdViewModelFactory() {
        return new AdViewModelFactory(createAdRepository());
    }

    /**
     * Used only by LoginActivity.
     */
    private ForgotUsernameViewModelFactory createForgotUsernameViewModelFactory() {
        return new ForgotUsernameViewModelFactory(createForgotUsernameRepository());
    }

    private CouponRepository createCouponRepository() {
        return new CouponRepository(apiServiceProvider.get());
    }

    private UserInfoRepository createUserInfoRepository() {
        return new UserInfoRepository(apiServiceProvider.get(), roomDatabaseProvider.get());
    }

    /**
     * Used only by ProfileFragment.
     */
    private CouponViewModelFactory createCouponViewModelFactory() {
        return new CouponViewModelFactory(createCouponRepository());
    }

    /**
     * Requested by five screens: MainActivity, ProfileFragment, StockDetailActivity,
     * StockSummaryFragment and HomeFragment. Each gets a new factory and a new UserInfoRepository,
     * but all of them share this component's Retrofit and UserDao.
     */
    private UserInfoViewModelFactory createUserInfoViewModelFactory() {
        return new UserInfoViewModelFactory(createUserInfoRepository());
    }

    private HomeCompaniesItemRepository createHomeCompaniesItemRepository() {
        return new HomeCompaniesItemRepository(apiServiceProvider.get());
    }

    private VerifyRepository createVerifyRepository() {
        return new VerifyRepository(apiServiceProvider.get());
    }

    /**
     * Used only by HomeFragment, through injectCompaniesItemFactory.
     */
    private HomeCompaniesItemViewModelFactory createHomeCompaniesItemViewModelFactory() {
        return new HomeCompaniesItemViewModelFactory(createHomeCompaniesItemRepository());
    }

    /**
     * Used only by RegisterActivity.
     */
    private VerifyViewModelFactory createVerifyViewModelFactory() {
        return new VerifyViewModelFactory(createVerifyRepository());
    }

    private HomeInfoRepository createHomeInfoRepository() {
        return new HomeInfoRepository(apiServiceProvider.get());
    }

    private WatchListRepository createWatchListRepository() {
        return new WatchListRepository(apiServiceProvider.get());
    }

    /**
     * Used only by HomeFragment, through injectIndexFactory.
     */
    private HomeInfoViewModelFactory createHomeInfoViewModelFactory() {
        return new HomeInfoViewModelFactory(createHomeInfoRepository());
    }

    /**
     * Used only by WatchListFragment.
     */
    private WatchListViewModelFactory createWatchListViewModelFactory() {
        return new WatchListViewModelFactory(createWatchListRepository());
    }

    private HomeRepository createHomeRepository() {
        return new HomeRepository(apiServiceProvider.get());
    }

    /**
     * Order matters. Java passes a field's current value, not the field itself, so each provider
     * handed to a later factory must already be assigned. sessionManagerProvider must come before
     * okHttpClientProvider, and gsonProvider and okHttpClientProvider before apiServiceProvider.
     * Swapping them would pass null to those factories.
     */
    private void initialize(final NetworkModule networkModuleParam,
            final DatabaseModule contextModuleParam) {
        // DoubleCheck.provider caches its result: the first get() runs the wrapped factory, and
        // every later get() on this component returns that same object. The DatabaseModule is read
        // only here.
        this.roomDatabaseProvider =
                dagger.internal.DoubleCheck.provider(DaoFactory.create(contextModuleParam));

        // Built from no module. It must stay above okHttpClientProvider, which receives it.
        this.sessionManagerProvider =
                dagger.internal.DoubleCheck.provider(
                        TokenInterceptorFactory
                                .create());

        // The Gson, OkHttpClient and Retrofit factories all read the same NetworkModule object
        // that was passed to build().
        this.gsonProvider =
                dagger.internal.DoubleCheck.provider(
                        GsonFactory.create(
                                networkModuleParam));

        this.okHttpClientProvider =
                dagger.internal.DoubleCheck.provider(
                        OkHttpClientFactory
                                .create(networkModuleParam, sessionManagerProvider));

        // Every repository's API argument comes from here. It needs gsonProvider and
        // okHttpClientProvider assigned above.
        this.apiServiceProvider =
                dagger.internal.DoubleCheck.provider(
                        RetrofitFactory.create(
                                networkModuleParam, gsonProvider, okHttpClientProvider));
    }

    private HomeRightShareRepository createHomeRightShareRepository() {
        return new HomeRightShareRepository(apiServiceProvider.get());
    }

    /**
     * Ten setters. Names and factory types pair as written: injectRightShareFactory gets a
     * HomeViewModelFactory, injectIndexFactory a HomeInfoViewModelFactory,
     * injectNetWorthRepository a UserInfoViewModelFactory, injectRightShareRepository a
     * StockSellViewModelFactory and injectNetWorthFactory a HomeRightShareViewModelFactory. The
     * last two setters pass the cached UserDao and TokenInterceptor.
     */
    private HomeFragment injectHomeFragment2(HomeFragment instance) {
        HomeFragmentInjector.injectRightShareFactory(instance, createHomeViewModelFactory());

        HomeFragmentInjector.injectIndexFactory(instance, createHomeInfoViewModelFactory());

        HomeFragmentInjector.injectNetWorthRepository(instance, createUserInfoViewModelFactory());

        HomeFragmentInjector.injectRightShareRepository(instance, createStockSellViewModelFactory());

        HomeFragmentInjector.injectNetWorthFactory(instance, createHomeRightShareViewModelFactory());

        HomeFragmentInjector.injectCompaniesItemFactory(instance, createHomeCompaniesItemViewModelFactory());

        HomeFragmentInjector.injectPortfolioRepository(instance, createPackageListViewModelFactory());

        HomeFragmentInjector.injectWatchlistRepository(instance, createPackageBuyEsewaVerifyViewModelFactory());

        HomeFragmentInjector.injectUserDao(instance, roomDatabaseProvider.get());

        HomeFragmentInjector.injectSessionManager(instance, sessionManagerProvider.get());
        return instance;
    }

    /**
     * Used only by HomeFragment, through injectNetWorthFactory.
     */
    private HomeRightShareViewModelFactory createHomeRightShareViewModelFactory() {
        return new HomeRightShareViewModelFactory(createHomeRightShareRepository());
    }

    /**
     * Receives no view-model factory, only the two cached shared objects, so injecting it builds
     * no repository.
     */
    private LauncherActivity injectLauncherActivity2(LauncherActivity instance) {
        LauncherActivityInjector.injectUserDao(instance, roomDatabaseProvider.get());

        LauncherActivityInjector.injectSessionManager(instance, sessionManagerProvider.get());
        return instance;
    }

    private HomeTimeInstanceRepository createHomeTimeInstanceRepository() {
        return new HomeTimeInstanceRepository(apiServiceProvider.get());
    }

    /**
     * Sets the live view-model factory, the UserDao and the
     * TokenInterceptor.
     */
    private LiveFragment injectLiveFragment2(LiveFragment instance) {
        MainFieldInjector.injectLiveViewModelFactory(instance, createLiveViewModelFactory());

        MainFieldInjector.injectUserDao(instance, roomDatabaseProvider.get());

        MainFieldInjector.injectTokenInterceptor(instance, sessionManagerProvider.get());
        return instance;
    }

    /**
     * Used only by MainActivity, through injectMainRepository.
     */
    private HomeTimeInstanceViewModelFactory createHomeTimeInstanceViewModelFactory() {
        return new HomeTimeInstanceViewModelFactory(createHomeTimeInstanceRepository());
    }

    /**
     * injectLoginSocialViewModelFactory receives the LoginSocialViewModelFactory and injectTokenInterceptor the
     * TokenInterceptor. injectForgotPasswordViewModelFactory receives a ForgotPasswordViewModelFactory,
     * injectChangePasswordViewModelFactory a UserChangePasswordViewModelFactory and injectForgotUsernameViewModelFactory a
     * ForgotUsernameViewModelFactory.
     */
    private LoginActivity injectLoginActivity2(LoginActivity instance) {
        // Each of the five factories given here sits over a repository that also takes the
        // UserDao. One injection therefore fetches the cached UserDao six times and receives the
        // same object each time.
        LoginActivityInjector.injectLoginViewModelFactory(instance, createLoginViewModelFactory());

        LoginActivityInjector.injectLoginSocialViewModelFactory(instance, createLoginSocialViewModelFactory());

        LoginActivityInjector.injectUserDao(instance, roomDatabaseProvider.get());

        LoginActivityInjector.injectTokenInterceptor(instance, sessionManagerProvider.get());

        LoginActivityInjector.injectForgotPasswordViewModelFactory(instance, createForgotPasswordViewModelFactory());

        LoginActivityInjector.injectChangePasswordViewModelFactory(instance, createUserChangePasswordViewModelFactory());

        LoginActivityInjector.injectForgotUsernameViewModelFactory(instance, createForgotUsernameViewModelFactory());
        return instance;
    }

    /**
     * Every public override forwards to its private helper and drops the returned instance. The
     * screen passed in is filled in place, and the caller keeps its own reference.
     */
    @Override
    public void injectLoginActivity(LoginActivity loginActivity) {
        injectLoginActivity2(loginActivity);
    }

    @Override
    public void injectLauncherActivity(LauncherActivity loginActivity) {
        injectLauncherActivity2(loginActivity);
    }

    @Override
    public void injectWatchListFragment(WatchListFragment homeFragment) {
        injectWatchListFragment2(homeFragment);
    }

    @Override
    public void injectProfileFragment(ProfileFragment profileFragment) {
        injectProfileFragment2(profileFragment);
    }

    @Override
    public void injectBaseActivity(BaseActivity baseActivity) {
        // BaseActivity gets only the UserDao, bound through DatabaseBinder.
        injectBaseActivity2(baseActivity);
    }

    @Override
    public void injectLiveFragment(LiveFragment liveFragment) {
        injectLiveFragment2(liveFragment);
    }

    @Override
    public void injectStockSummaryFragment(StockSummaryFragment stockFragment) {
        injectStockSummaryFragment2(stockFragment);
    }

    @Override
    public void injectHomeFragment(HomeFragment homeFragment) {
        injectHomeFragment2(homeFragment);
    }

    @Override
    public void injectStockDetailActivity(StockDetailActivity stockDetailActivity) {
        injectStockDetailActivity2(stockDetailActivity);
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
        injectMainActivity2(mainActivity);
    }

    @Override
    public void injectStockNewsFragment(StockNewsFragment stockFragment) {
        injectStockNewsFragment2(stockFragment);
    }

    @Override
    public void injectRegisterActivity(RegisterActivity registerActivity) {
        injectRegisterActivity2(registerActivity);
    }

    /**
     * Collects the two modules that build() needs. The setters reject null at once, and build()
     * catches a module that was never set.
     */
    public static final class Builder {
        /**
         * Reaches initialize as networkModuleParam, the source of the Gson, OkHttpClient and
         * Retrofit.
         */
        private NetworkModule appModule;

        /**
         * Reaches initialize as contextModuleParam; only the UserDao is built from it.
         */
        private DatabaseModule contextModule;

        /**
         * Private so instances come only from ApplicationComponentImpl.builder().
         */
        private Builder() {
        }

        /**
         * Preconditions.checkNotNull throws NullPointerException on null, so this field is never
         * set to null here. A second call replaces the earlier module.
         */
        public Builder appModule(NetworkModule appModule) {
            this.appModule = dagger.internal.Preconditions.checkNotNull(appModule);
            return this;
        }

        /**
         * Same null check as appModule; the module given last before build() is the one used.
         */
        public Builder contextModule(DatabaseModule contextModule) {
            this.contextModule = dagger.internal.Preconditions.checkNotNull(contextModule);
            return this;
        }

        /**
         * Each stored module is passed with its class to Preconditions.checkBuilderRequirement before construction. Each
         * build() call makes a separate component that runs its own initialize, so components from
         * one Builder share module objects but not provider fields.
         */
        public ApplicationComponent build() {
            dagger.internal.Preconditions.checkBuilderRequirement(appModule, NetworkModule.class);
            dagger.internal.Preconditions.checkBuilderRequirement(contextModule, DatabaseModule.class);
            // Both modules are non-null here, so every factory in initialize receives an actual
            // module object.
            return new ApplicationComponentImpl(appModule, contextModule);
        }
    }
}
