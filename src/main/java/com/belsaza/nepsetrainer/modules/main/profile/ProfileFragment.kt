/*
 * Shows the signed-in user's name, username and formatted balance, and hosts the account actions:
 * eSewa top-up, coupon redemption, logout, password change, ranking, sold history and links to
 * other screens. onCreateView injects dependencies, builds one view model per feature from its
 * injected factory, registers LiveData observers and wires the buttons. Each button starts a
 * request, and the matching observer later hides the progress bar and shows the outcome. Top-up
 * runs from the package-list fetch to PackageListDialog, then onTopUpConfirm, the eSewa activity,
 * onActivityResult and finally the verify view model. A response whose message is exactly "Session
 * Expired." logs the user out through BaseActivity.
 */
package com.belsaza.nepsetrainer.modules.main.profile

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.esewa.android.sdk.payment.ESewaPayment
import com.esewa.android.sdk.payment.ESewaPaymentActivity
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import com.belsaza.nepsetrainer.AboutUs
import com.belsaza.nepsetrainer.MainApplication
import com.belsaza.nepsetrainer.R
import com.belsaza.nepsetrainer.entity.ErrorResponse
import com.belsaza.nepsetrainer.entity.SoldResponse
import com.belsaza.nepsetrainer.entity.coupon.CouponResponse
import com.belsaza.nepsetrainer.entity.esewa.EsewaSuccess
import com.belsaza.nepsetrainer.entity.esewa.EsewaVerifyResponse
import com.belsaza.nepsetrainer.entity.logout.LogoutResponse
import com.belsaza.nepsetrainer.entity.login.UserResponse
import com.belsaza.nepsetrainer.entity.package_list.PackageListResponse
import com.belsaza.nepsetrainer.coupon.CouponViewModel
import com.belsaza.nepsetrainer.coupon.CouponViewModelFactory
import com.belsaza.nepsetrainer.leader.LeaderViewModel
import com.belsaza.nepsetrainer.leader.LeaderViewModelFactory
import com.belsaza.nepsetrainer.logout.LogoutViewModel
import com.belsaza.nepsetrainer.logout.LogoutViewModelFactory
import com.belsaza.nepsetrainer.packagebuyesewa.PackageBuyEsewaVerifyViewModel
import com.belsaza.nepsetrainer.packagebuyesewa.PackageBuyEsewaVerifyViewModelFactory
import com.belsaza.nepsetrainer.packagelist2.PackageListViewModel
import com.belsaza.nepsetrainer.packagelist2.PackageListViewModelFactory
import com.belsaza.nepsetrainer.stocksell.StockSellViewModel
import com.belsaza.nepsetrainer.stocksell.StockSellViewModelFactory
import com.belsaza.nepsetrainer.user.changepassword.UserChangePasswordViewModel
import com.belsaza.nepsetrainer.user.changepassword.UserChangePasswordViewModelFactory
import com.belsaza.nepsetrainer.userinfo.UserInfoViewModel
import com.belsaza.nepsetrainer.userinfo.UserInfoViewModelFactory
import com.belsaza.nepsetrainer.room.UserDao
import com.belsaza.nepsetrainer.utils.AppConfig
import com.belsaza.nepsetrainer.utils.BaseActivity
import com.belsaza.nepsetrainer.utils.ChangePassword
import com.belsaza.nepsetrainer.utils.ChangePasswordDialog
import com.belsaza.nepsetrainer.utils.EventBus
import com.belsaza.nepsetrainer.utils.MessageUtils
import com.belsaza.nepsetrainer.utils.PackageListDialog
import com.belsaza.nepsetrainer.utils.RankingDialog
import com.belsaza.nepsetrainer.utils.SoldHistoryDialog
import com.belsaza.nepsetrainer.utils.TokenInterceptor
import com.belsaza.nepsetrainer.utils.YoutubeActivity
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip
import java.text.NumberFormat
import java.util.Locale
import javax.inject.Inject

/**
 * Listens to app bar offsets to gate pull-to-refresh, and receives the chosen package from
 * PackageListDialog to start an eSewa payment.
 */
