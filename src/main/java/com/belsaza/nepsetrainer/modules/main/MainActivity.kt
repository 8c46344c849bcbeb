/*
 * Runs the app's main screen: a toolbar with the NEPSE figures and a stock search box, a bottom
 * bar that swaps four lazily built fragments into one container, a balance label, a sponsor strip,
 * a banner ad and a package purchase through the eSewa SDK. onCreate builds every ViewModel from
 * injected factories and attaches observers to their LiveData. Taps and menu callbacks only start
 * fetches, and the results come back through those observers. Most replies are handled the same
 * way: code 200 updates the screen, the message "Session Expired." logs out, and any other reply
 * shows its message. A purchase runs onTopUpConfirm, then the payment activity, then
 * onActivityResult, which starts verification; a verified purchase refreshes user info, which
 * setUserInfo writes through userDao, and the userDao observer shows the balance and sets the
 * request token.
 */
package com.belsaza.nepsetrainer.modules.main

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.database.MatrixCursor
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TableLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.cursoradapter.widget.CursorAdapter
import androidx.cursoradapter.widget.SimpleCursorAdapter
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.airbnb.lottie.LottieAnimationView
import com.esewa.android.sdk.payment.ESewaPayment
import com.esewa.android.sdk.payment.ESewaPaymentActivity
import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import com.belsaza.nepsetrainer.MainApplication
import com.belsaza.nepsetrainer.R
import com.belsaza.nepsetrainer.entity.SponsorResponse
import com.belsaza.nepsetrainer.entity.live.CompaniesItem
import com.belsaza.nepsetrainer.entity.esewa.EsewaSuccess
import com.belsaza.nepsetrainer.entity.esewa.EsewaVerifyResponse
import com.belsaza.nepsetrainer.entity.home.HomeTimeInstanceResponse
import com.belsaza.nepsetrainer.entity.ranking.LeaderWithPrize
import com.belsaza.nepsetrainer.entity.live.stock.StockSearchResponse
import com.belsaza.nepsetrainer.entity.login.UserResponse
import com.belsaza.nepsetrainer.entity.notification.Notification
import com.belsaza.nepsetrainer.entity.package_list.PackageListResponse
import com.belsaza.nepsetrainer.leader.LeaderViewModel
import com.belsaza.nepsetrainer.leader.LeaderViewModelFactory
import com.belsaza.nepsetrainer.packagebuyesewa.PackageBuyEsewaVerifyViewModel
import com.belsaza.nepsetrainer.packagebuyesewa.PackageBuyEsewaVerifyViewModelFactory
import com.belsaza.nepsetrainer.packagelist2.PackageListViewModel
import com.belsaza.nepsetrainer.packagelist2.PackageListViewModelFactory
import com.belsaza.nepsetrainer.stocksearch.StockSearchViewModel
import com.belsaza.nepsetrainer.stocksearch.StockSearchViewModelFactory
import com.belsaza.nepsetrainer.userinfo.UserInfoViewModel
import com.belsaza.nepsetrainer.userinfo.UserInfoViewModelFactory
import com.belsaza.nepsetrainer.modules.main.home.HomeFragment
import com.belsaza.nepsetrainer.modules.main.timeinstance.HomeTimeInstanceViewModel
import com.belsaza.nepsetrainer.modules.main.timeinstance.HomeTimeInstanceViewModelFactory
import com.belsaza.nepsetrainer.modules.main.live.LiveFragment
import com.belsaza.nepsetrainer.modules.main.profile.ProfileFragment
import com.belsaza.nepsetrainer.modules.main.sponsor.SponsorViewModel
import com.belsaza.nepsetrainer.modules.main.sponsor.SponsorViewModelFactory
import com.belsaza.nepsetrainer.modules.main.watchlist.WatchListFragment
import com.belsaza.nepsetrainer.modules.stocks.detail.StockDetailActivity
import com.belsaza.nepsetrainer.room.UserDao
import com.belsaza.nepsetrainer.utils.AppConfig
import com.belsaza.nepsetrainer.utils.BaseActivity
import com.belsaza.nepsetrainer.utils.DateFormatter
import com.belsaza.nepsetrainer.utils.MessageUtils
import com.belsaza.nepsetrainer.utils.NotificationReceivedDialog
import com.belsaza.nepsetrainer.utils.PackageListDialog
import com.belsaza.nepsetrainer.utils.RankingDialog
import com.belsaza.nepsetrainer.utils.SponsorDetailDialog
import com.belsaza.nepsetrainer.utils.TokenInterceptor

import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.text.NumberFormat
import java.util.Locale

import javax.inject.Inject

/**
 * The activity registers itself with each PackageListDialog it builds, so the dialog's confirm
 * action arrives in onTopUpConfirm.
 */
class MainActivity : AppCompatActivity(), PackageListDialog.TopUpConfirmListener {

    /**
     * Column names for the search suggestion cursor. CursorAdapter requires a column named "_id".
     * "symbol" is both the text shown in each suggestion row and the value read back when a
     * suggestion is clicked.
     */
    class CursorColumns {
        val idColumn: String = "_id"
        val symbolColumn: String = "symbol"
    }

    /**
     * Filled by injectMainActivity in onCreate; no injected field may be read before that call.
     */
    @Inject
    lateinit var userDao: UserDao

    @Inject
    lateinit var tokenInterceptor: TokenInterceptor

    @Inject
    lateinit var homeTimeInstanceViewModelFactory: HomeTimeInstanceViewModelFactory

