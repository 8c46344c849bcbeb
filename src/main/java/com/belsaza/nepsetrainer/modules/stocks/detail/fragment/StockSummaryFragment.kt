/*
 * Shows one company's figures from a parceled CompaniesItem and charts its price for today or the
 * past 7, 30 or 365 days. It also lets the user add the stock to a watchlist, or buy shares
 * through a quantity dialog that previews the fees. Each server call goes through a ViewModel
 * whose result and error LiveData are observed from onCreateView. A 426 buy response leads to a
 * package list, then an eSewa payment, then server verification of the returned reference id.
 * Balance and token reach this screen when saveUser writes into Room and the userDao LiveData
 * reads them back.
 */
package com.belsaza.nepsetrainer.modules.stocks.detail.fragment

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import com.esewa.android.sdk.payment.ESewaPayment
import com.esewa.android.sdk.payment.ESewaPaymentActivity
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.belsaza.nepsetrainer.MainApplication
import com.belsaza.nepsetrainer.R
import com.belsaza.nepsetrainer.ResourceIds
import com.belsaza.nepsetrainer.entity.live.CompaniesItem
import com.belsaza.nepsetrainer.entity.esewa.EsewaSuccess
import com.belsaza.nepsetrainer.entity.esewa.EsewaVerifyResponse
import com.belsaza.nepsetrainer.entity.live.stock.StockBuyResponse
import com.belsaza.nepsetrainer.entity.live.stock.StockGraphResponse
import com.belsaza.nepsetrainer.entity.live.stock.StockWatchResponse
import com.belsaza.nepsetrainer.entity.login.UserResponse
import com.belsaza.nepsetrainer.entity.package_list.PackageListResponse
import com.belsaza.nepsetrainer.stockbuy.StockBuyViewModel
import com.belsaza.nepsetrainer.stockbuy.StockBuyViewModelFactory
import com.belsaza.nepsetrainer.stock.graph.StockGraphViewModel
import com.belsaza.nepsetrainer.stock.graph.StockGraphViewModelFactory
import com.belsaza.nepsetrainer.stock.graphupto.StockGraphUptoViewModel
import com.belsaza.nepsetrainer.stock.graphupto.StockGraphUptoViewModelFactory
import com.belsaza.nepsetrainer.stock.watch.add.StockWatchViewModel
import com.belsaza.nepsetrainer.stock.watch.add.StockWatchViewModelFactory
import com.belsaza.nepsetrainer.packagelist2.PackageListViewModel
import com.belsaza.nepsetrainer.packagelist2.PackageListViewModelFactory
import com.belsaza.nepsetrainer.packagebuyesewa.PackageBuyEsewaVerifyViewModel
import com.belsaza.nepsetrainer.packagebuyesewa.PackageBuyEsewaVerifyViewModelFactory
import com.belsaza.nepsetrainer.userinfo.UserInfoViewModel
import com.belsaza.nepsetrainer.userinfo.UserInfoViewModelFactory
import com.belsaza.nepsetrainer.room.UserDao
import com.belsaza.nepsetrainer.utils.AppConfig
import com.belsaza.nepsetrainer.utils.BaseActivity
import com.belsaza.nepsetrainer.utils.DateAxisFormatter
import com.belsaza.nepsetrainer.utils.FeeCalculator
import com.belsaza.nepsetrainer.utils.MessageUtils
import com.belsaza.nepsetrainer.utils.PackageListDialog
import com.belsaza.nepsetrainer.utils.TimeAxisFormatter
import com.belsaza.nepsetrainer.utils.TokenInterceptor
import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import javax.inject.Inject

/**
 * Acts as the top-up listener for PackageListDialog, so a chosen package comes back through
 * onTopUpConfirm. Deprecation warnings are suppressed for calls such as resources.getColor(Int),
 * startActivityForResult and onActivityResult used below.
 */
