/*
 * Shows the user's holdings, balance and net worth, and drives the actions on one holding: its
 * info sheet, right-share application, sale and company detail. onCreateView injects the
 * factories, builds the view models, wires every observer and then fetches status and net worth.
 * Tapping a row fetches that holding's info, and the reply opens a bottom sheet. The sheet's
 * buttons pass through confirm dialogs built from the nested listener classes and come back into
 * showBuyRightSharesOf or showSellStocksOf. A successful right-share or sale reply calls reload.
 * The refreshed user then goes to MainActivity, and the stored user's balance is shown again.
 */
package com.belsaza.nepsetrainer.modules.main.home

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.belsaza.nepsetrainer.MainApplication
import com.belsaza.nepsetrainer.R
import com.belsaza.nepsetrainer.adapters.home.HomeFragmentRecyclerViewAdapter
import com.belsaza.nepsetrainer.entity.home.HomeStatusInfoResponse
import com.belsaza.nepsetrainer.entity.home.HomeStatusResponse
import com.belsaza.nepsetrainer.entity.login.UserResponse
import com.belsaza.nepsetrainer.modules.main.home.companies.HomeCompaniesItemViewModel
import com.belsaza.nepsetrainer.modules.main.home.info.HomeInfoViewModel
import com.belsaza.nepsetrainer.modules.main.MainActivity
import com.belsaza.nepsetrainer.modules.main.home.status.HomeViewModel
import com.belsaza.nepsetrainer.modules.main.rightshare.HomeRightShareViewModel
import com.belsaza.nepsetrainer.modules.stocks.detail.StockDetailActivity
import com.belsaza.nepsetrainer.packagelist2.PackageListViewModel
import com.belsaza.nepsetrainer.stocksell.StockSellViewModel
import com.belsaza.nepsetrainer.userinfo.UserInfoViewModel
import com.belsaza.nepsetrainer.utils.BaseActivity
import com.belsaza.nepsetrainer.utils.MessageUtils
import java.text.NumberFormat
import java.util.Locale
import com.belsaza.nepsetrainer.modules.main.home.companies.HomeCompaniesItemViewModelFactory
import com.belsaza.nepsetrainer.modules.main.home.info.HomeInfoViewModelFactory
import com.belsaza.nepsetrainer.modules.main.home.status.HomeViewModelFactory
import com.belsaza.nepsetrainer.modules.main.rightshare.HomeRightShareViewModelFactory
import com.belsaza.nepsetrainer.packagebuyesewa.PackageBuyEsewaVerifyViewModelFactory
import com.belsaza.nepsetrainer.packagelist2.PackageListViewModelFactory
import com.belsaza.nepsetrainer.room.UserDao
import com.belsaza.nepsetrainer.stocksell.StockSellViewModelFactory
import com.belsaza.nepsetrainer.userinfo.UserInfoViewModelFactory
import com.belsaza.nepsetrainer.utils.TokenInterceptor
import javax.inject.Inject

class HomeFragment : Fragment() {

    @Inject
    lateinit var homeRightShareViewModelFactory: HomeRightShareViewModelFactory

    @Inject
    lateinit var homeViewModelFactory: HomeViewModelFactory

    @Inject
    lateinit var homeCompaniesItemViewModelFactory: HomeCompaniesItemViewModelFactory

    @Inject
    lateinit var tokenInterceptor: TokenInterceptor

    @Inject
    lateinit var userDao: UserDao

    @Inject
    lateinit var userInfoViewModelFactory: UserInfoViewModelFactory

    @Inject
    lateinit var homeInfoViewModelFactory: HomeInfoViewModelFactory

    @Inject
    lateinit var stockSellViewModelFactory: StockSellViewModelFactory

    @Inject
    lateinit var packageListViewModelFactory: PackageListViewModelFactory

    @Inject
    lateinit var packageBuyEsewaVerifyViewModelFactory: PackageBuyEsewaVerifyViewModelFactory

