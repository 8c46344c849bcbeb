/*
 * Shows one company's detail screen. onCreate injects dependencies, attaches a banner ad and bumps
 * a visit counter kept in shared preferences. It then reads the company from the launching intent
 * and gives it to a two-page pager (summary and news) linked to a tab bar. Each emission from the
 * ad view model triggers a user-info refresh. That response either saves the user as logged in
 * through the DAO on a background thread or, on "Session Expired.", logs out. Injection must run
 * before either view model is created, because both factories are injected lateinit fields.
 */
package com.belsaza.nepsetrainer.modules.stocks.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import com.google.android.material.tabs.TabLayout
import com.belsaza.nepsetrainer.MainApplication
import com.belsaza.nepsetrainer.R
import com.belsaza.nepsetrainer.ResourceIds
import com.belsaza.nepsetrainer.ad.AdViewModel
import com.belsaza.nepsetrainer.ad.AdViewModelFactory
import com.belsaza.nepsetrainer.entity.live.CompaniesItem
import com.belsaza.nepsetrainer.entity.login.UserResponse
import com.belsaza.nepsetrainer.modules.stocks.detail.fragment.StockNewsFragment
import com.belsaza.nepsetrainer.modules.stocks.detail.fragment.StockSummaryFragment
import com.belsaza.nepsetrainer.room.UserDao
import com.belsaza.nepsetrainer.userinfo.UserInfoViewModel
import com.belsaza.nepsetrainer.userinfo.UserInfoViewModelFactory
import com.belsaza.nepsetrainer.utils.BaseActivity
import com.belsaza.nepsetrainer.utils.MessageUtils
import com.belsaza.nepsetrainer.utils.TokenInterceptor
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class StockDetailActivity : AppCompatActivity() {
    @Inject
    lateinit var adViewModelFactory: AdViewModelFactory

    @Inject
    lateinit var userInfoViewModelFactory: UserInfoViewModelFactory

    @Inject
    lateinit var userDao: UserDao

    @Inject
    lateinit var tokenInterceptor: TokenInterceptor

    private lateinit var adViewModel: AdViewModel

    /**
     * Lazy, so the injected factory is read only on first use after injection; reading it earlier
     * would throw on the uninitialized lateinit.
     */
    private val userInfoViewModel: UserInfoViewModel by lazy { ViewModelProvider(this, userInfoViewModelFactory).get(UserInfoViewModel::class.java) }

    /**
     * Defaults to 1 when nothing is stored yet, so the first visit saves 2.
     */
    val counter: Int
        get() {
            val sharedPref = getSharedPreferences("nepse-trainer", Context.MODE_PRIVATE)
            return sharedPref.getInt("counter", 1)
        }

    fun setCounter(count: Int) {
        val sharedPref = getSharedPreferences("nepse-trainer", Context.MODE_PRIVATE)
        with(sharedPref.edit()) {
            putInt("counter", count)
            apply()
        }
    }

    /**
     * Lazy because companiesItem is assigned only in onCreate, so the adapter must not be touched
     * before that. The title list length sets the page count.
     */
    private val stockDetailViewPagerAdapter:  StockDetailAdapter by lazy {
        StockDetailAdapter(supportFragmentManager, listOf("Summary", "News"), companiesItem)
    }

    private lateinit var companiesItem: CompaniesItem

    companion object {
        /**
         * Passes the company as a parcelable extra under "company", the key onCreate reads back.
         */
        fun start(context: Context, companiesItem: CompaniesItem) {
            Intent(context, StockDetailActivity::class.java).apply {
                putExtra("company", companiesItem)
            }.also { context.startActivity(it) }
        }
    }

    lateinit var adView: AdView

    /**
     * adView is assigned in onCreate, so this relies on onCreate having created the ad view.
     */
    override fun onDestroy() {
        adView.destroy()
        super.onDestroy()
    }

    /**
     * Does the DAO insert on an io scheduler rather than the main thread. Before storing, it marks
     * the response as logged in and copies the interceptor's current token onto it.
     */
    fun saveUserLogin(userResponse: UserResponse?) {
        Observable.just(userResponse)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.newThread())
            .unsubscribeOn(Schedulers.io())
            .subscribe(object :Consumer<UserResponse?>{
                override fun accept(t: UserResponse?) {
                    userResponse?.logged=true
                    println("setting user logged to true ${tokenInterceptor.token}")
                    userResponse?.accessToken = tokenInterceptor.token
                    userDao.insert(userResponse)
                }
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_stock_detail)
        (application as MainApplication).netComponent.injectStockDetailActivity(this)
        adViewModel = ViewModelProvider(this, adViewModelFactory).get(AdViewModel::class.java)
        val bannerAd = resources.getString(R.string.fb_placement_id)
        adView = AdView(this, bannerAd, AdSize.BANNER_HEIGHT_50)
        findViewById<LinearLayout>(ResourceIds.bannerContainer).addView(adView)
        adView.loadAd()
        // Example: a stored 4 becomes 5, which is saved, and 5 % 5 == 0 reaches the reward branch
        // below.
        var visitCount = counter
        visitCount++
        setCounter(visitCount)
        println("value of activity counter $visitCount")
        // Both assertions throw if the activity was started without a "company" extra; start()
        // supplies it.
        companiesItem = intent.extras!!.getParcelable("company")!!
        findViewById<ViewPager>(ResourceIds.stockViewPager).adapter=stockDetailViewPagerAdapter
        // Keeps the tab indicator in step with swipes; setupWithViewPager below builds the tabs
        // from getPageTitle.
        findViewById<ViewPager>(ResourceIds.stockViewPager).addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(findViewById(ResourceIds.stockTabLayout)))
        findViewById<TabLayout>(ResourceIds.stockTabLayout).setupWithViewPager(findViewById(ResourceIds.stockViewPager))
        if(visitCount % 5 == 0) {
            println("loading reward ad")
        }
        // Each ad result refreshes user info, whose response is handled by the observer below.
        adViewModel.ad.observe(this, Observer {
            userInfoViewModel.fetchUserInfo()
            Toast.makeText(this, it.message, Toast.LENGTH_LONG).show()
        })
        // Code 200 stores the user, "Session Expired." logs out and shows an error, and any other
        // response shows a snackbar.
        userInfoViewModel.userResponse.observe(this, Observer {
            if(it?.code == 200) {
                saveUserLogin(it)
            }
            else {
                if(it?.message.equals("Session Expired.")) {
                    val baseActivity =  BaseActivity(this)
                    baseActivity.logout()
                    MessageUtils.helper.showError(this, it?.message.toString())
                }
                else {
                    MessageUtils.helper.showSnackbar(findViewById<RelativeLayout>(ResourceIds.profileFragmentRoot), it?.message.toString())
                }
            }
        })
    }

    /**
     * Position 0 gives the summary page; every other position gives news, so with two titles
     * position 1 is news.
     */
    private class StockDetailAdapter(
            fm: FragmentManager,
            private val titleList: List<String>,
            private val companiesItem: CompaniesItem
    ) : FragmentPagerAdapter(fm) {

        override fun getItem(position: Int): Fragment {
            return if (position == 0) StockSummaryFragment.newInstance(companiesItem) else StockNewsFragment.newInstance(companiesItem)
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return titleList[position]
        }

        override fun getCount(): Int {
            return titleList.size
        }
    }

}