class ProfileFragment : Fragment(),
    AppBarLayout.OnOffsetChangedListener,
    PackageListDialog.TopUpConfirmListener {

    /**
     * Created anew each time the package list comes back with code 200. onTopUpConfirm dismisses
     * its dialog, so that callback may only arrive after such a response.
     */
    private lateinit var packageListDialog: PackageListDialog

    private lateinit var leaderViewModel: LeaderViewModel

    /**
     * Set from the eSewa confirmation in onActivityResult. The retry button of the verify-failure
     * dialog sends it again with productId.
     */
    private lateinit var referenceId: String

    /**
     * The transaction prefix followed by the package id, set in onTopUpConfirm. It stays empty
     * until a package is confirmed, and it is sent along with referenceId to the verify call.
     */
    private var productId = ""

    private var productName = ""

    /**
     * Passed unchanged, as text, to ESewaPayment as the amount to charge.
     */
    private var productAmount = ""

    /**
     * The parsed payment confirmation. The verify-failure dialog reads the reference id from it
     * again to show it to the user.
     */
    private lateinit var esewaSuccess: EsewaSuccess

    // The coupon dialog shown last, and its progress bar: the coupon observers answer in them.
    private lateinit var useCouponDialog: Dialog

    /**
     * Looked up on every read, so it always belongs to whichever dialog useCouponDialog holds now.
     * Reading it before showCouponDialog has run throws UninitializedPropertyAccessException,
     * because the lateinit dialog is still unset.
     */
    private val couponProgress: ProgressBar
        get() = useCouponDialog.findViewById(R.id.coupon_progress)

    /**
     * Builds a fragment with no arguments; all of its state is set up later in onCreateView.
     */
    companion object Factory {
        fun newInstance(): ProfileFragment = ProfileFragment()
    }

    /**
     * The injected fields are filled by injectProfileFragment in onCreateView, so nothing may read
     * them before that call.
     */
    @Inject
    lateinit var logoutViewModelFactory: LogoutViewModelFactory

    @Inject
    lateinit var userInfoViewModelFactory: UserInfoViewModelFactory

    @Inject
    lateinit var packageListViewModelFactory: PackageListViewModelFactory

    @Inject
    lateinit var packageBuyEsewaVerifyViewModelFactory: PackageBuyEsewaVerifyViewModelFactory

    @Inject
    lateinit var couponViewModelFactory: CouponViewModelFactory

    @Inject
    lateinit var userChangePasswordViewModelFactory: UserChangePasswordViewModelFactory

    @Inject
    lateinit var userDao: UserDao

    @Inject
    lateinit var leaderViewModelFactory: LeaderViewModelFactory

    @Inject
    lateinit var tokenInterceptor: TokenInterceptor

    @Inject
    lateinit var stockSellViewModelFactory: StockSellViewModelFactory

    /**
     * The LiveData fields only hold references to the view models' streams. They are assigned just
     * before they are observed.
     */
    private lateinit var logoutLiveData: LiveData<LogoutResponse>

    private lateinit var errLogoutLiveData: LiveData<Error>

    private lateinit var userInfoLiveData: LiveData<UserResponse>

    private lateinit var errUserInfoLiveData: LiveData<Error>

    private lateinit var packageListLiveData: LiveData<PackageListResponse>

    private lateinit var errPackageListLiveData: LiveData<Error>

    private lateinit var packageBuyEsewaVerifyLiveData: LiveData<EsewaVerifyResponse>

    private lateinit var errPackageBuyEsewaVerifyLiveData: LiveData<Error>

    private lateinit var couponLiveData: LiveData<CouponResponse>

    /**
     * Coupon failures arrive as ErrorResponse, unlike the other error streams, which carry Error.
     */
    private lateinit var errCouponLiveData: LiveData<ErrorResponse>

    private lateinit var stockSoldLiveData: LiveData<SoldResponse>

    private val disposables = CompositeDisposable()

    // Ends the change-password event subscription when the fragment is destroyed; the set stays
    // usable for the subscription made when the fragment's tab shows it again.
    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    /**
     * Every view model comes from ViewModelProvider with this fragment as owner, so they are
     * scoped to the fragment and are created through the injected factories.
     */
    private lateinit var logoutViewModel: LogoutViewModel

    private lateinit var userInfoViewModel: UserInfoViewModel

    private lateinit var packageListViewModel: PackageListViewModel

    private lateinit var packageBuyEsewaVerifyViewModel: PackageBuyEsewaVerifyViewModel

    private lateinit var couponViewModel: CouponViewModel

    private lateinit var userChangePasswordViewModel: UserChangePasswordViewModel

    private lateinit var stockSellViewModel: StockSellViewModel

    /**
     * Reads the one-time tooltip flag from the "md" preferences file in private mode. The default
     * is true, so a key that was never written counts as the first visit. activity!! throws when
     * the fragment is not attached.
     */
    fun isFirstTimeProfile(): Boolean {
        val prefs: SharedPreferences =
            activity!!.getSharedPreferences("md", 0)
        return prefs.getBoolean("first_time_profile", true)
    }

    /**
     * Pull-to-refresh is enabled only while the app bar is fully expanded. An offset of 0 enables
     * it, and any other offset, such as -40 during a collapse, disables it.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        requireView().profileFragmentSwipeRefreshLayout.isEnabled = (verticalOffset == 0) // if at the top
    }

    /**
     * The package list dialog is dismissed first; its dialog property is only valid after a 200
     * package-list response. A package id of 7 becomes the transaction prefix followed by "7", and
     * the name gets the product-name prefix the same way.
     */
    override fun onTopUpConfirm(id: Int, name: String, amount: String) {
        //top up
        packageListDialog.dialog.dismiss()
        productId = AppConfig.accessor.transactionPrefix + id
        productName = AppConfig.accessor.productName + name
        productAmount = amount
        println("product id " + productId)
        println("product name " + productName)
        println("product amount " + productAmount)
        println("callback url " + AppConfig.accessor.esewaCallbackUrl)
        val eSewaPayment = ESewaPayment(
            productAmount,
            productName,
            productId,
            AppConfig.accessor.esewaCallbackUrl
        )

        // The payment and the SDK configuration travel as extras under the SDK's own keys.
        val paymentIntent = Intent(context, ESewaPaymentActivity::class.java)
        paymentIntent.putExtra("com.esewa.android.sdk.payment", eSewaPayment)
        paymentIntent.putExtra("com.esewa.android.sdk.config", MainApplication.eSewaConfiguration)
        // The request code is AppConfig.accessor.minimumAmount. onActivityResult compares against
        // the same value, so the two must stay the same.
        startActivityForResult(paymentIntent, AppConfig.accessor.minimumAmount)
    }

    /**
     * Handles only results whose request code matches the one used in onTopUpConfirm. On RESULT_OK
     * the progress stays visible until the verify observers hide it. A cancel hides it at once.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == AppConfig.accessor.minimumAmount) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    showProgress(requireView().profileFragmentProgress, true)
                    val result: String? = data?.getStringExtra("com.esewa.android.sdk.paymentConfirmation")
                    // The confirmation arrives as JSON text. It must carry transaction details
                    // with a reference id, because the !! on the next line throws when either is
                    // missing.
                    esewaSuccess = Gson().fromJson(result, EsewaSuccess::class.java)
                    referenceId = esewaSuccess.transactionDetails?.referenceId!!
                    // The verify call uses productId as set by the onTopUpConfirm that launched
                    // this payment.
                    packageBuyEsewaVerifyViewModel.verify(referenceId, productId)
                    MessageUtils.messageHelper.showSnackbar(
                        requireView().findViewById(R.id.profileFragmentRoot),
                        "Please wait we are verifying the transaction."
                    )
                }
                Activity.RESULT_CANCELED -> {
                    showProgress(requireView().profileFragmentProgress, false)
                    MessageUtils.messageHelper.showSnackbar(
                        requireView().findViewById(R.id.profileFragmentRoot),
                        "Your transaction has been cancelled."
                    )
                }
                // Result code 2 only hides the progress bar. The confirmation string it reads is
                // not used further.
                2 -> {
                    val mResult: String? = data?.getStringExtra("com.esewa.android.sdk.paymentConfirmation")
                    showProgress(requireView().profileFragmentProgress, false)
                }
                else -> {

                }
            }
        }
    }

    /**
     * apply() writes to disk in the background but updates the in-memory value at once, so a
     * following isFirstTimeProfile call already sees the new value.
     */
    fun setFirstTimeProfile(value: Boolean) {
        val prefs: SharedPreferences =
            activity!!.getSharedPreferences("md", 0)
        val editor: SharedPreferences.Editor = prefs.edit()
        editor.putBoolean("first_time_profile", value)
        editor.apply()
    }

    /**
     * The response is flagged as logged in and given the current token from tokenInterceptor, then
     * inserted through userDao. Observable.just hands over the same reference, so the insert
     * stores the object the lambda changed. The work runs off the main thread: subscribeOn(io)
     * with the result consumed on a new thread.
     */
    fun cacheUser(userResponse: UserResponse?) {
        Observable.just(userResponse)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.newThread())
            .unsubscribeOn(Schedulers.io())
            .subscribe(Consumer<UserResponse?> { userRes: UserResponse? ->
                userRes?.logged = true
                println("setting user logged to true " + tokenInterceptor.token)
                userRes?.accessToken = tokenInterceptor.token
                userDao.insert(userResponse)
            })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Injection has to happen before the ViewModelProvider calls below, because the factories
        // are lateinit fields filled by it.
        val rootView = inflater.inflate(R.layout.fragment_profile, container, false)

        (activity?.application as MainApplication)
            .netComponent
            .injectProfileFragment(this)

        logoutViewModel = ViewModelProvider(this, logoutViewModelFactory).get(LogoutViewModel::class.java)
        userInfoViewModel =  ViewModelProvider(this, userInfoViewModelFactory).get(UserInfoViewModel::class.java)
        packageListViewModel =
            ViewModelProvider(this, packageListViewModelFactory).get(PackageListViewModel::class.java)
        packageBuyEsewaVerifyViewModel =  ViewModelProvider(this, packageBuyEsewaVerifyViewModelFactory).get(PackageBuyEsewaVerifyViewModel::class.java)
        couponViewModel =  ViewModelProvider(this, couponViewModelFactory).get(CouponViewModel::class.java)
        userChangePasswordViewModel =
            ViewModelProvider(this, userChangePasswordViewModelFactory).get(UserChangePasswordViewModel::class.java)
        leaderViewModel = ViewModelProvider(this, leaderViewModelFactory).get(LeaderViewModel::class.java)
        stockSellViewModel = ViewModelProvider(this, stockSellViewModelFactory).get(StockSellViewModel::class.java)

        // The first screen is a spinner with the content and error views hidden until the first
        // user-info response arrives.
        showProgress(rootView.profileFragmentProgress, true)

        rootView.profileFragmentContainer.visibility = View.GONE
        rootView.profileFragmentError.visibility = View.GONE

        packageListLiveData = packageListViewModel.packageList
        errPackageListLiveData = packageListViewModel.error
        // A 200 opens a fresh package dialog with the price list and registers this fragment for
        // the confirm callback. Other codes either log out on an expired session or show the
        // message.
        packageListLiveData.observe(this, Observer<PackageListResponse> { response ->
            showProgress(requireView().profileFragmentProgress, false)
            when (response?.code) {
                200 -> {
                    packageListDialog = PackageListDialog()
                    packageListDialog.showPackageList(context, response.priceList)
                    packageListDialog.setTopUpConfirmListener(this@ProfileFragment)
                }
                else ->
                    if (response?.message.equals("Session Expired.")) {
                        BaseActivity(requireActivity()).logout()
                        MessageUtils.messageHelper.showToast(
                            requireActivity(),
                            response?.message.toString()
                        )
                    } else {
                        MessageUtils.messageHelper.showSnackbar(
                            requireView().findViewById(R.id.profileFragmentRoot),
                            response?.message.toString()
                        )
                    }
            }
        })

        errPackageListLiveData.observe(this, object : Observer<Error> {
            override fun onChanged(error: Error?) {
                showProgress(requireView().profileFragmentProgress, false)
                MessageUtils.messageHelper.showSnackbar(
                    requireView().findViewById(R.id.profileFragmentRoot),
                    error?.message.toString()
                )
            }
        })

        // The fetch starts before the observers are attached. LiveData hands its latest value to
        // an observer once it becomes active, so an early result is still delivered.
        userInfoViewModel.fetchUserInfo()

        userInfoLiveData = userInfoViewModel.userResponse
        errUserInfoLiveData = userInfoViewModel.error
        userInfoLiveData.observe(this, Observer<UserResponse> { response ->
            showProgress(rootView.profileFragmentProgress, false)
            // Both the success and the error paths stop the refresh spinner. Otherwise a
            // pull-to-refresh would keep spinning.
            requireView().profileFragmentSwipeRefreshLayout.isRefreshing = false
            when (response?.code) {
                200 -> {
                    // The user is cached only on a 200 response.
                    cacheUser(response)
                    rootView.profileFragmentContainer.visibility = View.VISIBLE
                    rootView.profileFragmentName.text = response.name
                    rootView.profileFragmentEmail.text = response.username
                    // Formats with US grouping; for example, 1234567.5 is shown as "1,234,567.5".
                    rootView.profileFragmentBalance.text = NumberFormat.getNumberInstance(Locale.US).format(response.balance)
                    rootView.profileFragmentContainer.visibility = View.VISIBLE
                    rootView.profileFragmentError.visibility = View.GONE
                }
                else ->
                    if (response?.message.equals("Session Expired.")) {
                        BaseActivity(requireActivity()).logout()
                        MessageUtils.messageHelper.showToast(
                            requireActivity(),
                            response?.message.toString()
                        )
                    } else {
                        // On failure the content is hidden and the error text becomes "<message>
                        // Tap to retry.". The click listener below makes the tap refetch.
                        rootView.profileFragmentContainer.visibility = View.GONE
                        rootView.profileFragmentError.visibility = View.VISIBLE
                        rootView.profileFragmentError.text =
                            response?.message.toString() + " Tap to retry."
                        rootView.profileFragmentError.isClickable = true

                        MessageUtils.messageHelper.showSnackbar(
                            requireView().findViewById(R.id.profileFragmentRoot),
                            response?.message.toString()
                        )
                    }
            }
        })

        // Transport errors take the same retry path as non-200 responses, without the
        // session-expiry check.
        errUserInfoLiveData.observe(this, object : Observer<Error> {
            override fun onChanged(error: Error?) {
                showProgress(rootView.profileFragmentProgress, false)
                requireView().profileFragmentSwipeRefreshLayout.isRefreshing = false
                rootView.profileFragmentContainer.visibility = View.GONE
                rootView.profileFragmentError.visibility = View.VISIBLE
                rootView.profileFragmentError.text = error?.message.toString() + " Tap to retry."
                rootView.profileFragmentError.isClickable = true

                MessageUtils.messageHelper.showSnackbar(
                    requireView().findViewById(R.id.profileFragmentRoot),
                    error?.message.toString()
                )
            }
        })

        // A retry hides both the content and the error while loading. The user-info observers show
        // one of them again.
        rootView.profileFragmentError.setOnClickListener {
            showProgress(rootView.profileFragmentProgress, true)
            rootView.profileFragmentContainer.visibility = View.GONE
            rootView.profileFragmentError.visibility = View.GONE
            userInfoViewModel.fetchUserInfo()
        }
        // The logout observers are registered on the click, after logout() is called. The LiveData
        // still delivers the result once they attach.
        rootView.btnProfileLogout.setOnClickListener {
            fun logOut() {
                showProgress(requireView().profileFragmentProgress, true)
                logoutViewModel.logout()
                observeLogout(requireView().profileFragmentProgress)
            }
            logOut()
        }
        // Only starts the fetch. The package-list observer hides the progress and opens the
        // dialog.
        rootView.btnProfileTopUp.setOnClickListener {
            fun topUp() {
                showProgress(requireView().profileFragmentProgress, true)
                packageListViewModel.fetch()
            }
            topUp()
        }
        rootView.btnUseCoupon.setOnClickListener {
            fun useCoupon() {
                showCouponDialog()
            }
            useCoupon()
        }
        rootView.btnAboutUs.setOnClickListener{
            val aboutIntent = Intent(context, AboutUs::class.java)
            startActivity(aboutIntent)
        }

        rootView.btnProfileChangePassword.setOnClickListener {
            ChangePasswordDialog(requireContext()).showDialog()
        }
        // The form the dialog posts goes to the view model. Subscribed once per created view; the
        // subscription's disposable joins disposables, so onDestroy releases it.
        EventBus.INSTANCE.observeEvent(ChangePassword::class.java)
            .doOnSubscribe { disposable: Disposable -> disposables.add(disposable) }
            .subscribe { changePass ->
                userChangePasswordViewModel.changePassword(changePass.newPassword, changePass.confirmPassword, changePass.resetCode)
            }
        // A successful change shows the response status as text. A null response shows "null".
        userChangePasswordViewModel.user.observe(this, Observer {
            MessageUtils.messageHelper.showSnackbar(
                requireView().findViewById(R.id.profileFragmentRoot),
                it?.status.toString()
            )
        })
        userChangePasswordViewModel.errorData.observe(this, Observer {
            MessageUtils.messageHelper.showSnackbar(
                requireView().findViewById(R.id.profileFragmentRoot),
                it?.message.toString()
            )
        })

        // The ranking button shows the progress. This observer hides it and opens a RankingDialog
        // with the result.
        leaderViewModel.leaderResult.observe(this, Observer{
            val leaderResult = it
            showProgress(requireView().profileFragmentProgress, false)
            val rankingDialog = RankingDialog(requireActivity(), leaderResult)
            rankingDialog.showRanking()
        })

        rootView.btn_ranking.setOnClickListener{
            showProgress(requireView().profileFragmentProgress, true)
            leaderViewModel.fetchLeaders();
        }

        // The flag is cleared before the tooltip is shown, so the tooltip appears once per
        // install. Its anchor is the profile item of the activity's bottom navigation, so the host
        // activity must contain R.id.bottom_navigation.
        if (isFirstTimeProfile()) {
            setFirstTimeProfile(false)
            val targetViewProfile =
                (requireActivity().findViewById(R.id.bottom_navigation) as BottomNavigationView).findViewById<View>(R.id.action_profile);
            val profileLabel = getString(R.string.profile_intro)
            val tapTargetProfile = SimpleTooltip.Builder(activity)
                .anchorView(targetViewProfile)
                .text(profileLabel)
                .gravity(Gravity.TOP)
                .animated(true)
                .transparentOverlay(true)
                .build()
            tapTargetProfile.show()
        }

        // Refresh only refetches. The user-info observers stop the spinner on both success and
        // error.
        rootView.profileFragmentSwipeRefreshLayout.isEnabled = true
        rootView.profileFragmentSwipeRefreshLayout.setOnRefreshListener {
            userInfoViewModel.fetchUserInfo()
        }

        rootView.btnLenDen.setOnClickListener{
            val basicsIntent = Intent(context, BasicsWebView::class.java)
            startActivity(basicsIntent)
        }

        rootView.btnVideos.setOnClickListener{
            val videosIntent = Intent(context, YoutubeActivity::class.java)
            startActivity(videosIntent)
        }

        // Loads sold holdings without showing the progress bar. The stockSoldLiveData observer
        // below opens the dialog.
        rootView.btn_sold_history.setOnClickListener{
            stockSellViewModel.loadHoldings();
        }

        // The coupon observers are attached once here. They only touch useCouponDialog when a
        // result arrives, and results only follow a submit from that dialog.
        observeCoupon()
        observeEsewaVerify(rootView.profileFragmentProgress)

        stockSoldLiveData = stockSellViewModel.holdings
        stockSoldLiveData.observe(this, Observer {
            val soldResponse = it
            val soldHistoryDialog = SoldHistoryDialog();
            soldHistoryDialog.showSoldHistory(activity, soldResponse)
        })

        return rootView
    }

    /**
     * The parameter is the fragment's main progress bar, which onActivityResult showed. Both
     * observers hide it.
     */
    private fun observeEsewaVerify(
        fragmentProfilePbProfile: ProgressBar
    ) {
        packageBuyEsewaVerifyLiveData = packageBuyEsewaVerifyViewModel.verifyResult
        errPackageBuyEsewaVerifyLiveData = packageBuyEsewaVerifyViewModel.error
        packageBuyEsewaVerifyLiveData.observe(
            this,
            Observer<EsewaVerifyResponse> { response ->
                showProgress(fragmentProfilePbProfile, false)
                when (response?.code) {
                    200 -> {
                        // A verified payment refetches user info so the new balance is displayed,
                        // then reports the server's message in a dialog that can only be closed by
                        // its two buttons.
                        userInfoViewModel.fetchUserInfo()
                        val confirmDialog = Dialog(requireContext())
                        confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                        confirmDialog.setContentView(R.layout.dialog_esewa_verify)
                        confirmDialog.setCancelable(false)
                        confirmDialog.window!!.setLayout(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )

                        val title: TextView = confirmDialog.findViewById<TextView>(R.id.esewa_verify_header)
                        val close: ImageView = confirmDialog.findViewById(R.id.esewa_verify_close)
                        val message: TextView = confirmDialog.findViewById<TextView>(R.id.esewa_verify_message)
                        val done: TextView = confirmDialog.findViewById<TextView>(R.id.esewa_verify_ok)
                        title.text = "Esewa Payment"
                        message.text = response.message.toString()
                        println("esewa msg ------------ " + response.message)
                        close.setOnClickListener { confirmDialog.dismiss() }
                        done.setOnClickListener { confirmDialog.dismiss() }
                        confirmDialog.show()
                    }
                    else ->
                        if (response?.message.equals("Session Expired.")) {
                            BaseActivity(requireActivity()).logout()
                            MessageUtils.messageHelper.showToast(
                                requireActivity(),
                                response?.message.toString()
                            )
                        } else {
                            MessageUtils.messageHelper.showSnackbar(
                                requireView().findViewById(R.id.profileFragmentRoot),
                                response?.message.toString()
                            )
                        }
                }
            })
        // A transport error shows a snackbar and a non-cancelable dialog with a retry button. The
        // dialog quotes the reference id so the user can report the payment.
        errPackageBuyEsewaVerifyLiveData.observe(this, object : Observer<Error> {
            override fun onChanged(error: Error?) {
                showProgress(fragmentProfilePbProfile, false)
                MessageUtils.messageHelper.showSnackbar(
                    requireView().findViewById(R.id.profileFragmentRoot),
                    error?.message.toString()
                )

                // if error
                val confirmDialog = Dialog(requireContext())
                confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                confirmDialog.setContentView(R.layout.dialog_esewa_verify)
                confirmDialog.setCancelable(false)
                confirmDialog.window!!.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )

                val title: TextView = confirmDialog.findViewById(R.id.esewa_verify_header)
                val close: ImageView = confirmDialog.findViewById(R.id.esewa_verify_close)
                val message: TextView = confirmDialog.findViewById(R.id.esewa_verify_message)
                val done: TextView = confirmDialog.findViewById(R.id.esewa_verify_ok)
                val tryAgainBtn: TextView = confirmDialog.findViewById(R.id.esewa_verify_retry_button)
                val progressBar: ProgressBar = confirmDialog.findViewById(R.id.esewa_verify_progress)
                // The dialog's own progress bar starts hidden. It is shown only when retry is
                // tapped.
                showProgress(progressBar, false)

                tryAgainBtn.visibility = View.VISIBLE
                title.text = "Esewa Payment"
                message.text = "Sorry! We couldn't verify your transaction. Please note your transaction ID (" + this@ProfileFragment.esewaSuccess.transactionDetails!!.referenceId + ") and contact our customer support. Thank You."
                close.setOnClickListener { confirmDialog.dismiss()}

                done.setOnClickListener { confirmDialog.dismiss() }
                // Retry closes the dialog and resends the same referenceId and productId. The
                // result returns to these same observers.
                tryAgainBtn.setOnClickListener{
                    confirmDialog.dismiss()
                    showProgress(progressBar, true)
                    packageBuyEsewaVerifyViewModel.verify(referenceId, productId)
                    MessageUtils.messageHelper.showSnackbar(
                        requireView().findViewById(R.id.profileFragmentRoot),
                        "Please wait we are verifying the transaction."
                    )
                }
                confirmDialog.show()
            }
        })
    }

    /**
     * The parameter is the fragment's progress bar, shown by the logout click. Both observers hide
     * it.
     */
    private fun observeLogout(fragmentProfilePbProfile: ProgressBar) {
        logoutLiveData = logoutViewModel.logoutResult
        errLogoutLiveData = logoutViewModel.errors
        logoutLiveData.observe(this, Observer<LogoutResponse> { logoutResponse ->
            showProgress(fragmentProfilePbProfile, false)
            when (logoutResponse?.code) {
                // Logout success and an expired session both end in logout. Only the expired
                // path also shows a toast.
                200 -> {
                    run {
                        BaseActivity(requireActivity()).logout()
                    }
                }
                else ->
                    if (logoutResponse?.message.equals("Session Expired.")) {
                        BaseActivity(requireActivity()).logout()
                        MessageUtils.messageHelper.showToast(
                            requireActivity(),
                            logoutResponse?.message.toString()
                        )
                    } else {
                        MessageUtils.messageHelper.showSnackbar(
                            requireView().findViewById(R.id.profileFragmentRoot),
                            logoutResponse?.message.toString()
                        )
                    }
            }
        })
        // Network failures only show the message. The user stays logged in.
        errLogoutLiveData.observe(this, object : Observer<Error> {
            override fun onChanged(error: Error?) {
                showProgress(fragmentProfilePbProfile, false)
                MessageUtils.messageHelper.showSnackbar(
                    requireView().findViewById(R.id.profileFragmentRoot),
                    error?.message.toString()
                )
            }
        })
    }

    /**
     * Both observers report into the coupon dialog that is current when the result arrives,
     * through useCouponDialog and couponProgress.
     */
    private fun observeCoupon() {
        couponLiveData = couponViewModel.couponResult
        errCouponLiveData = couponViewModel.error
        couponLiveData.observe(this, Observer<CouponResponse> { couponResponse ->
            showProgress(couponProgress, false)
            // The dialog closes on any coupon response. A 200 refetches user info and shows its
            // message on the activity's content view, which stays on screen after the dialog is
            // gone.
            useCouponDialog.dismiss()
            when (couponResponse?.code) {
                200 -> {
                    userInfoViewModel.fetchUserInfo()
                    MessageUtils.messageHelper.showSnackbar(
                        requireActivity().findViewById(android.R.id.content),
                        couponResponse.message.toString()
                    )
                }
                else ->
                    if (couponResponse?.message.equals("Session Expired.")) {
                        BaseActivity(requireActivity()).logout()
                        MessageUtils.messageHelper.showToast(
                            requireActivity(),
                            couponResponse?.message.toString()
                        )
                    } else {
                        MessageUtils.messageHelper.showSnackbar(
                            useCouponDialog.findViewById(R.id.coupon_root),
                            couponResponse?.message.toString()
                        )
                    }
            }
        })
        // On an error the dialog is not dismissed, so the user can correct the code and submit
        // again.
        errCouponLiveData.observe(this, object : Observer<ErrorResponse> {
            override fun onChanged(error: ErrorResponse?) {
                showProgress(couponProgress, false)
                MessageUtils.messageHelper.showSnackbar(
                    useCouponDialog.findViewById(R.id.coupon_root),
                    error?.message.toString()
                )
            }
        })
    }

    /**
     * Clears any earlier field error first. An empty code sets the error, focuses the field and
     * hides the progress that the submit click showed. Otherwise it keeps the progress and sends
     * the code.
     */
    private fun submitCoupon(useCouponDialog: Dialog) {
        val etCouponCode = useCouponDialog.findViewById<EditText>(R.id.coupon_code)
        val pb = useCouponDialog.findViewById<ProgressBar>(R.id.coupon_progress)

        etCouponCode.error = null
        val coupon = etCouponCode.text.toString()

        if (MessageUtils.messageHelper.isEmpty(coupon)) {
            etCouponCode.error = "This field is required."
            etCouponCode.requestFocus()
            showProgress(pb, false)
        } else {
            showProgress(pb, true)
            couponViewModel.applyCoupon(coupon);
        }
    }

    /**
     * Builds a new dialog on every call and replaces useCouponDialog with it, so the coupon
     * observers always answer in the latest one.
     */
    private fun showCouponDialog() {
        useCouponDialog = Dialog(requireContext())
        useCouponDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        useCouponDialog.setContentView(R.layout.dialog_coupon)
        useCouponDialog.setTitle("Use Coupon")
        useCouponDialog.setCancelable(true)

        useCouponDialog.window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        val rl = useCouponDialog.findViewById<RelativeLayout>(R.id.coupon_root);
        val close = useCouponDialog.findViewById<ImageView>(R.id.useCouponDialogImageView)
        val etCouponCode = useCouponDialog.findViewById<EditText>(R.id.coupon_code)
        val btnSubmitCoupon = useCouponDialog.findViewById<TextView>(R.id.btnSubmitCoupon)
        val fragmentProfilePbProfile =
            useCouponDialog.findViewById<ProgressBar>(R.id.coupon_progress)

        // Hides the keyboard and the dialog's progress bar before showing the dialog.
        toggleSoftInput(rl, false)
        showProgress(fragmentProfilePbProfile, false)

        useCouponDialog.show()

        close.setOnClickListener { dialog -> useCouponDialog.dismiss() }
        // Submitting hides the keyboard and shows the dialog's progress. submitCoupon hides it
        // again if the field is empty.
        btnSubmitCoupon.setOnClickListener { dialog ->
            toggleSoftInput(rl, false)
            showProgress(fragmentProfilePbProfile, true)
            submitCoupon(useCouponDialog)
        }
    }

    /**
     * Showing the progress also sets FLAG_NOT_TOUCHABLE on the activity window, which blocks every
     * touch. Hiding clears the flag. There is one flag for the whole window, so any hide unblocks
     * touches, even while another request is still running.
     */
    private fun showProgress(pb: ProgressBar, flg: Boolean) {
        if (flg) {
            pb.visibility = View.VISIBLE
            requireActivity().window.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            )
        } else {
            pb.visibility = View.GONE
            requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }
    }

    /**
     * True asks for focus and shows the keyboard only if focus was granted. False hides the
     * keyboard using the view's window token. Every call in this file passes false.
     */
    private fun toggleSoftInput(fragmentProfileHomeProfile: View, flag: Boolean) {
        if (flag) {
            if (fragmentProfileHomeProfile.requestFocus()) {
                val imm: InputMethodManager =
                    activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(fragmentProfileHomeProfile, InputMethodManager.SHOW_IMPLICIT)
            }
        } else {
            val imm: InputMethodManager =
                activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(fragmentProfileHomeProfile.getWindowToken(), 0)
        }
    }
}

