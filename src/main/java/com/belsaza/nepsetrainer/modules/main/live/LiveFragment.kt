/*
 * Shows live stock quotes: it asks the view model to fetch them, watches a result stream and an
 * error stream, and switches between a progress bar, a header table with a list, and an error
 * text. While loading, the whole window ignores touches until one of the streams reports back. A
 * successful, non-empty result adds click handlers to four header cells. These re-sort the company
 * list in place with the nested comparators and redraw the list. Creation, swipe-to-refresh and
 * tapping the error text all start the same fetch, and the stored user's access token goes to the
 * token interceptor whenever that user changes.
 */
package com.belsaza.nepsetrainer.modules.main.live

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TableLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.belsaza.nepsetrainer.MainApplication
import com.belsaza.nepsetrainer.R
import com.belsaza.nepsetrainer.ResourceIds
import com.belsaza.nepsetrainer.entity.live.CompaniesItem
import com.belsaza.nepsetrainer.entity.live.LiveResponse
import com.belsaza.nepsetrainer.entity.login.UserResponse
import com.belsaza.nepsetrainer.room.UserDao
import com.belsaza.nepsetrainer.soldhistory.live.StockAdapter
import com.belsaza.nepsetrainer.utils.BaseActivity
import com.belsaza.nepsetrainer.utils.MessageUtils
import com.belsaza.nepsetrainer.utils.TokenInterceptor
import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip
import java.util.Collections
import javax.inject.Inject

/**
 * onOffsetChanged switches pull-to-refresh on only while the app bar offset is exactly zero.
 */
class LiveFragment : Fragment(), AppBarLayout.OnOffsetChangedListener {
    /**
     * Result stream taken from the view model in onCreateView before it is observed; reading it
     * before that assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var liveData: LiveData<LiveResponse>
    /**
     * Error stream from the same view model; its observer tears down the list and offers a retry
     * in the same way as a failed result code.
     */
    private lateinit var errLiveData: LiveData<Error>
    private lateinit var liveViewModel: LiveViewModel
    /**
     * Built again on each successful non-empty result, so it always wraps the most recent
     * response.
     */
    private lateinit var liveFragmentRecyclerViewAdapter: StockAdapter

    private lateinit var linearLayoutManager: LinearLayoutManager

    /**
     * Filled by injectLiveFragment in onCreateView and read by the ViewModelProvider call right
     * after, so injection has to come first.
     */
    @Inject
    lateinit var liveViewModelFactory: LiveViewModelFactory

    /**
     * Its user stream supplies the access token that is passed to tokenInterceptor near the end of
     * onCreateView.
     */
    @Inject
    lateinit var userDao: UserDao

    @Inject
    lateinit var tokenInterceptor: TokenInterceptor