    @Inject
    lateinit var stockSearchViewModelFactory: StockSearchViewModelFactory

    @Inject
    lateinit var leaderViewModelFactory: LeaderViewModelFactory

    @Inject
    lateinit var userInfoViewModelFactory: UserInfoViewModelFactory

    @Inject
    lateinit var sponsorViewModelFactory: SponsorViewModelFactory

    @Inject
    lateinit var packageListViewModelFactory: PackageListViewModelFactory

    @Inject
    lateinit var packageBuyEsewaVerifyViewModelFactory: PackageBuyEsewaVerifyViewModelFactory

    /**
     * Each pair below holds a ViewModel's result stream and its error stream. Both are taken in
     * onCreate or verifyEsewaPayment and observed with this activity as lifecycle owner, so the
     * observers are removed when the activity is destroyed.
     */
    private lateinit var packageBuyEsewaVerifyLiveData: LiveData<EsewaVerifyResponse>
    private lateinit var errPackageBuyEsewaVerifyLiveData: LiveData<Error>
    private lateinit var userInfoLiveData: LiveData<UserResponse>
    private lateinit var errUserInfoLiveData: LiveData<Error>
    private lateinit var homeTimeInstanceLiveData: LiveData<HomeTimeInstanceResponse>
    private lateinit var homeTimeInstanceErrLiveData: LiveData<Error>
    private lateinit var stockSearchLiveData: LiveData<StockSearchResponse>
    private lateinit var errStockSearchLiveData: LiveData<Error>
    private lateinit var packageListLiveData: LiveData<PackageListResponse>
    private lateinit var errPackageListLiveData: LiveData<Error>
    private lateinit var homeTimeInstanceViewModel: HomeTimeInstanceViewModel
    private lateinit var stockSearchViewModel: StockSearchViewModel
    private lateinit var leaderViewModel: LeaderViewModel
    private lateinit var userInfoViewModel: UserInfoViewModel
    private lateinit var sponsorViewModel: SponsorViewModel
    private lateinit var packageListViewModel: PackageListViewModel
    private lateinit var packageBuyEsewaVerifyViewModel: PackageBuyEsewaVerifyViewModel
    /**
     * Counts taps on the balance label for this activity instance only; the hidden state those
     * taps can lead to is stored separately under balance_tag.
     */
    private var clickCount: Int = 0
    /**
     * switchTab builds each tab fragment on first use and then reuses it, so a fragment keeps the
     * arguments it was built with.
     */
    private var homeFragment: HomeFragment? = null
    private var liveFragment: LiveFragment? = null
    private var whatchListFragment: WatchListFragment? = null
    private var profileFragment: ProfileFragment? = null
    /**
     * searchView is set in the menu callbacks. simpleCursorAdapter is created in
     * onPrepareOptionsMenu, and the stock search observer depends on it existing; that holds
     * because searches start only from the search view set up there.
     */
    lateinit var searchViewItem: MenuItem
    lateinit var searchView: SearchView
    lateinit var simpleCursorAdapter: SimpleCursorAdapter
    /**
     * The latest non-empty search result; onSuggestionClick uses it to turn a clicked symbol back
     * into a CompaniesItem.
     */
    private var stockList: List<CompaniesItem>? = null
    /**
     * Assigned only when a package list reply arrives, and onTopUpConfirm dismisses its dialog, so
     * a package list must have been shown before a confirm can come in.
     */
    private lateinit var packageListDialog: PackageListDialog
    /**
     * Both are set in onActivityResult from the payment confirmation. The verification error
     * dialog and its retry button read them later.
     */
    private lateinit var referenceId: String
    private lateinit var esewaSuccess: EsewaSuccess
    lateinit var adView: AdView
    /**
     * Created lazily by findCachedViewById; it maps a view id to the view found, or to null when
     * no view was found.
     */
    private var viewCache: HashMap<Int, View?>? = null


    /**
     * Starts at 0.0, so a HomeFragment built before any user record arrives receives 0.0. Each
     * logged-in user record replaces it with that record's balance.
     */
    private var totalAmount: Double? = 0.0

    private val notifBodyKey = "NOTIF-BODY"
    private val notifTitleKey = "NOTIF-TITLE"
    /**
     * Tab numbers that switchTab understands; the bottom bar listener maps its item ids onto them,
     * and the getters expose them.
     */
    private val homeTab = 1
    private val liveTab = 2
    private val whatchListTab = 3
    private val profileTab = 4
    private val cursorColumns = CursorColumns()

    /**
     * Builds the fragment for the given tab number on first use and swaps it into the container;
     * numbers other than 1 to 4 do nothing. HomeFragment reads totalAmount only when it is first
     * built, so later balance changes do not reach an existing instance through this path.
     */
    private fun switchTab(tab: Int) {
        when (tab) {

            liveTab -> {
                if (liveFragment == null) {
                    liveFragment = LiveFragment.newInstance()
                }
                showFragment(liveFragment)
            }

            homeTab -> {
                if (homeFragment == null) {
                    homeFragment = HomeFragment.newInstance(totalAmount!!)
                }
                showFragment(homeFragment)
            }
            whatchListTab -> {
                if (whatchListFragment == null) {
                    whatchListFragment = WatchListFragment.newInstance()
                }
                showFragment(whatchListFragment)
            }

            profileTab -> {
                if (profileFragment == null) {
                    profileFragment = ProfileFragment.newInstance()
                }
                showFragment(profileFragment)
            }
        }
    }
    /**
     * Set by onTopUpConfirm before the payment activity starts. productId is sent again with the
     * reference id on every verify call and every retry.
     */
    private var productId: String = ""
    private var productName: String = ""
    private var productAmount: String = ""

