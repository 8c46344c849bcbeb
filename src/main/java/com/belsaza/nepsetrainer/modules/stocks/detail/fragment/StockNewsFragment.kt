/*
 * Shows the news list for one company inside the detail pager. onCreateView injects, builds a view
 * model, shows progress with touches blocked, reads the company from the arguments and asks the
 * view model to load news by symbol. It then observes two streams, news and error. A 200 response
 * with a non-empty list fills a two-column staggered grid. Other responses show a fixed error
 * text, except "Session Expired.", which logs out. The error stream shows its own message. Every
 * result path first hides the progress bar and restores touches.
 */
package com.belsaza.nepsetrainer.modules.stocks.detail.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.belsaza.nepsetrainer.MainApplication
import com.belsaza.nepsetrainer.R
import com.belsaza.nepsetrainer.ResourceIds
import com.belsaza.nepsetrainer.entity.live.CompaniesItem
import com.belsaza.nepsetrainer.entity.live.stock.StockNewsResponse
import com.belsaza.nepsetrainer.news.NewsAdapter
import com.belsaza.nepsetrainer.room.UserDao
import com.belsaza.nepsetrainer.stock.news.StockNewsViewModel
import com.belsaza.nepsetrainer.stock.news.StockNewsViewModelFactory
import com.belsaza.nepsetrainer.utils.BaseActivity
import com.belsaza.nepsetrainer.utils.MessageUtils
import javax.inject.Inject

class StockNewsFragment : Fragment() {

    @Inject
    lateinit var stockNewsViewModelFactory: StockNewsViewModelFactory

    @Inject
    lateinit var userDao: UserDao

    private lateinit var stockNewsLiveData: LiveData<StockNewsResponse>
    private lateinit var errStockNewsLiveData: LiveData<Error>
    private lateinit var stockNewsViewModel: StockNewsViewModel
    private lateinit var companiesItem: CompaniesItem
    private lateinit var linearLayoutManager: LinearLayoutManager

    /**
     * FLAG_NOT_TOUCHABLE makes the whole host window ignore input while loading. Only the false
     * branch clears it, so each result path must call this with false, or the screen stays frozen.
     */
    private fun toggleProgress(mProgressBar: ProgressBar, loading: Boolean) {
        if (loading) {
            mProgressBar.visibility = View.VISIBLE
            activity?.window!!.setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            )
        } else {
            mProgressBar.visibility = View.GONE
            activity?.window!!.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val rootView = inflater.inflate(R.layout.fragment_stock_news, container, false)
        (activity?.application as MainApplication).netComponent.injectStockNewsFragment(this)
        // Scoped to this fragment, so each pager page instance gets its own view model.
        stockNewsViewModel = ViewModelProvider(this, stockNewsViewModelFactory).get(StockNewsViewModel::class.java)
        val progressBar = rootView.findViewById<ProgressBar>(ResourceIds.stockNewsFragmentProgress)
        toggleProgress(progressBar, true)
        rootView.findViewById<RecyclerView>(ResourceIds.stockNewsFragmentRecyclerView).visibility = View.GONE
        rootView.findViewById<TextView>(ResourceIds.stockNewsFragmentError).visibility = View.GONE
        // Key matches the one newInstance stores.
        companiesItem = arguments!!.getParcelable("company")!!
        // toString turns a null symbol into the text "null".
        stockNewsViewModel.loadNews(companiesItem.symbol.toString())
        stockNewsLiveData = stockNewsViewModel.getNews()
        errStockNewsLiveData = stockNewsViewModel.getError()
        stockNewsLiveData.observe(this, Observer {
            // Views are looked up again through requireView on each emission rather than kept from
            // rootView.
            val mProgressBar = requireView().findViewById<ProgressBar>(ResourceIds.stockNewsFragmentProgress)
            toggleProgress(mProgressBar, false)
            // A 200 response with an empty list fails this test and falls through to the generic
            // error text.
            if(it?.code==200 && it.news!!.isNotEmpty()) {
                requireView().findViewById<RecyclerView>(ResourceIds.stockNewsFragmentRecyclerView).visibility = View.VISIBLE
                requireView().findViewById<TextView>(ResourceIds.stockNewsFragmentError).visibility = View.GONE
                linearLayoutManager = LinearLayoutManager(activity)
                requireView().findViewById<RecyclerView>(ResourceIds.stockNewsFragmentRecyclerView).layoutManager = linearLayoutManager
                // Two columns laid out vertically; this replaces the linear manager set just
                // above, so it is the one in effect.
                val staggeredGridLayoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
                requireView().findViewById<RecyclerView>(ResourceIds.stockNewsFragmentRecyclerView).layoutManager = staggeredGridLayoutManager
                val adapter = NewsAdapter(it, context)
                requireView().findViewById<RecyclerView>(ResourceIds.stockNewsFragmentRecyclerView).adapter = adapter
            }
            else {
                // Logging out returns early, so the list and error views stay hidden as set in
                // onCreateView.
                if(it?.code != 200 && it?.message.equals("Session Expired.")) {
                    val baseActivity =  BaseActivity(activity!!)
                    baseActivity.logout()
                    MessageUtils.helper.showError(activity!!, it?.message.toString())
                    return@Observer
                }
                requireView().findViewById<RecyclerView>(ResourceIds.stockNewsFragmentRecyclerView).visibility = View.GONE
                requireView().findViewById<TextView>(ResourceIds.stockNewsFragmentError).visibility = View.VISIBLE
                requireView().findViewById<TextView>(ResourceIds.stockNewsFragmentError).text = getString(R.string.news_error)
            }
        })
        // Shows the error's own message; a null message shows as "null".
        errStockNewsLiveData.observe(this, Observer<Error> {
            val mProgressBar = requireView().findViewById<ProgressBar>(ResourceIds.stockNewsFragmentProgress)
            toggleProgress(mProgressBar, false)
            requireView().findViewById<RecyclerView>(ResourceIds.stockNewsFragmentRecyclerView).visibility = View.GONE
            requireView().findViewById<TextView>(ResourceIds.stockNewsFragmentError).visibility = View.VISIBLE
            requireView().findViewById<TextView>(ResourceIds.stockNewsFragmentError).text = it?.message.toString()
        })
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Stores the company under "company" for onCreateView to read back.
         */
        fun newInstance(companiesItem: CompaniesItem): StockNewsFragment {
            val fragment = StockNewsFragment()
            val bundle = Bundle()
            bundle.putParcelable("company", companiesItem)
            fragment.arguments = bundle
            return fragment
        }
    }
}