@Suppress("DEPRECATION")
class StockSummaryFragment : Fragment(),
    PackageListDialog.TopUpConfirmListener {

    /**
     * ViewModels for the week, month and year chart, the package list and payment verification.
     * They are obtained in onCreateView after injection and are scoped to this fragment.
     */
    private lateinit var stockGraphUptoViewModel: StockGraphUptoViewModel
    private lateinit var packageListViewModel: PackageListViewModel
    private lateinit var packageBuyEsewaVerifyViewModel: PackageBuyEsewaVerifyViewModel
    /**
     * Recreated on each successful package-list response. onTopUpConfirm dismisses its dialog, so
     * it must already be assigned when that callback fires.
     */
    private lateinit var packageListDialog: PackageListDialog
    /**
     * Holds the current top-up prompt. It gets an empty placeholder in onCreateView so the buy
     * dialog's text watcher can call isShown before any 426 response has replaced it.
     */
    private lateinit var topupSnackBar: Snackbar
    /**
     * Reference id from the last successful payment. It is sent to verification and reused by the
     * retry button in the verification error dialog.
     */
    private lateinit var referenceId: String
    /**
     * Parsed payment confirmation. The verification error dialog reads its reference id to build
     * the message it shows.
     */
    private lateinit var esewaSuccess: EsewaSuccess

    private lateinit var companiesItem: CompaniesItem
    /**
     * A single Dialog created in onCreateView and refilled by buildBuyDialog each time. The buy
     * observers look up their progress bar and snackbar root inside it.
     */
    private lateinit var buyDialog: Dialog
    /**
     * Set from the sign of pointsChange in onCreateView. drawChart reads isPositiveChange to pick
     * the line colour, so any change without a minus sign, including zero, counts as positive.
     */
    private var isPositiveChange = false
    private var isNegativeChange = false

    /**
     * The injected factories and services below are filled by injectStockSummaryFragment at the
     * start of onCreateView. A ViewModelProvider call made before that would touch uninitialized
     * lateinit properties.
     */
    @Inject
    lateinit var userInfoViewModelFactory: UserInfoViewModelFactory

    @Inject
    lateinit var stockBuyViewModelFactory: StockBuyViewModelFactory

    @Inject
    lateinit var stockWatchViewModelFactory: StockWatchViewModelFactory

    @Inject
    lateinit var stockGraphViewModelFactory: StockGraphViewModelFactory

    @Inject
    lateinit var stockGraphUptoViewModelFactory: StockGraphUptoViewModelFactory

    @Inject
    lateinit var packageListViewModelFactory: PackageListViewModelFactory

    @Inject
    lateinit var packageBuyEsewaVerifyViewModelFactory: PackageBuyEsewaVerifyViewModelFactory

    /**
     * Source of the stored user. Its LiveData supplies the access token and balance, and saveUser
     * writes refreshed users back into it.
     */
    @Inject
    lateinit var userDao: UserDao

    /**
     * Receives the stored access token from the userDao observer. saveUser copies its current
     * token back into the user it stores.
     */
    @Inject
    lateinit var tokenInterceptor: TokenInterceptor

    /**
     * LiveData handles taken from the ViewModels in onCreateView and observeEsewaVerification.
     * Each success stream has a matching error stream that carries an Error.
     */
    private lateinit var errUserInfoLiveData: LiveData<Error>
    private lateinit var stockBuyLiveData: LiveData<StockBuyResponse>
    private lateinit var errStockBuyLiveData: LiveData<Error>
    private lateinit var stockWatchLiveData: LiveData<StockWatchResponse>
    private lateinit var errStockWatchLiveData: LiveData<Error>
    private lateinit var stockGraphLiveData: LiveData<StockGraphResponse>
    private lateinit var errStockGraphLiveData: LiveData<Error>
    private lateinit var stockGraphUptoLiveData: LiveData<StockGraphResponse>
    private lateinit var errStockGraphUptoLiveData: LiveData<Error>
    private lateinit var packageListLiveData: LiveData<PackageListResponse>
    private lateinit var errPackageListLiveData: LiveData<Error>
    private lateinit var packageBuyEsewaVerifyLiveData: LiveData<EsewaVerifyResponse>
    private lateinit var errPackageBuyEsewaVerifyLiveData: LiveData<Error>

    private lateinit var userInfoViewModel: UserInfoViewModel
    private lateinit var stockBuyViewModel: StockBuyViewModel
    private lateinit var stockWatchViewModel: StockWatchViewModel
    private lateinit var stockGraphViewModel: StockGraphViewModel

    /**
     * Updated by the userDao observer whenever a logged-in user is stored, and shown by
     * buildBuyDialog. It stays 0.0 until that observer first runs.
     */
    private var balance: Double? = 0.0
    /**
     * productId, productName and productAmount are filled by onTopUpConfirm. productId is sent
     * again, together with the reference id, at verification and on retry.
     */
    private var productId: String = ""
    private var productName: String = ""
    private var productAmount: String = ""

    /**
     * Builds the whole screen in one pass: it injects, gets the ViewModels, fills the text fields,
     * starts today's chart and the user-info fetch, then registers every observer and click
     * listener. Observers use the fragment itself as lifecycle owner.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated first. The next line injects dependencies, which must happen before the
        // ViewModelProvider calls below because each factory is an injected lateinit field.
        val view = inflater.inflate(R.layout.fragment_stock_summary, container, false)
        (activity?.application as MainApplication).getNetComponent().injectStockSummaryFragment(this)
        // Each ViewModel is scoped to this fragment, so the provider returns the same instance for
        // as long as the fragment lives.
        userInfoViewModel =
            ViewModelProvider(this, userInfoViewModelFactory).get(UserInfoViewModel::class.java)
        stockBuyViewModel =
            ViewModelProvider(this, stockBuyViewModelFactory).get(StockBuyViewModel::class.java)
        stockWatchViewModel =
            ViewModelProvider(this, stockWatchViewModelFactory).get(StockWatchViewModel::class.java)
        stockGraphViewModel =
            ViewModelProvider(this, stockGraphViewModelFactory).get(StockGraphViewModel::class.java)
        stockGraphUptoViewModel =
            ViewModelProvider(this, stockGraphUptoViewModelFactory).get(StockGraphUptoViewModel::class.java)
        packageListViewModel =
            ViewModelProvider(this, packageListViewModelFactory).get(PackageListViewModel::class.java)
        packageBuyEsewaVerifyViewModel =
            ViewModelProvider(this, packageBuyEsewaVerifyViewModelFactory).get(
                PackageBuyEsewaVerifyViewModel::class.java
            )

        // The main spinner shows at once, and the first chart or user-info result hides it.
        // Showing it also makes the activity window ignore touches until then (see
        // setProgressBarVisible).
        val stockProgressBar = view.findViewById<ProgressBar>(ResourceIds.stockSummaryFragmentProgress)
        setProgressBarVisible(stockProgressBar, true)
        // The verification observers keep this particular progress bar and hide it when a verify
        // result or error arrives.
        observeEsewaVerification(stockProgressBar)
        // Content starts hidden. It is made visible below once the text fields are filled, and
        // again by each chart observer.
        val contentLayout = view.findViewById<RelativeLayout>(ResourceIds.stockSummaryFragmentContainer)
        contentLayout.visibility = View.GONE

        // The company must arrive under the "company" key, as newInstance stores it. A missing
        // bundle or value throws here.
        companiesItem = arguments!!.getParcelable<CompaniesItem>("company")!!
        val msg = "company name and symbol ${companiesItem.companyName} ${companiesItem.symbol}"
        println(msg)

        val tvName = view.findViewById<TextView>(ResourceIds.stockName)
        tvName.text = "${companiesItem.companyName}(${companiesItem.symbol})"

        val tvSector = view.findViewById<TextView>(ResourceIds.stockSector)
        tvSector.text = companiesItem.sector

        // pointsChange is asserted non-null, since its sign drives the colours below.
        val pointsChange: String = companiesItem.pointsChange!!
        val tvPrices = view.findViewById<TextView>(ResourceIds.tvPricess)

        // Only a minus sign decides the case. "-12.50" gives red and sets isNegativeChange. "3.10"
        // or "0.00" give colorPrimary and set isPositiveChange.
        val color = if (pointsChange.contains("-")) {
            isNegativeChange = true
            isPositiveChange = false
            R.color.red
        } else {
            isNegativeChange = false
            isPositiveChange = true
            R.color.colorPrimary
        }
        // The same flags later choose the chart colour in drawChart (green2 versus red), so the
        // price text and the line show the same direction.
        tvPrices.setTextColor(resources.getColor(color))
        tvPrices.text = companiesItem.ltp

        val tvPtChange = view.findViewById<TextView>(ResourceIds.tvPtChange)
        tvPtChange.text = "${companiesItem.pointsChange}"

        val tvPcChange = view.findViewById<TextView>(ResourceIds.tvPcChange)
        tvPcChange.text = "(${companiesItem.percentChange}%)"

        // The statistic fields below are copied straight from the company's strings with no
        // formatting.
        val tvSo = view.findViewById<TextView>(ResourceIds.so)
        tvSo.text = companiesItem.sharesOutstanding

        val tvEps = view.findViewById<TextView>(ResourceIds.eps)
        tvEps.text = companiesItem.eps

        val tvPe = view.findViewById<TextView>(ResourceIds.peRatio)
        tvPe.text = companiesItem.peRatio

        val tvBv = view.findViewById<TextView>(ResourceIds.bv)
        tvBv.text = companiesItem.bookValue

        val tvPbv = view.findViewById<TextView>(ResourceIds.pbv)
        tvPbv.text = companiesItem.pbv

        val tvDiv = view.findViewById<TextView>(ResourceIds.dividend)
        tvDiv.text = companiesItem.dividend

        val tvBonus = view.findViewById<TextView>(ResourceIds.bonus)
        tvBonus.text = companiesItem.bonus

        val tvRight = view.findViewById<TextView>(ResourceIds.rightShare)
        tvRight.text = companiesItem.rightShare

        contentLayout.visibility = View.VISIBLE
        // Today's chart is requested before its observer is registered. LiveData still delivers
        // the latest value to an observer once it becomes active, so the result is not lost.
        stockGraphViewModel.loadGraph("${companiesItem.symbol}")

        // Created once here. buildBuyDialog sets its content again each time the user opens it.
        buyDialog = Dialog(requireContext())

        stockGraphLiveData = stockGraphViewModel.getGraph()
        errStockGraphLiveData = stockGraphViewModel.getError()
        // Empty placeholder, so topupSnackBar is initialized before the buy dialog's text watcher
        // checks isShown. A 426 buy response replaces it.
        topupSnackBar = Snackbar.make(activity!!.findViewById<View>(android.R.id.content), "", Snackbar.LENGTH_SHORT)
        // Handles today's chart. A null response also fails the 200 check and takes the message
        // branches, where the template shows "null".
        stockGraphLiveData.observe(this) { stockGraphResponse ->
            val progressBar = requireView().findViewById<ProgressBar>(ResourceIds.stockSummaryFragmentProgress)
            setProgressBarVisible(progressBar, false)

            val contentLayout = requireView().findViewById<RelativeLayout>(ResourceIds.stockSummaryFragmentContainer)
            contentLayout.visibility = View.VISIBLE
            // Response rule shared by every observer below: anything but code 200 is an error. The
            // exact text "Session Expired." logs out and shows a toast, and any other text goes to
            // a snackbar on the root layout.
            if (stockGraphResponse?.code != 200) {
                if (stockGraphResponse?.message.equals("Session Expired.")) {
                    val baseActivity = BaseActivity(activity!!)
                    baseActivity.logout()

                    MessageUtils.showToast(activity!!, "${stockGraphResponse?.message}")
                } else {
                    val snackBarLayoutWrapper = requireView().findViewById<RelativeLayout>(
                        ResourceIds.stockSummaryFragmentRoot
                    )

                    MessageUtils.showSnackbar(
                        snackBarLayoutWrapper,
                        "${stockGraphResponse?.message}"
                    )
                }
            } else {
                // Finds the chart through the view inflated in onCreateView, which the lambda
                // captured. "real" makes drawChart use the time-of-day axis.
                val chart = view.findViewById<LineChart>(ResourceIds.stockChart)
                drawChart(chart, stockGraphResponse, "real")
            }
        }
        // Transport errors only hide the spinner and show the message. The chart and content stay
        // as they were.
        errStockGraphLiveData.observe(this) { err ->
            //hide progress bar
            val progressBar = requireView().findViewById<ProgressBar>(ResourceIds.stockSummaryFragmentProgress)
            setProgressBarVisible(progressBar, false)
            MessageUtils.showSnackbar(requireView().findViewById<RelativeLayout>(ResourceIds.stockSummaryFragmentRoot), "${err?.message}")
        }

        // graph for a number of past days
        stockGraphUptoLiveData = stockGraphUptoViewModel.getGraph()
        errStockGraphUptoLiveData = stockGraphUptoViewModel.getError()
        // Same handling as today's chart, but results come from the 7, 30 and 365 day requests.
        stockGraphUptoLiveData.observe(this) { stockGraphResponse ->
            val progressBar = requireView().findViewById<ProgressBar>(ResourceIds.stockSummaryFragmentProgress)
            setProgressBarVisible(progressBar, false)

            val contentLayout = requireView().findViewById<RelativeLayout>(ResourceIds.stockSummaryFragmentContainer)
            contentLayout.visibility = View.VISIBLE
            if (stockGraphResponse?.code != 200) {
                if (stockGraphResponse?.message.equals("Session Expired.")) {
                    val baseActivity = BaseActivity(activity!!)
                    baseActivity.logout()

                    MessageUtils.showToast(activity!!, "${stockGraphResponse?.message}")
                } else {
                    val snackBarLayoutWrapper = requireView().findViewById<RelativeLayout>(
                        ResourceIds.stockSummaryFragmentRoot
                    )

                    MessageUtils.showSnackbar(
                        snackBarLayoutWrapper,
                        "${stockGraphResponse?.message}"
                    )
                }
            } else {
                val chart = view.findViewById<LineChart>(ResourceIds.stockChart)
                // "basi" makes drawChart use DateAxisFormatter with four labels.
                drawChart(chart, stockGraphResponse, "basi")
            }
        }
        errStockGraphUptoLiveData.observe(this) { err ->
            //hide progress bar
            val progressBar = requireView().findViewById<ProgressBar>(ResourceIds.stockSummaryFragmentProgress)
            setProgressBarVisible(progressBar, false)
            MessageUtils.showSnackbar(requireView().findViewById<RelativeLayout>(ResourceIds.stockSummaryFragmentRoot), "${err?.message}")
        }

        // Fetches the user from the server. On success saveUser stores it in Room, which fires the
        // userDao observer below that updates the token and balance.
        userInfoViewModel.fetchUserInfo()

        errUserInfoLiveData = userInfoViewModel.getError()
        userInfoViewModel.getUserResponse().observe(this) { userResponse ->
            val stockProgressBar = requireView().findViewById<ProgressBar>(ResourceIds.stockSummaryFragmentProgress)
            setProgressBarVisible(stockProgressBar, false)

            if (userResponse?.code != 200) {
                if (userResponse?.message.equals("Session Expired.")) {
                    val baseActivity = BaseActivity(activity!!)
                    baseActivity.logout()

                    MessageUtils.showToast(activity!!, "${userResponse?.message}")
                } else {
                    val snackBarLayoutWrapper = requireView().findViewById<RelativeLayout>(
                        ResourceIds.stockSummaryFragmentRoot
                    )

                    MessageUtils.showSnackbar(
                        snackBarLayoutWrapper,
                        "${userResponse?.message}"
                    )
                }
            } else {
                // Only a code-200 response is saved. saveUser marks it logged in and attaches the
                // current token before inserting it.
                saveUser(userResponse)
            }
        }

        // Runs on each change to the stored user. Only a logged-in user supplies the token and
        // balance; a null user changes nothing. logged is asserted non-null here.
        userDao.getUser().observe(this) { user ->
            if (user != null) {
                if (user.logged!!) {
                    tokenInterceptor.setToken("${user.accessToken}")
                    balance = user.balance //update balance
                }
            }
        }

        // A failed user-info fetch leaves balance at its last stored value and only reports the
        // message.
        errUserInfoLiveData.observe(this) { err ->
            //hide progress bar
            val stockProgressBar = requireView().findViewById<ProgressBar>(ResourceIds.stockSummaryFragmentProgress)
            setProgressBarVisible(stockProgressBar, false)

            val snackBarLayoutWrapper =
                requireView().findViewById<RelativeLayout>(ResourceIds.stockSummaryFragmentRoot)

            MessageUtils.showSnackbar(
                snackBarLayoutWrapper,
                "${err?.message}"
            )
        }

        stockWatchLiveData = stockWatchViewModel.getStock()
        errStockWatchLiveData = stockWatchViewModel.getErrors()
        // Watchlist result. Failures follow the shared rule. Success turns on the application-wide
        // isNotificationsEnabled flag and shows the server message.
        stockWatchLiveData.observe(this) { stockWatchResponse ->
            val stockProgressBar = requireView().findViewById<ProgressBar>(ResourceIds.stockSummaryFragmentProgress)
            setProgressBarVisible(stockProgressBar, false)

            if (stockWatchResponse?.code != 200) {
                if (stockWatchResponse?.message.equals("Session Expired.")) {
                    val baseActivity = BaseActivity(activity!!)
                    baseActivity.logout()

                    MessageUtils.showToast(activity!!, "${stockWatchResponse?.message}")
                } else {
                    val snackBarLayoutWrapper = requireView().findViewById<RelativeLayout>(
                        ResourceIds.stockSummaryFragmentRoot
                    )

                    MessageUtils.showSnackbar(
                        snackBarLayoutWrapper,
                        "${stockWatchResponse?.message}"
                    )
                }
            } else {
                (MainApplication.Companion).isNotificationsEnabled = true
                // On success the server message is shown on the same root layout used for errors.
                val snackBarLayoutWrapper =
                    requireView().findViewById<RelativeLayout>(ResourceIds.stockSummaryFragmentRoot)

                MessageUtils.showSnackbar(
                    snackBarLayoutWrapper,
                    "${stockWatchResponse!!.message}"
                )
            }
        }

        errStockWatchLiveData.observe(this) { err ->
            //hide progress bar
            val stockProgressBar = requireView().findViewById<ProgressBar>(ResourceIds.stockSummaryFragmentProgress)
            setProgressBarVisible(stockProgressBar, false)

            val snackBarLayoutWrapper =
                requireView().findViewById<RelativeLayout>(ResourceIds.stockSummaryFragmentRoot)

            MessageUtils.showSnackbar(
                snackBarLayoutWrapper,
                "${err?.message}"
            )
        }

        //package list
        packageListLiveData = packageListViewModel.getPackageList()
        errPackageListLiveData = packageListViewModel.getError()
        // On success a new PackageListDialog lists priceList and reports the choice to
        // onTopUpConfirm. In this file the fetch is started by the Top Up action of a 426 buy
        // response.
        packageListLiveData.observe(this) { packageListResponse ->
            val progressBar = requireView().findViewById<ProgressBar>(ResourceIds.stockSummaryFragmentProgress)
            setProgressBarVisible(progressBar, false)

            if (packageListResponse?.code != 200) {
                if (packageListResponse?.message.equals("Session Expired.")) {
                    val baseActivity = BaseActivity(activity!!)
                    baseActivity.logout()

                    MessageUtils.showToast(activity!!, "${packageListResponse?.message}")
                } else {
                    val snackBarLayoutWrapper = requireView().findViewById<RelativeLayout>(
                        ResourceIds.stockSummaryFragmentRoot
                    )

                    MessageUtils.showSnackbar(
                        snackBarLayoutWrapper,
                        "${packageListResponse?.message}"
                    )
                }
            } else {
                // The listener is set after the list is shown, and it must be set before the user
                // confirms a package.
                packageListDialog = PackageListDialog()
                packageListDialog.showPackageList(context, packageListResponse!!.priceList)
                packageListDialog.setTopUpConfirmListener(this)
            }
        }

        errPackageListLiveData.observe(this) { err ->
            //hide progress bar
            val progressBar = requireView().findViewById<ProgressBar>(ResourceIds.stockSummaryFragmentProgress)
            setProgressBarVisible(progressBar, false)

            val snackBarLayoutWrapper =
                requireView().findViewById<RelativeLayout>(ResourceIds.stockSummaryFragmentRoot)

            MessageUtils.showSnackbar(
                snackBarLayoutWrapper,
                "${err?.message}"
            )
        }

        // Buying asks for confirmation first. YES dismisses the shared buyDialog in case it is
        // already open, then rebuilds it from scratch with buildBuyDialog.
        val tvBuy = view.findViewById<TextView>(ResourceIds.buyStocksButton)
        tvBuy.setOnClickListener {
            val alertDialogBuilder = AlertDialog.Builder(
                activity!!
            )

            // set title and message
            alertDialogBuilder.setTitle("Buy Stocks")
            alertDialogBuilder.setMessage("Do you want to buy available stocks?")

            // set positive button: Yes message
            alertDialogBuilder.setPositiveButton(
                "YES"
            ) { dialogInterface, _ ->
                dialogInterface.dismiss()
                buyDialog.dismiss()

                buildBuyDialog()
            }

            alertDialogBuilder.setNegativeButton("No") { dialogInterface, _ -> dialogInterface.dismiss() }

            // create alert dialog
            val alertDialog = alertDialogBuilder.create()

            // show alert
            alertDialog.show()
        }

        // Opens a confirmation; its YES button calls addStockToWatchlist.
        view.findViewById<TextView>(ResourceIds.addToWatchlistButton).setOnClickListener {
            showWatchlistDialog()
        }

        //initial selected-unselected
        view.findViewById<LinearLayout>(ResourceIds.summaryDateTagToday)
            .setBackgroundResource(R.drawable.button_summary_date_tag_selected)
        // Today starts selected, to match the loadGraph call made earlier in this method.
        view.findViewById<LinearLayout>(ResourceIds.summaryDateTagWeek)
            .setBackgroundResource(R.drawable.button_summary_date_tag_unselected)
        view.findViewById<LinearLayout>(ResourceIds.summaryDateTagMonth)
            .setBackgroundResource(R.drawable.button_summary_date_tag_unselected)
        view.findViewById<LinearLayout>(ResourceIds.summaryDateTagYear)
            .setBackgroundResource(R.drawable.button_summary_date_tag_unselected)

        // Each range tag marks itself selected and the other three unselected, shows the spinner,
        // then requests its data. Today uses the intraday call. Week, month and year ask
        // loadGraphUpto for 7, 30 and 365 days, and those results reach the stockGraphUpto
        // observer.
        view.findViewById<LinearLayout>(ResourceIds.summaryDateTagToday).setOnClickListener {
            view.findViewById<LinearLayout>(ResourceIds.summaryDateTagToday)
                .setBackgroundResource(R.drawable.button_summary_date_tag_selected)
            view.findViewById<LinearLayout>(ResourceIds.summaryDateTagWeek)
                .setBackgroundResource(R.drawable.button_summary_date_tag_unselected)
            view.findViewById<LinearLayout>(ResourceIds.summaryDateTagMonth)
                .setBackgroundResource(R.drawable.button_summary_date_tag_unselected)
            view.findViewById<LinearLayout>(ResourceIds.summaryDateTagYear)
                .setBackgroundResource(R.drawable.button_summary_date_tag_unselected)

            val progressBar = view.findViewById<ProgressBar>(ResourceIds.stockSummaryFragmentProgress)
            setProgressBarVisible(progressBar, true)
            stockGraphViewModel.loadGraph("${companiesItem.symbol}")
        }
        view.findViewById<LinearLayout>(ResourceIds.summaryDateTagWeek).setOnClickListener {
            view.findViewById<LinearLayout>(ResourceIds.summaryDateTagToday)
                .setBackgroundResource(R.drawable.button_summary_date_tag_unselected)
            view.findViewById<LinearLayout>(ResourceIds.summaryDateTagWeek)
                .setBackgroundResource(R.drawable.button_summary_date_tag_selected)
            view.findViewById<LinearLayout>(ResourceIds.summaryDateTagMonth)
                .setBackgroundResource(R.drawable.button_summary_date_tag_unselected)
            view.findViewById<LinearLayout>(ResourceIds.summaryDateTagYear)
                .setBackgroundResource(R.drawable.button_summary_date_tag_unselected)

            val progressBar = view.findViewById<ProgressBar>(ResourceIds.stockSummaryFragmentProgress)
            setProgressBarVisible(progressBar, true)
            stockGraphUptoViewModel.loadGraphUpto("${companiesItem.symbol}", 7)
        }
        view.findViewById<LinearLayout>(ResourceIds.summaryDateTagMonth).setOnClickListener {
            view.findViewById<LinearLayout>(ResourceIds.summaryDateTagToday)
                .setBackgroundResource(R.drawable.button_summary_date_tag_unselected)
            view.findViewById<LinearLayout>(ResourceIds.summaryDateTagWeek)
                .setBackgroundResource(R.drawable.button_summary_date_tag_unselected)
            view.findViewById<LinearLayout>(ResourceIds.summaryDateTagMonth)
                .setBackgroundResource(R.drawable.button_summary_date_tag_selected)
            view.findViewById<LinearLayout>(ResourceIds.summaryDateTagYear)
                .setBackgroundResource(R.drawable.button_summary_date_tag_unselected)

            val progressBar = view.findViewById<ProgressBar>(ResourceIds.stockSummaryFragmentProgress)
            setProgressBarVisible(progressBar, true)
            stockGraphUptoViewModel.loadGraphUpto("${companiesItem.symbol}", 30)
        }
        view.findViewById<LinearLayout>(ResourceIds.summaryDateTagYear).setOnClickListener {
            view.findViewById<LinearLayout>(ResourceIds.summaryDateTagToday)
                .setBackgroundResource(R.drawable.button_summary_date_tag_unselected)
            view.findViewById<LinearLayout>(ResourceIds.summaryDateTagWeek)
                .setBackgroundResource(R.drawable.button_summary_date_tag_unselected)
            view.findViewById<LinearLayout>(ResourceIds.summaryDateTagMonth)
                .setBackgroundResource(R.drawable.button_summary_date_tag_unselected)
            view.findViewById<LinearLayout>(ResourceIds.summaryDateTagYear)
                .setBackgroundResource(R.drawable.button_summary_date_tag_selected)

            val progressBar = view.findViewById<ProgressBar>(ResourceIds.stockSummaryFragmentProgress)
            setProgressBarVisible(progressBar, true)
            stockGraphUptoViewModel.loadGraphUpto("${companiesItem.symbol}", 365)
        }

        // explanation tooltips
        view.findViewById<TextView>(ResourceIds.soInfo).setOnClickListener {
            // Each info icon opens a tooltip anchored on itself. The string resource's
            // placeholders are filled in the order the arguments are passed.
            SimpleTooltip.Builder(
                activity!!
            )
                .anchorView(view.findViewById<TextView>(ResourceIds.soInfo))
                .text(getString(R.string.so))
                .gravity(Gravity.END)
                .build()
                .show()
        }

        // EPS text has its bracketed part removed before formatting: "12.5 (x)" becomes "12.5 ".
        // The regex is greedy, so it removes everything from the first "(" to the last ")".
        view.findViewById<TextView>(ResourceIds.epsInfo).setOnClickListener {
            SimpleTooltip.Builder(
                activity!!
            )
                .anchorView(view.findViewById<TextView>(ResourceIds.epsInfo))
                .text(
                    getString(
                        R.string.eps,
                        companiesItem.symbol,
                        "${companiesItem.eps}".replace(Regex("\\(.*\\)"), "")
                    )
                )
                .gravity(Gravity.END)
                .build()
                .show()
        }

        // pe takes the ratio before the symbol, the reverse of the order eps uses.
        view.findViewById<TextView>(ResourceIds.peInfo).setOnClickListener {
            SimpleTooltip.Builder(
                activity!!
            )
                .anchorView(view.findViewById<TextView>(ResourceIds.peInfo))
                .text(
                    getString(
                        R.string.pe,
                        companiesItem.peRatio,
                        companiesItem.symbol
                    )
                )
                .gravity(Gravity.END)
                .build()
                .show()
        }

        // bookValue receives the symbol twice and then the book value.
        view.findViewById<TextView>(ResourceIds.bookValueInfo).setOnClickListener {
            SimpleTooltip.Builder(
                activity!!
            )
                .anchorView(view.findViewById<TextView>(ResourceIds.bookValueInfo))
                .text(
                    getString(
                        R.string.bookValue,
                        companiesItem.symbol,
                        companiesItem.symbol,
                        companiesItem.bookValue
                    )
                )
                .gravity(Gravity.END)
                .build()
                .show()
        }

        // pbv takes no arguments and opens below its anchor instead of at the end side.
        view.findViewById<TextView>(ResourceIds.pbvInfo).setOnClickListener {
            SimpleTooltip.Builder(
                activity!!
            )
                .anchorView(view.findViewById<TextView>(ResourceIds.pbvInfo))
                .text(
                    getString(R.string.pbv)
                )
                .gravity(Gravity.BOTTOM)
                .build()
                .show()
        }

        // Buy results use views inside buyDialog. They rely on buildBuyDialog having set its
        // layout before buyStock is called.
        stockBuyLiveData = stockBuyViewModel.getStockBuyResult()
        errStockBuyLiveData = stockBuyViewModel.getError()
        stockBuyLiveData.observe(this) { stockBuyResponse ->
            val stockBuyProgressBar = buyDialog.findViewById<ProgressBar>(ResourceIds.buy_stocks_progress)
            setProgressBarVisible(stockBuyProgressBar, false)

            if (stockBuyResponse?.code != 200) {
                if (stockBuyResponse?.message.equals("Session Expired.")) {
                    val baseActivity = BaseActivity(activity!!)
                    baseActivity.logout()

                    MessageUtils.showToast(activity!!, "${stockBuyResponse?.message}")
                } else {
                    // Code 426 skips the plain snackbar. It shows an indefinite snackbar inside
                    // the dialog. Its Top Up action closes the dialog, shows the main spinner and
                    // fetches the package list. The prompt stays until the quantity text watcher
                    // dismisses it on the next edit, or until the action is used.
                    if (stockBuyResponse?.code == 426) {
                        topupSnackBar = Snackbar.make(
                            buyDialog.findViewById<RelativeLayout>(ResourceIds.buy_stocks_root),
                            "${stockBuyResponse!!.message}",
                            Snackbar.LENGTH_INDEFINITE
                        )
                            .setAction("Top Up") {
                                buyDialog.dismiss()
                                val pbar = requireView().findViewById<ProgressBar>(ResourceIds.stockSummaryFragmentProgress)
                                setProgressBarVisible(pbar, true)
                                packageListViewModel.fetch()
                            }
                        topupSnackBar.show()
                    } else {
                        val snackBarLayoutWrapper =
                            buyDialog.findViewById<RelativeLayout>(ResourceIds.buy_stocks_root)

                        MessageUtils.showSnackbar(
                            snackBarLayoutWrapper,
                            "${stockBuyResponse?.message}"
                        )
                    }
                }
            } else {
                // Success closes the dialog and refetches user info, so the new balance flows
                // through saveUser and Room. It also sets the application-wide isAdsEnabled flag.
                // The message goes on the activity content because the dialog is gone.
                buyDialog.dismiss()
                userInfoViewModel.fetchUserInfo()
                (MainApplication.Companion).isAdsEnabled = true

                val snackBarLayoutWrapper = activity!!.findViewById<View>(android.R.id.content)
                MessageUtils.showSnackbar(
                    snackBarLayoutWrapper,
                    "${stockBuyResponse!!.message}"
                )
            }
        }

        // Errors keep the dialog open and report inside it, so the user can change the quantity
        // and try again.
        errStockBuyLiveData.observe(this) { err ->
            //hide progress bar
            val stockBuyProgressBar = buyDialog.findViewById<ProgressBar>(ResourceIds.buy_stocks_progress)
            setProgressBarVisible(stockBuyProgressBar, false)

            val snackBarLayoutWrapper =
                buyDialog.findViewById<RelativeLayout>(ResourceIds.buy_stocks_root)

            MessageUtils.showSnackbar(
                snackBarLayoutWrapper,
                "${err?.message}"
            )
        }

        return view
    }

    /**
     * Called by PackageListDialog with the chosen package. The payment screen starts with
     * AppConfig.accessor.minimumAmount as request code, and onActivityResult matches on that same
     * value.
     */
    override fun onTopUpConfirm(packageId: Int, name: String, amount: String) {
        packageListDialog.dialog.dismiss()

        // transactionPrefix followed by the package id, so id 3 gives the prefix with "3"
        // appended. The amount is passed through unchanged.
        productId = AppConfig.accessor.transactionPrefix + "${packageId}"
        productName = "NP-ES-SAMPLEAPP"
        productAmount = amount

        println("product id $productId")
        println("product name $productName")
        println("product amount $productAmount")
        println("callback url ${AppConfig.accessor.esewaCallbackUrl}")

        // ESewaPayment takes its arguments in this order: amount, name, id, then callback URL.
        val esewaPayment = ESewaPayment(
            productAmount, productName,
            productId, AppConfig.accessor.esewaCallbackUrl
        )
        // The payment object and the application's eSewa configuration travel under the SDK's
        // extra keys.
        val intent = Intent(context, ESewaPaymentActivity::class.java)
        intent.putExtra("com.esewa.android.sdk.payment", esewaPayment)
        intent.putExtra("com.esewa.android.sdk.config", MainApplication.eSewaConfiguration)
        startActivityForResult(intent, AppConfig.accessor.minimumAmount)
    }

    /**
     * Acts only on the request code used in onTopUpConfirm. RESULT_OK parses the confirmation and
     * starts verification. RESULT_CANCELED hides the spinner and says so. Result code 2 only hides
     * the spinner, and any other code does nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == AppConfig.accessor.minimumAmount) {
            if (resultCode == Activity.RESULT_OK) {
                val progressBar = requireView().findViewById<ProgressBar>(ResourceIds.stockSummaryFragmentProgress)
                setProgressBarVisible(progressBar, true)

                // The confirmation is a JSON string that Gson parses into EsewaSuccess, and its
                // reference id must be present. Both values are kept in fields because the
                // verification error dialog and its retry read them later.
                val message = data?.getStringExtra("com.esewa.android.sdk.paymentConfirmation")
                val gson = Gson()

                esewaSuccess = gson.fromJson(message, EsewaSuccess::class.java)
                referenceId = esewaSuccess.transactionDetails?.referenceId!!
                // The spinner stays visible until a verification observer hides the main bar.
                packageBuyEsewaVerifyViewModel.verify(referenceId, productId)

                val snackBarLayoutWrapper = requireView().findViewById<RelativeLayout>(
                    ResourceIds.stockSummaryFragmentRoot
                )

                MessageUtils.showSnackbar(
                    snackBarLayoutWrapper,
                    "Please wait we are verifying the transaction."
                )
            } else if (resultCode == Activity.RESULT_CANCELED) {
                val progressBar = requireView().findViewById<ProgressBar>(ResourceIds.stockSummaryFragmentProgress)
                setProgressBarVisible(progressBar, false)

                val snackBarLayoutWrapper = requireView().findViewById<RelativeLayout>(
                    ResourceIds.stockSummaryFragmentRoot
                )

                MessageUtils.showSnackbar(
                    snackBarLayoutWrapper,
                    "Your transaction has been cancelled."
                )
            } else if (resultCode == 2) {
                data?.getStringExtra("com.esewa.android.sdk.paymentConfirmation")
                val progressBar = requireView().findViewById<ProgressBar>(ResourceIds.stockSummaryFragmentProgress)
                setProgressBarVisible(progressBar, false)
            }
        }
    }

    /**
     * Empty or decimal input sets a field error and stops. Otherwise input of at most eight characters is
     * sent as an integer quantity, and longer input is refused with a toast.
     */
    private fun validateAndSubmitBuy(dialog: Dialog) {
        val buy_stocks_quantity = dialog.findViewById<EditText>(ResourceIds.buy_stocks_quantity)
        val buy_stocks_progress = dialog.findViewById<ProgressBar>(ResourceIds.buy_stocks_progress)

        // Clears an error left by a previous attempt before checking the input again.
        buy_stocks_quantity.error = null

        val quantity = buy_stocks_quantity.text.toString()

        if (MessageUtils.isEmpty(quantity)) {
            buy_stocks_quantity.error = "This field is required."
            buy_stocks_quantity.requestFocus()
            setProgressBarVisible(buy_stocks_progress, false)
        } else if (quantity.contains(".")) {
            buy_stocks_quantity.error = "Has to be an integer number."
            buy_stocks_quantity.requestFocus()
            setProgressBarVisible(buy_stocks_progress, false)
        } else {
            // The Buy button already showed this spinner. Every branch that rejects input hides
            // it, which also lets the activity window take touches again.
            setProgressBarVisible(buy_stocks_progress, true)
            // Eight digits allow at most 99,999,999, well under Int's maximum of 2,147,483,647, so
            // toInt cannot overflow on digit-only input.
            if (quantity.length <= 8) {
                stockBuyViewModel.buyStock("${companiesItem.symbol}", quantity.toInt())
            } else {
                MessageUtils.showToast(
                    activity!!,
                    "Too much quanity. Consider reducng a bit."
                )

                setProgressBarVisible(buy_stocks_progress, false)
            }
        }
    }

    /**
     * Shows the main spinner, which also blocks touches, and asks to watch the symbol. The
     * stockWatch observers hide the spinner again.
     */
    private fun addStockToWatchlist() {
        val stockProgressBar = requireView().findViewById<ProgressBar>(ResourceIds.stockSummaryFragmentProgress)
        setProgressBarVisible(stockProgressBar, true)
        stockWatchViewModel.watchStock("${companiesItem.symbol}")
    }

    /**
     * Registers the verification observers once, from onCreateView, using the main progress bar,
     * which both observers hide. Success refetches user info to pick up the new balance and shows
     * the server message in a dialog. Errors show a dialog that also offers a retry.
     */
    private fun observeEsewaVerification(progressBar: ProgressBar) {
        packageBuyEsewaVerifyLiveData = packageBuyEsewaVerifyViewModel.getVerifyResult()
        errPackageBuyEsewaVerifyLiveData = packageBuyEsewaVerifyViewModel.getError()

        packageBuyEsewaVerifyLiveData.observe(this) { esewaVerifyResponse ->
            setProgressBarVisible(progressBar, false)
            if (esewaVerifyResponse?.code != 200) {
                if (esewaVerifyResponse?.message.equals("Session Expired.")) {
                    val baseActivity = BaseActivity(activity!!)
                    baseActivity.logout()

                    MessageUtils.showToast(activity!!, "${esewaVerifyResponse?.message}")
                } else {
                    val snackBarLayoutWrapper = requireView().findViewById<RelativeLayout>(
                        ResourceIds.stockSummaryFragmentRoot
                    )

                    MessageUtils.showSnackbar(
                        snackBarLayoutWrapper,
                        "${esewaVerifyResponse?.message}"
                    )
                }
            } else {
                // Refreshing user info lets the topped-up balance reach Room and the balance
                // field.
                userInfoViewModel.fetchUserInfo()
                val dialog = Dialog(requireContext())
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setContentView(R.layout.dialog_esewa_verify)
                // Not cancelable, so the back key and outside touches do not close it; only the
                // close icon or OK does.
                dialog.setCancelable(false)

                // Full width, with the height taken from the content.
                val window = dialog.window
                window!!.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )

                val esewa_verify_header = dialog.findViewById<View>(ResourceIds.esewa_verify_header) as TextView
                val tvClose = dialog.findViewById<ImageView>(ResourceIds.esewa_verify_close)
                val esewa_verify_message = dialog.findViewById<View>(ResourceIds.esewa_verify_message) as TextView
                val tvOk = dialog.findViewById<View>(ResourceIds.esewa_verify_ok) as TextView

                esewa_verify_header.text = "Esewa Payment"
                esewa_verify_message.text = "${esewaVerifyResponse!!.message}"

                println("esewa msg ------------ ${esewaVerifyResponse.message}")

                tvClose.setOnClickListener { dialog.dismiss() }
                tvOk.setOnClickListener { dialog.dismiss() }
                dialog.show()
            }
        }

        errPackageBuyEsewaVerifyLiveData.observe(this) { err ->
            //hide progress bar
            setProgressBarVisible(progressBar, false)

            val snackBarLayoutWrapper =
                requireView().findViewById<RelativeLayout>(ResourceIds.stockSummaryFragmentRoot)

            MessageUtils.showSnackbar(
                snackBarLayoutWrapper,
                "${err?.message}"
            )

            // Built like the success dialog, but it also shows the retry button and its own
            // progress bar.
            val dialog = Dialog(requireContext())
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.dialog_esewa_verify)
            dialog.setCancelable(false)

            val window = dialog.window
            window!!.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            val esewa_verify_header = dialog.findViewById<View>(ResourceIds.esewa_verify_header) as TextView
            val tvClose = dialog.findViewById<ImageView>(ResourceIds.esewa_verify_close)
            val esewa_verify_message = dialog.findViewById<View>(ResourceIds.esewa_verify_message) as TextView
            val tvOk = dialog.findViewById<View>(ResourceIds.esewa_verify_ok) as TextView
            val esewa_verify_retry_button = dialog.findViewById<View>(ResourceIds.esewa_verify_retry_button) as TextView

            // The dialog's own progress bar starts hidden; retry shows it.
            val esewa_verify_progress = dialog.findViewById<View>(ResourceIds.esewa_verify_progress) as ProgressBar
            setProgressBarVisible(esewa_verify_progress, false)

            esewa_verify_retry_button.visibility = View.VISIBLE

            esewa_verify_header.text = "Esewa Payment"
            // Reads the reference id from the stored esewaSuccess, so it relies on
            // onActivityResult having parsed a confirmation.
            esewa_verify_message.text =
                "Sorry! We couldn't verify your transaction. Please note your transaction ID (" + this@StockSummaryFragment.esewaSuccess.transactionDetails!!.referenceId + ") and contact our customer support. Thank You."

            tvClose.setOnClickListener { dialog.dismiss() }
            tvOk.setOnClickListener { dialog.dismiss() }
            // Retry closes the dialog and resends the stored referenceId and productId. Showing
            // the dialog's bar also blocks touches on the activity window. The flag is cleared
            // when the next verify result or error hides the main bar.
            esewa_verify_retry_button.setOnClickListener {
                dialog.dismiss()
                setProgressBarVisible(esewa_verify_progress, true)
                packageBuyEsewaVerifyViewModel.verify(referenceId, productId)

                val snackBarLayoutWrapper = requireView().findViewById<RelativeLayout>(
                    ResourceIds.stockSummaryFragmentRoot
                )

                MessageUtils.showSnackbar(
                    snackBarLayoutWrapper,
                    "Please wait we are verifying the transaction."
                )
            }

            dialog.show()
        }
    }

    /**
     * Rebuilds the shared buyDialog. It sets a fresh layout, which drops earlier listeners and
     * input, then shows the stored balance and wires the live fee preview and the Buy button.
     * Finally it shows the dialog unless it is already showing.
     */
    private fun buildBuyDialog() {
        buyDialog.setContentView(R.layout.dialog_buy_stocks)
        buyDialog.setTitle("Buy Stocks")
        buyDialog.setCancelable(true)

        val window = buyDialog.window
        window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        val buy_stocks_root = buyDialog.findViewById<RelativeLayout>(ResourceIds.buy_stocks_root)
        val close = buyDialog.findViewById<ImageView>(ResourceIds.buy_stocks_close)
        val buy_stocks_quantity = buyDialog.findViewById<EditText>(ResourceIds.buy_stocks_quantity)
        val btnBuy = buyDialog.findViewById<TextView>(ResourceIds.buy_stocks_button)
        val buy_stocks_progress = buyDialog.findViewById<ProgressBar>(ResourceIds.buy_stocks_progress)

        val tvBC = buyDialog.findViewById<TextView>(ResourceIds.tvBC)
        val tvSebon = buyDialog.findViewById<TextView>(ResourceIds.tvSebon)
        val tvDemat = buyDialog.findViewById<TextView>(ResourceIds.tvDemat)
        val tvAmountReceivable = buyDialog.findViewById<TextView>(ResourceIds.tvAmountReceivable)

        // Groups thousands, keeps at most two decimals and rounds up: 1234.561 shows as "1,234.57"
        // and 0.0 as "0".
        val format = DecimalFormat("###,###.##")
        format.roundingMode = RoundingMode.CEILING

        val tvBalance = buyDialog.findViewById<TextView>(ResourceIds.userBalance)
        // balance comes from the userDao observer and is 0.0 until a logged-in user has been
        // loaded.
        tvBalance.text = "Rs. " + format.format(balance)

        //visible elements
        setKeyboardVisible(buy_stocks_root, false)//hide keyboard
        setProgressBarVisible(buy_stocks_progress, false)//hide progress bar

        // cancel and dismiss both close the dialog; cancel also fires any cancel listener first.
        close.setOnClickListener {
            buyDialog.cancel()
            buyDialog.dismiss()
        }
        // Recomputes the cost preview on every edit and dismisses any top-up snackbar first.
        // Decimal input only shows a snackbar, and more than eight characters only shows a toast;
        // in neither case do the figures change.
        buy_stocks_quantity.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (topupSnackBar.isShown) topupSnackBar.dismiss()

                if (!MessageUtils.isEmpty(buy_stocks_quantity.text.toString())) {
                    val _qty = buy_stocks_quantity.text.toString()
                    if (_qty.contains(".")) {
                        MessageUtils.showSnackbar(buy_stocks_root, "Has to be an integer number.")
                    } else {
                        if (s.length <= 8) {
                            val llCalc = buyDialog.findViewById<LinearLayout>(ResourceIds.llCalc)
                            llCalc.visibility = View.VISIBLE
                            // Commas are stripped from the quantity and from ltp before parsing,
                            // and ltp is asserted non-null.
                            val qty = buy_stocks_quantity.text.toString().replace(",".toRegex(), "").toInt()
                            // Broker fee from FeeCalculator's tiers for this quantity and price.
                            val fee: BigDecimal =
                                FeeCalculator.tiers.calculateFee(
                                    qty.toInt(), companiesItem.ltp!!.replace(
                                        ",".toRegex(), ""
                                    ).toDouble()
                                )
                            tvBC.text = "Rs. " + format.format(fee)
                            // Quantity times price times AppConfig's exchangeRate; the result is
                            // shown in the Sebon field.
                            val capitalGains = (qty * companiesItem.ltp!!.replace(
                                ",".toRegex(), ""
                            ).toDouble() * AppConfig.accessor.exchangeRate)
                            tvSebon.text = "Rs. " + format.format(capitalGains)
                            tvDemat.text = "Rs. " + 25

                            // Total is qty × price + fee + capitalGains + serviceCharge. For 10
                            // shares at ltp "1,250.50", the price parses to 1250.5 and the base is
                            // 12505.0. capitalGains is then 12505.0 × exchangeRate, and the fee
                            // and serviceCharge are added on top.
                            val amr: Double = (
                                qty * (companiesItem.ltp!!.replace(
                                    ",".toRegex(), ""
                                ).toDouble()) + fee.toDouble() + capitalGains + AppConfig.accessor.serviceCharge)
                            println("amr " + "amr " + amr)
                            tvAmountReceivable.text = "Rs. " + format.format(amr)
                        } else {
                            MessageUtils.showToast(activity!!, "Slow down! Mate")
                        }
                    }
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })

        // Hides the keyboard and shows the dialog's spinner before validating.
        // validateAndSubmitBuy hides the spinner again for any rejected input.
        btnBuy.setOnClickListener {
            setKeyboardVisible(buy_stocks_root, false)//hide keyboard

            setProgressBarVisible(buy_stocks_progress, true)//show progress bar

            validateAndSubmitBuy(buyDialog)
        }

        //show dialog
        if (!buyDialog.isShowing) buyDialog.show()
    }

    /**
     * Besides the bar's visibility, this sets or clears FLAG_NOT_TOUCHABLE on the activity window,
     * so the screen ignores touches while a bar is shown. The flag is not counted: one hide clears
     * it even if another bar is still visible. A show without a later hide leaves the screen
     * untouchable. Dialog windows are separate and keep taking touches.
     */
    private fun setProgressBarVisible(progressBar: ProgressBar, visible: Boolean) {
        if (visible) {
            progressBar.visibility = View.VISIBLE
            activity!!.window.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            )
        } else {
            progressBar.visibility = View.GONE
            activity!!.window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }
    }

    /**
     * The keyboard is shown only if the view accepts focus. Hiding goes through the view's window
     * token.
     */
    private fun setKeyboardVisible(view: View, visible: Boolean) {
        if (visible) {
            if (view.requestFocus()) {
                val imm = activity
                    ?.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
            }
        } else {
            val imm = activity?.getSystemService(
                Activity.INPUT_METHOD_SERVICE
            ) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * Confirmation before watching. YES calls addStockToWatchlist, and the AlertDialog closes
     * itself after either button.
     */
    private fun showWatchlistDialog() {
        val alertDialogBuilder = AlertDialog.Builder(
            activity!!
        )

        // set title and message
        alertDialogBuilder.setTitle("Add To Your Watchlist")
        alertDialogBuilder.setMessage("Do you want to add " + companiesItem.companyName + " to your watchlist?")

        // set positive button: Yes message
        alertDialogBuilder.setPositiveButton(
            "YES"
        ) { _, _ ->
            addStockToWatchlist()
        }

        alertDialogBuilder.setNegativeButton("No") { dialogInterface, _ -> dialogInterface.dismiss() }

        // create alert dialog
        val alertDialog = alertDialogBuilder.create()

        // show alert
        alertDialog.show()
    }

    /**
     * Sorts prices by timeStamp ascending, then turns each into an Entry with the timestamp as x
     * and the comma-stripped price as y. The list, each price and each timestamp must be non-null.
     * A price of "1,250.50" becomes 1250.5f.
     */
    private fun drawChart(lineChart: LineChart, response: StockGraphResponse?, dataType: String) {
        val legend = lineChart.getLegend()
        legend.setEnabled(false)

        val description = lineChart.getDescription()
        description.setEnabled(false)

        val entries = ArrayList<Entry>()
        // prices ordered by timestamp
        val prices = response?.prices?.sortedWith(compareBy { it?.timeStamp })
        for (i in prices!!.indices) {
            val floatPrice: Float = MessageUtils.removeCommas(
                prices[i]?.price!!
            ).toFloat()
            val floatTimeStamp: Float = prices[i]?.timeStamp!!.toFloat()
            entries.add(Entry(floatTimeStamp, floatPrice))
            lineChart.notifyDataSetChanged()
        }
        println("size of entry list " + entries.size)

        val lineDataSet = LineDataSet(entries, "")
        lineDataSet.setDrawCircles(false)
        lineDataSet.setDrawFilled(true)
        lineDataSet.setDrawValues(false)

        // Line and fill colour come from isPositiveChange, set in onCreateView: green2 when the
        // day's change had no minus sign, red otherwise.
        val color = if (isPositiveChange) {
            R.color.green2
        } else {
            R.color.red
        }

        lineDataSet.setColor(resources.getColor(color))
        lineDataSet.setFillColor(resources.getColor(color))
        lineDataSet.setCircleColor(resources.getColor(color))

        val data = LineData(lineDataSet)
        lineChart.setData(data)
        lineChart.setDrawBorders(true)

        val xAxis = lineChart.getXAxis()
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
        println("value of which $dataType")
        // dataType "real" (today's chart) gets exactly five labels formatted by TimeAxisFormatter;
        // any other value gets four from DateAxisFormatter. Forcing the count spreads the labels
        // evenly across the axis range instead of placing them at round values.
        if (dataType == "real") {
            xAxis.setLabelCount(5, true)
            xAxis.setValueFormatter(TimeAxisFormatter())
        } else {
            xAxis.setLabelCount(4, true)
            xAxis.setValueFormatter(DateAxisFormatter())
        }

        lineChart.getAxisLeft()
        val yRight = lineChart.getAxisRight()
        // Only the left y-axis is drawn.
        yRight.setEnabled(false)

        // Highlighted points show the marker_view layout as a marker.
        val mv = MarkerView(activity, R.layout.marker_view)
        lineChart.setMarker(mv)

        // The y range follows the visible entries, and invalidate redraws the chart with the new
        // data.
        lineChart.setAutoScaleMinMaxEnabled(true)
        lineChart.invalidate()
    }

    /**
     * Marks the server user as logged in, attaches the interceptor's current token, then inserts
     * the user into Room off the main thread; by default Room refuses database work on the main
     * thread. The insert triggers the userDao observer in onCreateView, which reads the token and
     * balance back.
     */
    fun saveUser(userResponse: UserResponse?) {
        Observable.just(userResponse)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.newThread())
            .unsubscribeOn(Schedulers.io())
            .subscribe {
                    userResponse?.logged = true
                    userResponse?.accessToken = tokenInterceptor.token
                    userDao.insert(userResponse)
            }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * The only way shown to supply the company. It is stored under "company", the key that
         * onCreateView reads and asserts.
         */
        fun newInstance(companiesItem: CompaniesItem): StockSummaryFragment {
            val stockSummaryFragment = StockSummaryFragment()
            val extras = Bundle()
            extras.putParcelable("company", companiesItem)
            stockSummaryFragment.arguments = extras
            return stockSummaryFragment
        }
    }
}