// fragment_profile's views, looked up by the id names the code above reads them under.
private val View.profileFragmentSwipeRefreshLayout: SwipeRefreshLayout get() = findViewById(R.id.profileFragmentSwipeRefreshLayout)
/**
 * Each access runs findViewById again; nothing is cached.
 */
private val View.profileFragmentProgress: ProgressBar get() = findViewById(R.id.profileFragmentProgress)
private val View.profileFragmentContainer: View get() = findViewById(R.id.profileFragmentContainer)
private val View.profileFragmentError: TextView get() = findViewById(R.id.profileFragmentError)
private val View.profileFragmentName: TextView get() = findViewById(R.id.profileFragmentName)
private val View.profileFragmentEmail: TextView get() = findViewById(R.id.profileFragmentEmail)
private val View.profileFragmentBalance: TextView get() = findViewById(R.id.profileFragmentBalance)
/**
 * The buttons are typed as plain View because the code only sets click listeners on them.
 */
private val View.btnProfileLogout: View get() = findViewById(R.id.btnProfileLogout)
private val View.btnProfileTopUp: View get() = findViewById(R.id.btnProfileTopUp)
private val View.btnUseCoupon: View get() = findViewById(R.id.btnUseCoupon)
private val View.btnAboutUs: View get() = findViewById(R.id.btnAboutUs)
private val View.btnProfileChangePassword: View get() = findViewById(R.id.btnProfileChangePassword)
private val View.btn_ranking: View get() = findViewById(R.id.btn_ranking)
private val View.btnLenDen: View get() = findViewById(R.id.btnLenDen)
private val View.btnVideos: View get() = findViewById(R.id.btnVideos)
private val View.btn_sold_history: View get() = findViewById(R.id.btn_sold_history)