    /**
     * Looks the id up in viewCache and falls back to findViewById on a miss, storing the result. A
     * null result is stored too, but the next call treats it as a miss and searches again. The
     * cached views belong to the layout set in onCreate.
     */
    fun findCachedViewById(id: Int): View? {
        if (this.viewCache == null) {
            this.viewCache = HashMap()
        }

        val hashMap = this.viewCache
        var viewFromCache = hashMap!![id]

        if (viewFromCache == null) {
            viewFromCache = this.findViewById<View>(id)
            hashMap[id] = viewFromCache
        }
        return viewFromCache
    }

    /**
     * Observes the verification results of purchases, once from onCreate. The server call itself
     * is started by packageBuyEsewaVerifyViewModel.verify.
     */
    private fun verifyEsewaPayment() {
        packageBuyEsewaVerifyLiveData = packageBuyEsewaVerifyViewModel.getVerifyResult()
        errPackageBuyEsewaVerifyLiveData = packageBuyEsewaVerifyViewModel.getError()
        packageBuyEsewaVerifyLiveData.observe(this, object : Observer<EsewaVerifyResponse> {
            override fun onChanged(esewaVerifyDatum: EsewaVerifyResponse?) {
                // Any code other than 200 counts as a failure. A null reply also lands here,
                // because null differs from 200, and its snackbar text then reads "null".
                if (esewaVerifyDatum?.code != 200) {
                    if (esewaVerifyDatum?.message.equals("Session Expired.")) {
                        BaseActivity(this@MainActivity).logout()
                        MessageUtils.helper.showSessionExpired(
                            this@MainActivity,
                            esewaVerifyDatum!!.message.toString()
                        )
                    } else {
                        MessageUtils.helper.showSnackbar(
                            findCachedViewById(R.id.mainRoot) as RelativeLayout,
                            esewaVerifyDatum?.message.toString()
                        )
                    }
                } else {
                    // A verified purchase changes the user's data, so user info is fetched again.
                    // Its observer stores the reply through setUserInfo, and the userDao observer
                    // then refreshes the balance label.
                    userInfoViewModel.fetchUserInfo()
                    val dialog = Dialog(this@MainActivity)
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    dialog.setContentView(R.layout.dialog_esewa_verify)
                    // The dialog is not cancelable, so the back button and taps outside do
                    // nothing; only the close icon and the OK button dismiss it.
                    dialog.setCancelable(false)
                    val window = dialog.window
                    window!!.setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                    )

                    val title = dialog.findViewById<TextView>(R.id.esewa_verify_header)
                    val closeBtn = dialog.findViewById<ImageView>(R.id.esewa_verify_close)
                    val text = dialog.findViewById<TextView>(R.id.esewa_verify_message)
                    val okBtn = dialog.findViewById<TextView>(R.id.esewa_verify_ok)

                    title.text = "Esewa" + " Payment"
                    text.text = esewaVerifyDatum!!.message.toString()
                    println("esewa msg ------------ " + esewaVerifyDatum.message)
                    closeBtn.setOnClickListener { dialog.dismiss() }
                    okBtn.setOnClickListener {
                        dialog.dismiss()
                    }
                    dialog.show()
                }
            }


        })
        // Runs when the verification call fails instead of returning a reply. It shows a snackbar
        // and also a dialog, and the retry button is made visible here only.
        errPackageBuyEsewaVerifyLiveData.observe(this, object : Observer<Error> {
            override fun onChanged(error: Error?) {
                MessageUtils.helper.showSnackbar(
                    findCachedViewById(R.id.mainRoot) as RelativeLayout,
                    error?.message.toString()
                )

                val dialog = Dialog(this@MainActivity)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setContentView(R.layout.dialog_esewa_verify)
                dialog.setCancelable(false)
                val window = dialog.window
                window!!.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                )

                val title = dialog.findViewById<TextView>(R.id.esewa_verify_header)
                val closeBtn = dialog.findViewById<ImageView>(R.id.esewa_verify_close)
                val text = dialog.findViewById<TextView>(R.id.esewa_verify_message)
                val okBtn = dialog.findViewById<TextView>(R.id.esewa_verify_ok)
                val retryBtn = dialog.findViewById<TextView>(R.id.esewa_verify_retry_button)
                val progressBar = dialog.findViewById<ProgressBar>(R.id.esewa_verify_progress)

                retryBtn.visibility = View.VISIBLE
                title.text = "Esewa" + " Payment"
                // esewaSuccess is set in onActivityResult before this activity makes its first
                // verify call, so the reference id is available here.
                text.text = "Sorry! We couldn't verify your transaction. Please note your transaction ID (" +
                        esewaSuccess.transactionDetails!!.referenceId + ") and contact our customer" +
                        " support. Thank You."
                closeBtn.setOnClickListener { dialog.dismiss() }
                okBtn.setOnClickListener { dialog.dismiss() }
                // Retry reuses the stored referenceId and productId; each further failure posts to
                // the error LiveData again and opens a new dialog.
                retryBtn.setOnClickListener {
                    dialog.dismiss()
                    packageBuyEsewaVerifyViewModel.verify(referenceId, productId)
                    MessageUtils.helper.showSnackbar(
                        findCachedViewById(R.id.mainRoot) as RelativeLayout,
                        "Please wait we are verifying the transaction."
                    )
                }
                dialog.show()
            }
        })
    }

    /**
     * replace removes whatever fragment the container held; switchTab always passes a fragment it
     * has just made sure exists.
     */
    private fun showFragment(fragment: Fragment?) {
        supportFragmentManager.beginTransaction().replace(R.id.main_fragment, fragment!!).commit()
    }

    /**
     * Exposes the home tab number (1) to callers; the live, watch list and profile getters further
     * down do the same for 2, 4 and 3.
     */
    fun getHomeTabValue(): Int {
        return this.homeTab
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val toolbar = findCachedViewById(R.id.toolbar) as Toolbar?
        setSupportActionBar(toolbar)

        supportActionBar?.setDisplayShowTitleEnabled(false)
        (application as MainApplication).netComponent.injectMainActivity(this)
        // The ViewModels are built only after injection has filled the factory fields. A
        // ViewModelProvider tied to this activity returns the same instance for each class for as
        // long as the activity's ViewModel store exists.
        homeTimeInstanceViewModel = ViewModelProvider(
            this,
            homeTimeInstanceViewModelFactory
        )[HomeTimeInstanceViewModel::class.java]
        stockSearchViewModel = ViewModelProvider(this, stockSearchViewModelFactory)[StockSearchViewModel::class.java]
        leaderViewModel = ViewModelProvider(this, leaderViewModelFactory)[LeaderViewModel::class.java]
        userInfoViewModel = ViewModelProvider(this, userInfoViewModelFactory)[UserInfoViewModel::class.java]
        sponsorViewModel = ViewModelProvider(this, sponsorViewModelFactory)[SponsorViewModel::class.java]
        packageListViewModel = ViewModelProvider(this, packageListViewModelFactory)[PackageListViewModel::class.java]
        packageBuyEsewaVerifyViewModel =
            ViewModelProvider(
                this,
                packageBuyEsewaVerifyViewModelFactory
            )[PackageBuyEsewaVerifyViewModel::class.java]
        // Attaches the verification observers once, before any purchase can start.
        verifyEsewaPayment()
        homeTimeInstanceLiveData = homeTimeInstanceViewModel.getTimeData()
        homeTimeInstanceErrLiveData = homeTimeInstanceViewModel.getErrorData()
        // The fetch starts before its observer is attached further down. LiveData hands its latest
        // value to observers added later, so the result is not lost.
        homeTimeInstanceViewModel.fetchTimeInstance()

        //facebook audience default banner
        adView = AdView(this, resources.getString(R.string.fb_placement_id), AdSize.BANNER_HEIGHT_50)
        val adContainer = findCachedViewById(R.id.banner_container) as LinearLayout
        adContainer.addView(adView)
        adView.loadAd()


        homeTimeInstanceLiveData.observe(this, object : Observer<HomeTimeInstanceResponse> {
            override fun onChanged(homeTimeInstanceResponse: HomeTimeInstanceResponse?) {
                // Same reply handling as the verification observer: a non-200 reply either logs
                // out on "Session Expired." or shows its message.
                if (homeTimeInstanceResponse?.code != 200) {
                    if (homeTimeInstanceResponse?.message.equals("Session Expired.")) {
                        BaseActivity(this@MainActivity).logout()
                        MessageUtils.helper.showSessionExpired(
                            this@MainActivity,
                            homeTimeInstanceResponse!!.message.toString()
                        )
                    } else {
                        MessageUtils.helper.showSnackbar(
                            findCachedViewById(R.id.mainRoot) as RelativeLayout,
                            homeTimeInstanceResponse?.message.toString()
                        )
                    }
                } else {
                    val dateFormatter = DateFormatter.parser
                    // The instance value loses its first six characters before formatting;
                    // substring throws if the value is shorter than that.
                    val date =
                        dateFormatter.formatDate(homeTimeInstanceResponse!!.instance.toString().substring(6))
                    println("date date date $date")
                    val tvAsOf = findCachedViewById(R.id.toolbar_subtitle) as TextView?
                    tvAsOf!!.text = "As of $date"

                    val nepseArr = homeTimeInstanceResponse.nepse

                    // The second nepse entry, with commas removed, sets the strip colour: "-12.5"
                    // parses to -12.5 and turns it red, "1,234.5" becomes 1234.5 and keeps the
                    // primary colour, and a null nepse list also keeps the primary colour.
                    var nepseArray3 = (nepseArr?.get(1))?.replace(",", "")?.toDouble()
                    println("negative huna parni value $nepseArray3")
                    if (nepseArray3 != null && nepseArray3 < 0) {
                        findCachedViewById(R.id.llIndex)!!.setBackgroundColor(
                            resources.getColor(
                                R.color.red
                            )
                        )
                    } else {
                        findCachedViewById(R.id.llIndex)!!.setBackgroundColor(
                            resources.getColor(
                                R.color.primary_color
                            )
                        )
                    }
                    (findCachedViewById(R.id.tvNepse) as TextView?)!!.text = "NEPSE"
                    (findCachedViewById(R.id.tvNepseIndex) as TextView?)!!.text = nepseArr?.get(0)
                    (findCachedViewById(R.id.tvIdxCp) as TextView?)!!.text = nepseArr?.get(1)
                    (findCachedViewById(R.id.tvIdxCPP) as TextView?)!!.text = nepseArr?.get(2)

                    (findCachedViewById(R.id.llIndex) as TableLayout?)!!.visibility = View.VISIBLE


                    var marketStatus = ""

                    // The status text is captured for the click listener set below. Tapping the
                    // icon fills in and shows the summary panel, and tapping the panel hides it
                    // again. Each new reply replaces both listeners with ones that hold that
                    // reply's values.
                    if (homeTimeInstanceResponse.marketOpen!!) {
                        (findCachedViewById(R.id.iv_market_status) as ImageView?)!!.setImageResource(R.drawable.ic_fiber_manual_record_green_a700_18dp)
                        marketStatus = "Open"
                    } else {
                        (findCachedViewById(R.id.iv_market_status) as ImageView?)!!.setImageResource(R.drawable.ic_fiber_manual_record_red_a700_18dp)
                        marketStatus = "Close"
                    }

                    (findCachedViewById(R.id.iv_market_status) as ImageView?)!!.setOnClickListener {
                        (findCachedViewById(R.id.llMktStat) as LinearLayout?)!!.visibility =
                            View.VISIBLE
                        (findCachedViewById(R.id.tvMktStat) as TextView?)!!.text =
                            "Market $marketStatus"
                        (findCachedViewById(R.id.tvTotalTxn) as TextView?)!!.text =
                            "Total Transactions : " + homeTimeInstanceResponse.summary?.totalTransactions
                        (findCachedViewById(R.id.tvTotalTurnover) as TextView?)!!.text =
                            "Total Turnover : Rs. " + homeTimeInstanceResponse.summary?.totalTurnover
                        (findCachedViewById(R.id.tvTotalTradedShares) as TextView?)!!.text =
                            "Total Tradedshares : " + homeTimeInstanceResponse.summary?.totalTradedShares

                        (findCachedViewById(R.id.llMktStat) as LinearLayout?)!!.setOnClickListener {
                            (findCachedViewById(R.id.llMktStat) as LinearLayout?)!!.visibility =
                                View.GONE
                        }
                    }
                }
            }
        })
        // Error streams carry no reply code, so here and in the other error observers the message
        // only appears in a snackbar.
        homeTimeInstanceErrLiveData.observe(this, object : Observer<Error> {
            override fun onChanged(error: Error?) {
                MessageUtils.helper.showSnackbar(
                    findCachedViewById(R.id.mainRoot) as RelativeLayout,
                    error?.message.toString()
                )
            }
        })

        stockSearchLiveData = stockSearchViewModel.getSearchResult()
        errStockSearchLiveData = stockSearchViewModel.getError()
        stockSearchLiveData.observe(this, object : Observer<StockSearchResponse> {
            override fun onChanged(stockSearchResponse: StockSearchResponse?) {

                if (stockSearchResponse?.code != 200) {
                    if (stockSearchResponse?.message.equals("Session Expired.")) {
                        BaseActivity(this@MainActivity).logout()
                        MessageUtils.helper.showSessionExpired(
                            this@MainActivity,
                            stockSearchResponse!!.message.toString()
                        )
                    } else {
                        MessageUtils.helper.showSnackbar(
                            findCachedViewById(R.id.mainRoot) as RelativeLayout,
                            stockSearchResponse?.message.toString()
                        )
                    }
                } else {
                    // A 200 reply with an empty stock list shows the reply's message and leaves
                    // the current suggestions and stockList unchanged.
                    if (stockSearchResponse!!.stocks!!.isNotEmpty()) {
                        setStockListValue(stockSearchResponse.stocks)

                        val list =
                            Array<String?>(stockSearchResponse.stocks?.size!!) { _ -> null }
                        // Each stock becomes one cursor row holding its position as _id and its
                        // symbol. Stocks AAA and BBB give rows (0, AAA) and (1, BBB). changeCursor
                        // puts the new cursor in place and closes the previous one.
                        val c = MatrixCursor(arrayOf(cursorColumns.idColumn, cursorColumns.symbolColumn))
                        for (i in stockSearchResponse.stocks!!.indices) {
                            list[i] = stockSearchResponse.stocks!![i]?.companyName + "(" + stockSearchResponse.stocks!![i]?.symbol
                            val symbolValue = stockSearchResponse.stocks!![i]?.symbol!!
                            println("$symbolValue symbol")
                            c.addRow(arrayOf<Any>(i, stockSearchResponse.stocks!![i]?.symbol!!))
                        }
                        simpleCursorAdapter.changeCursor(c)
                        println("search item ${list[0]}")
                    } else {
                        MessageUtils.helper.showSnackbar(
                            findCachedViewById(R.id.mainRoot) as RelativeLayout,
                            stockSearchResponse.message.toString()
                        )
                    }
                }
            }
        })
        errStockSearchLiveData.observe(this, object : Observer<Error> {
            override fun onChanged(t: Error?) {
                MessageUtils.helper.showSnackbar(
                    findCachedViewById(R.id.mainRoot) as RelativeLayout,
                    t?.message.toString()
                )
            }
        })

        packageListLiveData = packageListViewModel.getPackageList()
        errPackageListLiveData = packageListViewModel.getError()
        packageListLiveData.observe(this, object : Observer<PackageListResponse> {
            override fun onChanged(packageListResponse: PackageListResponse?) {
                if (packageListResponse?.code != 200) {
                    if (packageListResponse?.message.equals("Session Expired.")) {
                        BaseActivity(this@MainActivity).logout()
                        MessageUtils.helper.showSessionExpired(
                            this@MainActivity,
                            packageListResponse!!.message.toString()
                        )
                    } else {
                        MessageUtils.helper.showSnackbar(
                            findCachedViewById(R.id.mainRoot) as RelativeLayout,
                            packageListResponse?.message.toString()
                        )
                    }
                } else {
                    // A new dialog is built for each package list reply, and this activity
                    // registers as its listener; this replaces the reference that onTopUpConfirm
                    // dismisses.
                    packageListDialog = PackageListDialog()
                    packageListDialog.showPackageList(
                        this@MainActivity,
                        packageListResponse!!.priceList
                    )
                    packageListDialog.setTopUpConfirmListener(this@MainActivity)
                }
            }
        })
        errPackageListLiveData.observe(this, object : Observer<Error> {
            override fun onChanged(error: Error?) {
                MessageUtils.helper.showSnackbar(
                    findCachedViewById(R.id.mainRoot) as RelativeLayout,
                    error?.message.toString()
                )

            }
        })

        // Restores the stored hidden state at launch; the user record observer also checks the
        // flag before it shows the balance.
        if (getBalanceTag()) {
            (findCachedViewById(R.id.tvBalance) as TextView).visibility = View.GONE
        }
        // the tenth tap on the balance hides it for good
        (findCachedViewById(R.id.tvBalance) as TextView).setOnClickListener {
            clickCount++
            println("balance count $clickCount")
            // Taps 8 and 9 show warnings. Every other count that can be reached, 1 to 7, opens the
            // profile tab and selects its bottom bar item. After tap 10 the label is gone, so the
            // counter stops there.
            when (clickCount) {
                8 -> Toast.makeText(
                    this@MainActivity,
                    "If you click it two more time it will be gone forever.",
                    Toast.LENGTH_LONG
                ).show()
                9 -> Toast.makeText(
                    this@MainActivity,
                    "If you click it one more time it will be gone forever.",
                    Toast.LENGTH_LONG
                ).show()
                10 -> {
                    setBalanceTag(true)
                    (findCachedViewById(R.id.tvBalance) as TextView).visibility = View.GONE
                }
                else -> {
                    switchTab(profileTab)
                    (findCachedViewById(R.id.bottom_navigation) as BottomNavigationView).selectedItemId = R.id.action_profile
                }
            }
        }



        (findCachedViewById(R.id.bottom_navigation) as BottomNavigationView).setOnNavigationItemSelectedListener(
            BottomNavigationView.OnNavigationItemSelectedListener { item ->
                when (item.itemId) {
                    // Each handled item returns true so the bar shows it as selected.
                    R.id.action_home -> {
                        switchTab(homeTab)
                        return@OnNavigationItemSelectedListener true
                    }
                    R.id.action_live -> {
                        switchTab(liveTab)
                        return@OnNavigationItemSelectedListener true
                    }
                    R.id.action_profile -> {
                        switchTab(profileTab)
                        return@OnNavigationItemSelectedListener true
                    }
                    R.id.action_watch_list -> {
                        switchTab(whatchListTab)
                        return@OnNavigationItemSelectedListener true
                    }
                }
                // An unknown id returns false and leaves the selection unchanged. Just after this
                // listener is registered, selectedItemId is set to action_live; that runs the
                // listener and makes the live tab the first fragment shown, which works only
                // because the listener is set first.
                false
            })

        (findCachedViewById(R.id.bottom_navigation) as BottomNavigationView).selectedItemId = R.id.action_live
        (findCachedViewById(R.id.bottom_navigation) as BottomNavigationView).findViewById<View>(R.id.action_home)
        (findCachedViewById(R.id.bottom_navigation) as BottomNavigationView).findViewById<View>(R.id.action_home)
        (findCachedViewById(R.id.bottom_navigation) as BottomNavigationView).findViewById<View>(R.id.action_home)

        //show ranking dialog if rankings received.
        leaderViewModel.getLeaderResult().observe(this, object : Observer<LeaderWithPrize> {
            override fun onChanged(leaderResponse: LeaderWithPrize?) {
                val rd = RankingDialog(this@MainActivity, leaderResponse!!)
                rd.showRanking()
            }
        })

        (findCachedViewById(R.id.iv_show_packages) as ImageView).setOnClickListener {
            // The tap only starts the fetch; the dialog appears when the reply reaches the package
            // list observer.
            packageListViewModel.fetch()
        }

        // the animation view requests the leader rankings
        (findCachedViewById(R.id.iv_verify_payment) as LottieAnimationView).setOnClickListener {
            leaderViewModel.fetchLeaders()
        }

        // Only a logged-in record has any effect: it gives its access token to tokenInterceptor
        // for later requests and stores its balance. The label is shown unless the user hid it,
        // and US formatting turns 12345.5 into "Rs 12,345.5".
        userDao.getUser().observe(this@MainActivity, object : Observer<UserResponse> {
            override fun onChanged(s: UserResponse?) {
                if (s != null) {
                    if (s.logged!! == true) {
                        tokenInterceptor.setToken(s.accessToken.toString())
                        setTotalAmountValue(s.balance)
                        if (!getBalanceTag()) {
                            (findCachedViewById(R.id.tvBalance) as TextView).visibility = View.VISIBLE
                            val format =
                                NumberFormat.getNumberInstance(Locale.US).format(totalAmount).toString()
                            (findCachedViewById(R.id.tvBalance) as TextView).text =
                                "Rs $format"
                        }
                    }
                }
            }
        })

        // start puts this extra when the activity is opened for a notification; with no
        // notification, no dialog is shown.
        val notification = intent.getParcelableExtra<Notification>("NOTIF")

        if (notification != null && !notification.equals(null)) {
            val notificationReceivedDialog = NotificationReceivedDialog(this)
            notificationReceivedDialog.showNotification(notification)
        }
        sponsorViewModel.fetchSponsor()
        sponsorViewModel.getSponsor().observe(this, object : Observer<SponsorResponse> {
            override fun onChanged(sponsorResponse: SponsorResponse?) {
                // The strip is shown only when show is true; a null or false value leaves it as
                // the layout defines it.
                if (sponsorResponse!!.show != null && sponsorResponse.show!!) {
                    (findCachedViewById(R.id.sponsorLL) as LinearLayout).visibility = View.VISIBLE
                    (findCachedViewById(R.id.tvSponsorTitle) as TextView).text = sponsorResponse.title
                    // Puts each character of the name on its own line, so "ABC" becomes
                    // "A\nB\nC\n", and trim drops the final line break.
                    val sponsor: CharArray = sponsorResponse.name!!.toCharArray()
                    var sponsoredBy = ""
                    for (sp in sponsor) {
                        sponsoredBy = "$sponsoredBy$sp\n"
                    }
                    (findCachedViewById(R.id.tvSponsorName) as TextView).text = sponsoredBy.trim()

                    (findCachedViewById(R.id.sponsorLL) as LinearLayout).setOnClickListener { v -> SponsorDetailDialog(this@MainActivity).showSponsor(sponsorResponse) }
                }

            }
        })

        // Replies to fetchUserInfo, which this activity calls after a verified purchase, arrive
        // here; setUserInfo writes a 200 reply to the database.
        userInfoLiveData = userInfoViewModel.getUserResponse()
        errUserInfoLiveData = userInfoViewModel.getError()
        userInfoLiveData.observe(this, object : Observer<UserResponse> {
            override fun onChanged(userResponse: UserResponse?) {
                if (userResponse?.code != 200) {
                    if (userResponse?.message.equals("Session Expired.")) {
                        BaseActivity(this@MainActivity).logout()
                        MessageUtils.helper.showSessionExpired(
                            this@MainActivity,
                            userResponse?.message.toString()
                        )
                    } else {
                        MessageUtils.helper.showSnackbar(
                            findCachedViewById(R.id.mainRoot) as RelativeLayout, userResponse?.message.toString()
                        )
                    }
                } else {
                    setUserInfo(userResponse)
                }
            }
        })
        errUserInfoLiveData.observe(this, object : Observer<Error> {
            override fun onChanged(t: Error?) {
                MessageUtils.helper.showSnackbar(
                    findCachedViewById(R.id.mainRoot) as RelativeLayout,
                    t?.message.toString()
                )
            }

        })
    }

    /**
     * Inflates the search item and colours the search view's text, hint and close icon;
     * search_src_text and search_close_btn are internal view ids of the appcompat SearchView.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.search_menu_item, menu)

        searchViewItem = menu!!.findItem(R.id.action_search)!!
        searchView = searchViewItem.actionView as SearchView
        val searchEditText =
            searchView.findViewById<View>(R.id.search_src_text) as EditText
        val closeImage = searchView.findViewById<View>(R.id.search_close_btn) as ImageView
        searchEditText.setTextColor(resources.getColor(R.color.white))
        searchEditText.setHintTextColor(resources.getColor(R.color.white))
        closeImage.setImageResource(R.drawable.ic_close_white_24dp)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Releases the banner ad created in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        adView.destroy()
    }

    /**
     * Runs each time the menu is about to show. It builds a fresh adapter with no cursor and
     * registers all the listeners again, so earlier suggestions are cleared.
     */
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        searchView = menu?.findItem(R.id.action_search)?.actionView as SearchView

        val to = IntArray(1) { _ -> android.R.id.text1 }
        val from = Array(1) { _ ->
            cursorColumns.symbolColumn
        }
        simpleCursorAdapter = SimpleCursorAdapter(
            this,
            android.R.layout.simple_list_item_1,
            null,
            from,
            to,
            CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER
        )
        searchView.suggestionsAdapter = simpleCursorAdapter
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // Returning false lets SearchView also run its own default submit handling.
                stockSearchViewModel.searchStock(query)
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // Searches start at three characters: "ab" sends nothing, "abc" sends a search,
                // and each further character sends another one.
                if (newText.length >= 3) {
                    stockSearchViewModel.searchStock(newText)
                }
                return false
            }

        })
        searchView.setOnCloseListener(object : SearchView.OnCloseListener {
            override fun onClose(): Boolean {
                return false
            }

        })
        searchView.setOnSuggestionListener(object : SearchView.OnSuggestionListener {
            // Returning true marks the selection as handled, so SearchView does not rewrite the
            // query text as the user moves over suggestions.
            override fun onSuggestionSelect(position: Int): Boolean {
                return true
            }

            // Reads the symbol from the cursor row at the clicked position and opens the detail
            // screen for every stock in stockList with that symbol. Returning true stops
            // SearchView's own click action.
            override fun onSuggestionClick(position: Int): Boolean {
                val cursor =
                    simpleCursorAdapter.getItem(position) as MatrixCursor
                val symbolValue =
                    cursor.getString(cursor.getColumnIndex(cursorColumns.symbolColumn))
                println("value from clicke solti $symbolValue")
                for (a in stockList!!) {
                    if (a?.symbol.equals(symbolValue)) {
                        StockDetailActivity.start(this@MainActivity, a)
                    }
                }
                return true
            }

        })
        return true
    }

    fun getProfileTabValue(): Int {
        return this.profileTab
    }

    fun getLiveTabValue(): Int {
        return this.liveTab
    }

    fun getWatchListTabValue(): Int {
        return this.whatchListTab
    }

    /**
     * PackageListDialog calls this when a package is confirmed. productId joins the configured
     * prefix and the id, so prefix "X" with id 7 gives "X7". The request code is
     * AppConfig.accessor.minimumAmount, and onActivityResult handles only results that carry that
     * same code.
     */
    override fun onTopUpConfirm(id: Int, name: String, amount: String) {
        packageListDialog.dialog.dismiss()
        val config = AppConfig.accessor
        productId = config.transactionPrefix + id
        productName = config.productName + name
        productAmount = amount

        println("product id $productId")
        println("product name $productName")
        println("product amount $productAmount")
        println("callback url ${config.esewaCallbackUrl}")

        val payment = ESewaPayment(
            productAmount, productName, productId,
            config.esewaCallbackUrl
        )

        val intent = Intent(this, ESewaPaymentActivity::class.java)
        intent.putExtra("com.esewa.android.sdk.payment", payment)
        intent.putExtra("com.esewa.android.sdk.config", MainApplication.eSewaConfiguration)
        startActivityForResult(intent, config.minimumAmount)

    }

    /**
     * Runs the database write on a new thread instead of the main thread. It marks the record as
     * logged in and copies the current token into it, because the userDao observer acts only on
     * logged-in records and sets the token again from them.
     */
    fun setUserInfo(userResponse: UserResponse?) {
        val userDetails = Observable.just(userResponse)
        userDetails
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.newThread())
            .unsubscribeOn(Schedulers.io())
            .subscribe(Consumer<UserResponse?> {
                userResponse?.logged = true
                println("setting user logged to true")
                userResponse?.accessToken = tokenInterceptor.getToken()
                userDao.insert(userResponse)
            })
    }

    /**
     * Reads the tap counter; setClickCount changes which branch the next balance tap takes, so
     * setting 7 makes the next tap show the first warning.
     */
    fun getClickCountValue(): Int {
        return this.clickCount
    }

    fun setClickCount(clickCount: Int) {
        this.clickCount = clickCount
    }

    /**
     * The hidden-balance flag is kept in the private preferences file "md" under "balance_tag" and
     * reads false until it is set.
     */
    fun getBalanceTag(): Boolean {
        val sharedPref = getSharedPreferences("md", Context.MODE_PRIVATE)
        var isBalanceTagSet = sharedPref.getBoolean("balance_tag", false)
        return isBalanceTagSet
    }

    /**
     * apply writes the flag in the background, so the flag lasts across restarts without blocking
     * the tap that sets it.
     */
    fun setBalanceTag(isBalanceTagSet: Boolean) {
        val sharedPref = getSharedPreferences("md", Context.MODE_PRIVATE)
        val editor = sharedPref.edit()
        editor.putBoolean("balance_tag", isBalanceTagSet)
        editor.apply()
    }

    fun getStockListValue(): List<CompaniesItem>? {
        return this.stockList
    }

    fun setStockListValue(stockList: List<CompaniesItem>?) {
        this.stockList = stockList
    }

    fun getCursorColumnsValue(): CursorColumns {
        return this.cursorColumns
    }

    /**
     * Handles only the payment activity's result. On success, Gson parses the confirmation JSON
     * into EsewaSuccess, and its reference id is kept for verification and retries; a cancel only
     * shows a message.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == AppConfig.accessor.minimumAmount) {
            if (resultCode == Activity.RESULT_OK) {
                val paymentInfo = data?.getStringExtra("com.esewa.android.sdk.paymentConfirmation")
                esewaSuccess = Gson().fromJson(paymentInfo, EsewaSuccess::class.java)
                referenceId = esewaSuccess.transactionDetails?.referenceId!!

                // Starts the server call; the observers attached in onCreate receive the result.
                packageBuyEsewaVerifyViewModel.verify(referenceId, productId)
                MessageUtils.helper.showSnackbar(
                    findCachedViewById(R.id.mainRoot) as RelativeLayout,
                    "Please wait we are verifying the transaction."
                )
            } else if (resultCode == Activity.RESULT_CANCELED) {
                MessageUtils.helper.showSnackbar(
                    findCachedViewById(R.id.mainRoot) as RelativeLayout,
                    "Your transaction has been cancelled."
                )
            } else if (resultCode == 2) {
                data?.getStringExtra("com.esewa.android.sdk.paymentConfirmation")
            }
        }
    }

    /**
     * Set by the user record observer, and read by switchTab when it first builds HomeFragment.
     */
    fun getTotalAmountValue(): Double? {
        return this.totalAmount
    }

    fun setTotalAmountValue(totalAmount: Double?) {
        this.totalAmount = totalAmount
    }

    companion object {
        /**
         * Opens this activity as the root of a fresh task: CLEAR_TASK with NEW_TASK removes the
         * activities already there, and NEW_TASK also allows starting from a context that is not
         * an activity. A null notification is put as well, and onCreate then shows no dialog.
         */
        fun start(context: Context, notification: Notification?) {
            val starter = Intent(context, MainActivity::class.java)
            starter.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            starter.putExtra("NOTIF", notification)
            context.startActivity(starter)
        }
    }
}
