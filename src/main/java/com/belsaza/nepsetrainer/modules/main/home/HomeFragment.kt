package com.belsaza.nepsetrainer.modules.main.home

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.belsaza.nepsetrainer.entity.home.HomeStatusInfoResponse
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

    companion object {
        /**
         * The balance is handed over in the arguments under "totalAmount".
         */
        fun newInstance(totalAmount: Double): HomeFragment {
            val fragment = HomeFragment()
            fragment.arguments = Bundle().apply { putDouble("totalAmount", totalAmount) }
            return fragment
        }
    }

    fun showBuyRightSharesOf(response: HomeStatusInfoResponse) {
    }

    fun showSellStocksOf(response: HomeStatusInfoResponse) {
    }

    /**
     * Each listener below only dismisses the dialog it was built with. They differ only in name.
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

    /**
     * Asks for confirmation before buying. The bottom sheet is passed through so the confirm step
     * can close it.
     */
    class BuyRightSharesClickListener(
        private val home: HomeFragment,
        private val response: HomeStatusInfoResponse,
        private val dialog: BottomSheetDialog
    ) : View.OnClickListener {

        override fun onClick(v: View?) {
            // Requires the fragment to be attached. With no activity, the !! throws when tapped.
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
         * Closes only the alert and leaves the bottom sheet open.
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
             * An AlertDialog closes itself after any button. This step starts the purchase and
             * then closes the bottom sheet underneath.
             */
            override fun onClick(dialogInterface: DialogInterface?, which: Int) {
                home.showBuyRightSharesOf(response)
                dialog.dismiss()
            }
        }

    }

    /**
     * Same flow as buying, plus a neutral Cancel button.
     */
    class SellStocksClickListener(
        private val home: HomeFragment,
        private val response: HomeStatusInfoResponse,
        private val dialog: BottomSheetDialog
    ) : View.OnClickListener {

        override fun onClick(v: View?) {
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
         * Does nothing itself: the alert still closes after the click, and the bottom sheet stays
         * open, as with "No".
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
            /**
             * Starts the sale first, then closes the bottom sheet that opened this alert.
             */
            override fun onClick(dialogInterface: DialogInterface?, which: Int) {
                home.showSellStocksOf(response)
                dialog.dismiss()
            }

        }

    }

}