    /**
     * FLAG_NOT_TOUCHABLE makes the activity window ignore every touch, so the flag stays until a
     * later call with false. Each observer makes that call when it gets data, and onDestroyView
     * clears the flag as well.
     */
    private fun setLoading(progressBar: ProgressBar, isProgress: Boolean) {
        if (isProgress) {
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
     * Reads the flag from the "md" preferences. If the key was never written, the default true is
     * returned, so the first call on a fresh install gives true.
     */
    fun isFirstTime(): Boolean {
        val preferences = activity!!.getSharedPreferences(
            "md",
            Context.MODE_PRIVATE
        )
        return preferences.getBoolean("first_time_live", true)
    }

    /**
     * apply writes to disk in the background but updates the in-memory preferences at once, so an
     * isFirstTime call right after this already sees the new value.
     */
    fun setFirstTime(isFirst: Boolean) {
        val editor = activity!!.getSharedPreferences(
            "md",
            Context.MODE_PRIVATE
        )
            .edit()
        editor.putBoolean("first_time_live", isFirst)
        editor.apply()
    }

    /**
     * An offset of 0 means the app bar is fully expanded, and only then is the pull gesture
     * allowed. At any other offset it is switched off.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        requireView().findViewById<SwipeRefreshLayout>(ResourceIds.liveFragmentSwipeRefreshLayout).isEnabled =
            verticalOffset == 0
    }

    companion object {
        fun newInstance(): LiveFragment {
            return LiveFragment()
        }
    }

    /**
     * The order matters: inject, create the view model, hide the content, start the fetch, then
     * attach the observers and listeners that react to the results.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_live, container, false)

        (activity?.application as MainApplication).netComponent.injectLiveFragment(this@LiveFragment)
        // The provider is scoped to this fragment, so later calls get back the same view model for
        // as long as the fragment's store keeps it.
        liveViewModel = ViewModelProvider(
            this, liveViewModelFactory
        ).get(LiveViewModel::class.java)

        // Loading starts before the fetch, so the window is untouchable until the result observer
        // or the error observer calls setLoading with false.
        root.findViewById<ProgressBar>(ResourceIds.liveFragmentProgress).apply {
            setLoading(this, true)
        }

        root.findViewById<TableLayout>(ResourceIds.liveFragmentTableLayout).apply {
            visibility = View.GONE
        }

        root.findViewById<RecyclerView>(ResourceIds.liveFragmentRecyclerView).apply {
            visibility = View.GONE
        }

        root.findViewById<TextView>(ResourceIds.liveFragmentError).apply {
            visibility = View.GONE
        }

        // Both streams are captured before the fetch. When an observer is attached below, LiveData
        // hands it the latest value once the owner is active, so an early result still reaches it.
        liveData = liveViewModel.liveData
        errLiveData = liveViewModel.errorData
        liveViewModel.fetchLiveStocks()

        linearLayoutManager = LinearLayoutManager(activity)
        root.findViewById<RecyclerView>(ResourceIds.liveFragmentRecyclerView).apply {
            layoutManager = linearLayoutManager
            addItemDecoration(
                DividerItemDecoration(
                    context,
                    DividerItemDecoration.VERTICAL
                )
            )
        }

        // The owner is the fragment itself, not its view lifecycle. The callbacks therefore use
        // requireView, which is valid after onCreateView has returned the root.
        liveData.observe(this, object : Observer<LiveResponse> {
            override fun onChanged(d: LiveResponse?) {
                requireView().findViewById<ProgressBar>(ResourceIds.liveFragmentProgress).apply {
                    setLoading(this, false)
                }
                requireView().findViewById<SwipeRefreshLayout>(ResourceIds.liveFragmentSwipeRefreshLayout).apply {
                    isRefreshing = false
                }
                // d?.code is null when d is null, so a missing response falls into the else branch
                // and not into the 200 case.
                when (d?.code) {
                    200 -> {
                        // A 200 code is expected to carry a non-null companies list. If the list
                        // is null, the double-bang throws here.
                        val companies = d!!.companies!!
                        if (companies.isNotEmpty()) {
                            // Each header toggles between ascending (0) and descending (1) order
                            val name = requireView().findViewById<TextView>(ResourceIds.liveFragmentNameHeader)
                            // The order counters are local to this callback, so each new
                            // successful result resets every header. After that, the first tap
                            // sorts ascending, the second descending, the third ascending again.
                            var nameOrder = 0
                            name.setOnClickListener(object : View.OnClickListener {
                                override fun onClick(v: View?) {
                                    if (nameOrder == 0) {
                                        // Sorts the list in place inside d, the same response
                                        // passed to StockAdapter below, and then
                                        // notifyDataSetChanged redraws every row. The ?. means
                                        // nothing is redrawn if no adapter is attached.
                                        Collections.sort(companies, AscendingStringComparator())
                                        nameOrder = 1
                                    } else {
                                        Collections.sort(companies, DescendingStringComparator())
                                        nameOrder = 0
                                    }
                                    requireView().findViewById<RecyclerView>(ResourceIds.liveFragmentRecyclerView).apply {
                                        adapter?.notifyDataSetChanged()
                                    }
                                }
                            })

                            // A view holds only one click listener, so this sorting listener takes
                            // the place of the tooltip listener that onCreateView set on the same
                            // header.
                            val ltp = requireView().findViewById<TextView>(ResourceIds.liveFragmentLtpHeader)
                            var ltpOrder = 0
                            ltp.setOnClickListener(object : View.OnClickListener {
                                override fun onClick(v: View?) {
                                    if (ltpOrder == 0) {
                                        Collections.sort(companies, AscendingLtpComparator())
                                        ltpOrder = 1
                                    } else {
                                        Collections.sort(companies, DescendingLtpComparator())
                                        ltpOrder = 0
                                    }
                                    requireView().findViewById<RecyclerView>(ResourceIds.liveFragmentRecyclerView).apply {
                                        adapter?.notifyDataSetChanged()
                                    }
                                }
                            })

                            val volume = requireView().findViewById<TextView>(ResourceIds.liveFragmentVolumeHeader)
                            var volumeOrder = 0
                            volume.setOnClickListener(object : View.OnClickListener {
                                override fun onClick(v: View?) {
                                    if (volumeOrder == 0) {
                                        Collections.sort(companies, AscendingVolumeComparator())
                                        volumeOrder = 1
                                    } else {
                                        Collections.sort(companies, DescendingVolumeComparator())
                                        volumeOrder = 0
                                    }
                                    requireView().findViewById<RecyclerView>(ResourceIds.liveFragmentRecyclerView).apply {
                                        adapter?.notifyDataSetChanged()
                                    }
                                }
                            })

                            val percent = requireView().findViewById<TextView>(ResourceIds.liveFragmentPercentHeader)
                            var percentOrder = 0
                            percent.setOnClickListener(object : View.OnClickListener {
                                override fun onClick(v: View?) {
                                    if (percentOrder == 0) {
                                        Collections.sort(companies, AscendingPercentChangeComparator())
                                        percentOrder = 1
                                    } else {
                                        Collections.sort(companies, DescendingPercentChangeComparator())
                                        percentOrder = 0
                                    }
                                    requireView().findViewById<RecyclerView>(ResourceIds.liveFragmentRecyclerView).apply {
                                        adapter?.notifyDataSetChanged()
                                    }
                                }
                            })

                            // The adapter is created after the header listeners. The listeners
                            // look up the adapter through the RecyclerView when tapped, so they
                            // pick up whichever adapter is attached at that moment.
                            liveFragmentRecyclerViewAdapter = StockAdapter(context, d)
                            requireView().findViewById<RecyclerView>(ResourceIds.liveFragmentRecyclerView).apply {
                                adapter = liveFragmentRecyclerViewAdapter
                            }

                            requireView().findViewById<TableLayout>(ResourceIds.liveFragmentTableLayout).apply {
                                visibility = View.VISIBLE
                            }
                            requireView().findViewById<RecyclerView>(ResourceIds.liveFragmentRecyclerView).apply {
                                visibility = View.VISIBLE
                            }
                            requireView().findViewById<TextView>(ResourceIds.liveFragmentError).apply {
                                visibility = View.GONE
                            }

                        } else {
                            // An empty list shows a fixed message. Clickable is set to false, so
                            // this text offers no retry, unlike the failure branches.
                            requireView().findViewById<TableLayout>(ResourceIds.liveFragmentTableLayout).apply {
                                visibility = View.GONE
                            }
                            requireView().findViewById<RecyclerView>(ResourceIds.liveFragmentRecyclerView).apply {
                                visibility = View.GONE
                            }
                            requireView().findViewById<TextView>(ResourceIds.liveFragmentError).apply {
                                visibility = View.VISIBLE
                                text = "No stocks to show."
                                isClickable = false
                            }
                        }
                    }
                    else -> {
                        // Compares the exact message text. On a match, the user is logged out and
                        // the message is shown, and the views are left as they were apart from the
                        // progress bar already hidden above.
                        if (d?.message.equals("Session Expired.")) {
                            BaseActivity(activity!!).logout()
                            MessageUtils.showMessage(activity!!, d?.message.toString())
                        } else {
                            requireView().findViewById<TableLayout>(ResourceIds.liveFragmentTableLayout).apply {
                                visibility = View.GONE
                            }
                            requireView().findViewById<RecyclerView>(ResourceIds.liveFragmentRecyclerView).apply {
                                visibility = View.GONE
                            }
                            requireView().findViewById<TextView>(ResourceIds.liveFragmentError).apply {
                                visibility = View.VISIBLE
                                // For a null response or a null message, toString gives the text
                                // "null", so the view reads "null Tap to retry.".
                                text = "${d?.message.toString()} Tap to retry."
                                isClickable = true
                            }
                            requireView().findViewById<RelativeLayout>(ResourceIds.liveFragmentRoot).apply {
                                MessageUtils.showSnackbar(this, d?.message.toString())
                            }
                        }
                    }
                }
            }
        })

        // A transport-level failure gets the same teardown as a failed result code: loading
        // cleared, list hidden, and a retryable message plus a snackbar.
        errLiveData.observe(this, object : Observer<Error> {
            override fun onChanged(e: Error?) {
                requireView().findViewById<ProgressBar>(ResourceIds.liveFragmentProgress).apply {
                    setLoading(this, false)
                }
                requireView().findViewById<SwipeRefreshLayout>(ResourceIds.liveFragmentSwipeRefreshLayout).apply {
                    isRefreshing = false
                }
                requireView().findViewById<TableLayout>(ResourceIds.liveFragmentTableLayout).apply {
                    visibility = View.GONE
                }
                requireView().findViewById<RecyclerView>(ResourceIds.liveFragmentRecyclerView).apply {
                    visibility = View.GONE
                }
                requireView().findViewById<TextView>(ResourceIds.liveFragmentError).apply {
                    visibility = View.VISIBLE
                    // A null error or a null message is shown as "null Tap to retry.", because
                    // toString on a null value gives "null".
                    text = "${e?.message.toString()} Tap to retry."
                    isClickable = true
                }
                requireView().findViewById<RelativeLayout>(ResourceIds.liveFragmentRoot).apply {
                    MessageUtils.showSnackbar(this, e?.message.toString())
                }
            }
        })

        // A retry puts the screen back into its initial loading state before fetching again. The
        // window is untouchable until one of the observers answers.
        root.findViewById<TextView>(ResourceIds.liveFragmentError).apply {
            setOnClickListener {
                root.findViewById<ProgressBar>(ResourceIds.liveFragmentProgress).apply {
                    setLoading(this, true)
                }
                root.findViewById<TableLayout>(ResourceIds.liveFragmentTableLayout).apply {
                    visibility = View.GONE
                }
                root.findViewById<RecyclerView>(ResourceIds.liveFragmentRecyclerView).apply {
                    visibility = View.GONE
                }
                root.findViewById<TextView>(ResourceIds.liveFragmentError).apply {
                    visibility = View.GONE
                }
                liveViewModel.fetchLiveStocks()
            }
        }

        // Shows the LTP explanation as a tooltip below the header. After the first successful
        // result, the sorting listener replaces this one.
        root.findViewById<TextView>(ResourceIds.liveFragmentLtpHeader).apply {
            setOnClickListener {
                SimpleTooltip.Builder(activity)
                    .anchorView(root.findViewById<TextView>(ResourceIds.liveFragmentLtpHeader))
                    .text(getString(R.string.ltp))
                    .gravity(Gravity.BOTTOM)
                    .build()
                    .show()
            }
        }

        // The flag is written as false before the tooltip is shown, so the intro appears only once
        // per install.
        if (isFirstTime()) {
            setFirstTime(false)
            // Looks up the live tab in the host activity's bottom navigation, so the host layout
            // must contain R.id.bottom_navigation with an action_live item.
            val liveTab = activity!!.findViewById<BottomNavigationView>(R.id.bottom_navigation)
                .findViewById<View>(R.id.action_live)
            SimpleTooltip.Builder(activity)
                .anchorView(liveTab)
                .text(getString(R.string.live_intro))
                .gravity(Gravity.TOP)
                .animated(true)
                .transparentOverlay(true)
                .build()
                .show()
        }

        // Enabled from the start. After that, onOffsetChanged switches it on and off as the app
        // bar moves.
        val swipeLayout = root.findViewById<SwipeRefreshLayout>(ResourceIds.liveFragmentSwipeRefreshLayout).apply {
            isEnabled = true
        }

        // A refresh does not call setLoading, so the window stays touchable. Only the swipe
        // spinner shows, and the observers stop it.
        swipeLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                liveViewModel.fetchLiveStocks()
            }
        })

        // Each change to the stored user passes its token on only while logged is true. A null
        // logged flag throws, and a null token is passed as the text "null".
        userDao.user.observe(this, object : Observer<UserResponse> {
            override fun onChanged(user: UserResponse?) {
                user?.let { u ->
                    if (u.logged!!) {
                        tokenInterceptor.setToken(u.accessToken.toString())
                    }
                }
            }
        })

        return root
    }

    /**
     * Kotlin's String.compareTo is case-sensitive by character code, so "Zeta" sorts before
     * "alpha". Every item and its companyName must be non-null.
     */
    class AscendingStringComparator : Comparator<CompaniesItem?> {
        override fun compare(p0: CompaniesItem?, p1: CompaniesItem?): Int {
            return p0!!.companyName!!.compareTo(p1!!.companyName!!)
        }
    }

    /**
     * Swapping the arguments reverses the order, so "alpha" comes before "Zeta".
     */
    class DescendingStringComparator : Comparator<CompaniesItem?> {
        override fun compare(p0: CompaniesItem?, p1: CompaniesItem?): Int {
            return p1!!.companyName!!.compareTo(p0!!.companyName!!)
        }
    }

    /**
     * Strips thousands separators before parsing: "1,234.50" becomes 1234.5 and sorts after "987"
     * (987.0). As plain strings, "1,234.50" would come first.
     */
    class AscendingLtpComparator : Comparator<CompaniesItem?> {
        override fun compare(p0: CompaniesItem?, p1: CompaniesItem?): Int {
            return p0!!.ltp!!.replace(",", "").toDouble().compareTo(p1!!.ltp!!.replace(",", "").toDouble())
        }
    }

    /**
     * Same parsing as the ascending version with the arguments swapped, so 1234.5 comes before
     * 987.0.
     */
    class DescendingLtpComparator : Comparator<CompaniesItem?> {
        override fun compare(p0: CompaniesItem?, p1: CompaniesItem?): Int {
            return p1!!.ltp!!.replace(",", "").toDouble().compareTo(p0!!.ltp!!.replace(",", "").toDouble())
        }
    }

    /**
     * Volumes are parsed the same way: "12,000" becomes 12000.0 and sorts after "9,500" (9500.0).
     * Any text left after the commas are removed that is not a number throws
     * NumberFormatException.
     */
    class AscendingVolumeComparator : Comparator<CompaniesItem?> {
        override fun compare(p0: CompaniesItem?, p1: CompaniesItem?): Int {
            return p0!!.volume!!.replace(",", "").toDouble().compareTo(p1!!.volume!!.replace(",", "").toDouble())
        }
    }

    /**
     * Swapped arguments give largest volume first.
     */
    class DescendingVolumeComparator : Comparator<CompaniesItem?> {
        override fun compare(p0: CompaniesItem?, p1: CompaniesItem?): Int {
            return p1!!.volume!!.replace(",", "").toDouble().compareTo(p0!!.volume!!.replace(",", "").toDouble())
        }
    }

    /**
     * No commas are stripped here, so the values must already be plain numbers. For example,
     * "-3.1" sorts before "12.5", and a blank value throws NumberFormatException.
     */
    class AscendingPercentChangeComparator : Comparator<CompaniesItem?> {
        override fun compare(p0: CompaniesItem?, p1: CompaniesItem?): Int {
            return p0!!.percentChange!!.toDouble().compareTo(p1!!.percentChange!!.toDouble())
        }
    }

    /**
     * Swapped arguments give the biggest percent change first, so "12.5" comes before "-3.1".
     */
    class DescendingPercentChangeComparator : Comparator<CompaniesItem?> {
        override fun compare(p0: CompaniesItem?, p1: CompaniesItem?): Int {
            return p1!!.percentChange!!.toDouble().compareTo(p0!!.percentChange!!.toDouble())
        }
    }

    override fun onDestroyView() {
        // A load still pending when the view goes would leave the window untouchable.
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        super.onDestroyView()
    }
}