    private lateinit var homeViewModel: HomeViewModel
    /**
     * Except for packageListViewModel, these view models are scoped to this fragment, so each
     * keeps its live data across view recreation within the fragment's life.
     */
    private lateinit var homeInfoViewModel: HomeInfoViewModel
    private lateinit var homeRightShareViewModel: HomeRightShareViewModel
    private lateinit var homeCompaniesItemViewModel: HomeCompaniesItemViewModel
    private lateinit var stockSellViewModel: StockSellViewModel
    private lateinit var userInfoViewModel: UserInfoViewModel
    private lateinit var packageListViewModel: PackageListViewModel
    private lateinit var adapter: HomeFragmentRecyclerViewAdapter
    /**
     * The most recently opened sell dialog. A successful sale dismisses it, and sale errors use
     * its window as the snackbar anchor so they appear over the dialog.
     */
    private var sellDialog: Dialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_home, container, false)
        (activity?.application as MainApplication).netComponent.injectHomeFragment(this)

        // The factories are lateinit, so the injection above must run before any of them is read
        // here; otherwise the read throws.
        homeViewModel = ViewModelProvider(this, homeViewModelFactory)[HomeViewModel::class.java]
        homeInfoViewModel = ViewModelProvider(this, homeInfoViewModelFactory)[HomeInfoViewModel::class.java]
        homeRightShareViewModel = ViewModelProvider(this, homeRightShareViewModelFactory)[HomeRightShareViewModel::class.java]
        homeCompaniesItemViewModel = ViewModelProvider(this, homeCompaniesItemViewModelFactory)[HomeCompaniesItemViewModel::class.java]
        stockSellViewModel = ViewModelProvider(this, stockSellViewModelFactory)[StockSellViewModel::class.java]
        userInfoViewModel = ViewModelProvider(this, userInfoViewModelFactory)[UserInfoViewModel::class.java]
        // The activity's own package list: its observer in MainActivity opens the top-up of the toolbar.
        packageListViewModel = ViewModelProvider(requireActivity(), packageListViewModelFactory)[PackageListViewModel::class.java]

        // Without arguments the value is null, and showBalance then shows 0. With 1234.5 the text
        // reads "Balance : Rs 1,234.5".
        showBalance(view, arguments?.getDouble("totalAmount"))
        // The adapter starts with an empty status list and is filled only when a status reply with
        // code 200 arrives.
        adapter = HomeFragmentRecyclerViewAdapter(context, HomeStatusResponse(ArrayList()))
        adapter.setListener(object : HomeFragmentRecyclerViewAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // The position indexes the adapter's current response. The reply for this symbol
                // reaches the status-info observer, which opens the sheet.
                homeInfoViewModel.fetchHomeStatusInfo("${adapter.homeStatusResponse.status!![position]?.stock?.symbol}")
            }
        })
        view.findViewById<RecyclerView>(R.id.homeRecyclerView).layoutManager = LinearLayoutManager(activity)
        view.findViewById<RecyclerView>(R.id.homeRecyclerView).adapter = adapter

        // A null reply or any code other than 200 goes to showFailure, which may log the user out.
        homeViewModel.getHomeStatus().observe(this, Observer { response ->
            when (response?.code) {
                200 -> adapter.setNotifyData(response)
                else -> showFailure(response?.message)
            }
        })
        homeInfoViewModel.getNetWorth().observe(this, Observer { response ->
            when (response?.code) {
                // US grouping is used: a value of 1234567.8 shows as "Net Worth : Rs 1,234,567.8".
                200 -> requireView().findViewById<TextView>(R.id.homeNetWorth).text =
                    "Net Worth : Rs " + NumberFormat.getNumberInstance(Locale.US).format(response.value)
                else -> showFailure(response?.message)
            }
        })
        homeInfoViewModel.getHomeStatusInfo().observe(this, Observer { response ->
            when (response?.code) {
                200 -> showStatusInfo(response)
                else -> showFailure(response?.message)
            }
        })
        homeCompaniesItemViewModel.getCompaniesItem().observe(this, Observer { response ->
            when (response?.code) {
                // A company reply, asked for from the sheet's company label, opens the stock
                // detail screen.
                200 -> StockDetailActivity.start(requireContext(), response.companiesItem!!)
                else -> showFailure(response?.message)
            }
        })
        // On success the holdings and balance have changed, so the message is shown and everything
        // is reloaded.
        homeRightShareViewModel.getShareData().observe(this, Observer { response ->
            when (response?.code) {
                200 -> {
                    MessageUtils.showSnackbar(requireView(), "${response.message}")
                    reload()
                }
                // As after a buy on the stock screen: the top-up is offered.
                426 -> Snackbar.make(requireView(), "${response.message}", Snackbar.LENGTH_INDEFINITE)
                    .setAction("Top Up") { packageListViewModel.fetch() }.show()
                else -> showFailure(response?.message)
            }
        })
        stockSellViewModel.getStockResult().observe(this, Observer { response ->
            when (response?.code) {
                200 -> {
                    // The sell dialog is closed before the receipt appears. If no sell dialog was
                    // ever opened, this does nothing.
                    sellDialog?.dismiss()
                    showReceipt("${response.message}")
                    reload()
                }
                else -> showFailure(response?.message)
            }
        })
        // Sale errors anchor on the sell dialog's window when one exists, so the snackbar is not
        // hidden behind it. Otherwise they fall back to the fragment's view.
        stockSellViewModel.getError().observe(this, Observer { error ->
            MessageUtils.showSnackbar(sellDialog?.window?.decorView ?: requireView(), "${error?.message}")
        })
        // One observer is shared by the four error streams below, and each error shows as a
        // snackbar on the fragment view.
        val showError = Observer<Error> { error -> MessageUtils.showSnackbar(requireView(), "${error?.message}") }
        homeViewModel.getError().observe(this, showError)
        homeInfoViewModel.getError().observe(this, showError)
        homeRightShareViewModel.getErrorData().observe(this, showError)
        homeCompaniesItemViewModel.getError().observe(this, showError)

        // A refreshed user is stored by the activity; the stored user feeds the balance.
        userInfoViewModel.getUserResponse().observe(this, Observer { userResponse ->
            if (userResponse?.code == 200) (requireActivity() as MainActivity).setUserInfo(userResponse)
        })
        // Every change to the stored user replaces the balance that came from the arguments, but
        // only while that user is marked logged.
        userDao.getUser().observe(this, Observer { user: UserResponse? ->
            if (user != null && user.logged == true) showBalance(requireView(), user.balance)
        })

        // The first load does not fetch user info; only reload does.
        homeViewModel.fetchHomeStatus()
        homeInfoViewModel.fetchNetWorth()
        return view
    }

    /**
     * A buy elsewhere raises isAdsEnabled: what it changes is loaded again once, and the flag cleared.
     */
    override fun onResume() {
        super.onResume()
        // The flag is process-wide, held in MainApplication's companion. It is cleared before
        // reload, so the reload happens once per raise.
        if ((MainApplication.Companion).isAdsEnabled) {
            (MainApplication.Companion).isAdsEnabled = false
            reload()
        }
    }

    private fun showBalance(view: View, balance: Double?) {
        // A null balance is shown as 0.
        view.findViewById<TextView>(R.id.homeBalance).text =
            "Balance : Rs " + NumberFormat.getNumberInstance(Locale.US).format(balance ?: 0.0)
    }

    private fun showFailure(message: String?) {
        // This is an exact, case-sensitive match. A null message does not match, so it reaches the
        // snackbar as the text "null".
        if (message.equals("Session Expired.")) {
            BaseActivity(requireActivity()).logout()
            MessageUtils.showToast(requireActivity(), "$message")
        } else {
            MessageUtils.showSnackbar(requireView(), "$message")
        }
    }

    private fun reload() {
        // User info is fetched last. Its reply goes to MainActivity.setUserInfo, and the stored
        // user observer then updates the balance.
        homeViewModel.fetchHomeStatus()
        homeInfoViewModel.fetchNetWorth()
        userInfoViewModel.fetchUserInfo()
    }

    /**
     * The holding's sheet: its quantity and profit or loss, with its right shares, sale and detail.
     */
    private fun showStatusInfo(response: HomeStatusInfoResponse) {
        // A new sheet is built on each call. Its views are looked up after setContentView, so the
        // layout must contain every id used here.
        val sheet = BottomSheetDialog(requireContext())
        sheet.setContentView(R.layout.bottom_sheet_home)
        sheet.findViewById<TextView>(R.id.sheetCompany)!!.text = "${response.stock?.symbol} (${response.stock?.company})"
        sheet.findViewById<TextView>(R.id.sheetQuantity)!!.text = "Quantity : ${response.quantity}"
        sheet.findViewById<TextView>(R.id.sheetProfitLoss)!!.text = "Profit/Loss : Rs ${response.profitLoss}"
        // The right-share row is hidden unless rightAvailable is exactly true, so a null stock or
        // null flag also hides it.
        sheet.findViewById<View>(R.id.sheetRightShare)!!.visibility =
            if (response.stock?.rightAvailable == true) View.VISIBLE else View.GONE
        // Each listener gets the fragment, the reply and the sheet, so a confirmation can call
        // back into the fragment and close the sheet.
        sheet.findViewById<View>(R.id.sheetRightShare)!!.setOnClickListener(BuyRightSharesClickListener(this, response, sheet))
        sheet.findViewById<View>(R.id.sheetSell)!!.setOnClickListener(SellStocksClickListener(this, response, sheet))
        // The sheet closes before the company is fetched. The reply then opens StockDetailActivity
        // through the companies observer.
        sheet.findViewById<View>(R.id.sheetCompany)!!.setOnClickListener {
            sheet.dismiss()
            homeCompaniesItemViewModel.fetchCompaniesItem("${response.stock?.symbol}")
        }
        sheet.findViewById<View>(R.id.sheetClose)!!.setOnClickListener(DismissClickListener(sheet))
        sheet.show()
    }

    private fun showReceipt(message: String) {
        // The receipt dialog's two buttons both only dismiss it.
        val dialog = Dialog(requireContext())
        dialog.setContentView(R.layout.dialog_sell_receipt)
        dialog.findViewById<TextView>(R.id.receiptMessage).text = message
        dialog.findViewById<View>(R.id.receiptOk).setOnClickListener(ReceiptDismissClickListener(dialog))
        dialog.findViewById<View>(R.id.receiptClose).setOnClickListener(ReceiptCancelClickListener(dialog))
        dialog.show()
    }

    companion object {
        /**
         * The balance is handed over in the arguments under "totalAmount".
         */
        fun newInstance(totalAmount: Double): HomeFragment {
            val fragment = HomeFragment()
            // The value is read back in onCreateView through arguments?.getDouble.
            fragment.arguments = Bundle().apply { putDouble("totalAmount", totalAmount) }
            return fragment
        }
    }

    /**
     * Applies for the right shares open to the holding: its percentage of the bought lots, less the right lots taken.
     */
    fun showBuyRightSharesOf(response: HomeStatusInfoResponse) {
        // A null stock or null detail list gives empty lots, so both sums are 0. Lots whose type
        // is neither "buy" nor "right" are ignored.
        val lots = response.stock?.stockDetail ?: emptyList()
        val bought = lots.filter { it.type == "buy" }.sumOf { it.quantity ?: 0 }
        val taken = lots.filter { it.type == "right" }.sumOf { it.quantity ?: 0 }
        // The bought quantity is multiplied by the percentage before dividing by 100. For example,
        // buy lots of 100 and 50, rightPercentage 20 and a right lot of 10 give 150 * 20 / 100 -
        // 10 = 20.
        homeRightShareViewModel.fetchRightShare(
            "${response.stock?.symbol}", bought * (response.stock?.rightPercentage ?: 0) / 100 - taken
        )
    }

    /**
     * Asks how many to sell, the whole holding offered; the server refuses more than is held.
     */
    fun showSellStocksOf(response: HomeStatusInfoResponse) {
        val dialog = Dialog(requireContext())
        dialog.setContentView(R.layout.dialog_sell_stocks)
        dialog.findViewById<TextView>(R.id.sellTitle).text = "Sell ${response.stock?.symbol}"
        val quantity = dialog.findViewById<EditText>(R.id.sellQuantity)
        // The field is pre-filled with the whole holding, and the user may lower it.
        quantity.setText("${response.quantity}")
        dialog.findViewById<View>(R.id.sellConfirm).setOnClickListener {
            // Only an empty field is caught here. Any other text goes to toInt.
            if (MessageUtils.isEmpty(quantity.text)) {
                quantity.error = "This field is required."
            } else {
                // The dialog stays open until a 200 reply from the sale observer dismisses it.
                stockSellViewModel.sellStock("${response.stock?.symbol}", quantity.text.toString().toInt())
            }
        }
        dialog.findViewById<View>(R.id.sellCancel).setOnClickListener(ConfirmCancelClickListener(dialog))
        dialog.findViewById<View>(R.id.sellClose).setOnClickListener(ConfirmDismissClickListener(dialog))
        // The dialog is kept so the sale observers can dismiss it and use it as the error anchor.
        sellDialog = dialog
        dialog.show()
    }

    /**
     * This and the following small listener classes each do nothing but dismiss the dialog they
     * were built with.
     */
    class DismissClickListener(private val dialog: Dialog) : View.OnClickListener {
        override fun onClick(v: View?) {
            dialog.dismiss()
        }
    }

    class ConfirmCancelClickListener(private val dialog: Dialog) : View.OnClickListener {
        override fun onClick(v: View?) {
            dialog.dismiss()
        }
    }

    class ConfirmDismissClickListener(private val dialog: Dialog) : View.OnClickListener {
        override fun onClick(v: View?) {
            dialog.dismiss()
        }
    }

    class ReceiptCancelClickListener(private val dialog: Dialog): View.OnClickListener {
        override fun onClick(v: View?) {
            dialog.dismiss()
        }
    }

    class ReceiptDismissClickListener(private val dialog: Dialog) : View.OnClickListener {
        override fun onClick(v: View?) {
            dialog.dismiss()
        }
    }

    class CloseClickListener(private val dialog: Dialog) : View.OnClickListener {
        override fun onClick(v: View?) {
            dialog.dismiss()
        }
    }

    class BuyRightSharesClickListener(
        private val home: HomeFragment,
        private val response: HomeStatusInfoResponse,
        private val dialog: BottomSheetDialog
    ) : View.OnClickListener {

        override fun onClick(v: View?) {
            // The confirmation is built on the host activity. YES starts the right-share
            // application, and No closes only this alert.
            val alertDialog = home.activity?.let {
                AlertDialog.Builder(it).apply {
                    setTitle("Buy Right Shares")
                    setMessage("Do you want to buy available right share?")
                    setPositiveButton("YES", BuyRightSharesConfirmListener(home, response, dialog))
                    setNegativeButton("No", BuyRightSharesNoListener)
                }
            }!!.create()
            alertDialog.show()
        }

        /**
         * It holds no state, so one shared object serves every alert.
         */
        object BuyRightSharesNoListener : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface, which: Int) {
                dialog.dismiss()
            }
        }

        class BuyRightSharesConfirmListener(
            private val home: HomeFragment,
            private val response: HomeStatusInfoResponse,
            private val dialog: BottomSheetDialog
        ) : DialogInterface.OnClickListener {
            /**
             * The application request is sent first and the sheet closed after. The result arrives
             * through the right-share observer in onCreateView.
             */
            override fun onClick(dialogInterface: DialogInterface?, which: Int) {
                home.showBuyRightSharesOf(response)
                dialog.dismiss()
            }
        }

    }

    class SellStocksClickListener(
        private val home: HomeFragment,
        private val response: HomeStatusInfoResponse,
        private val dialog: BottomSheetDialog
    ) : View.OnClickListener {

        override fun onClick(v: View?) {
            // The confirmation for a sale offers three buttons. YES opens the quantity dialog,
            // while No and Cancel leave the holding sheet open.
            val alertDialog = home.activity?.let {
                AlertDialog.Builder(it).apply {
                    setTitle("Sell Stocks")
                    setMessage("Do you want to sell your available stocks?")
                    setPositiveButton("YES", SellStocksConfirmListener(home, response, dialog))
                    setNegativeButton("No", SellStocksNoListener)
                    setNeutralButton("Cancel", SellStocksCancelListener)
                }
            }!!.create()
            alertDialog.show()
        }

        object SellStocksNoListener : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface, which: Int) {
                dialog.dismiss()
            }
        }

        /**
         * The body is empty. Pressing an AlertDialog button still closes the alert, so Cancel
         * behaves like No.
         */
        object SellStocksCancelListener : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface, which: Int) {
            }
        }

        class SellStocksConfirmListener(
            private val home: HomeFragment,
            private val response: HomeStatusInfoResponse,
            private val dialog: BottomSheetDialog
        ) : DialogInterface.OnClickListener {
            override fun onClick(dialogInterface: DialogInterface?, which: Int) {
                // The quantity dialog opens before the sheet closes. The sale itself only starts
                // when that dialog's confirm button is pressed.
                home.showSellStocksOf(response)
                dialog.dismiss()
            }

        }

    }

}
