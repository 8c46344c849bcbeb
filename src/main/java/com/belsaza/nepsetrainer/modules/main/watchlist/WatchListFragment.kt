/*
 * Shows a list of watched companies, fetched through WatchListViewModel, in a RecyclerView, and
 * lets a long press remove one stock through StockWatchRemoveViewModel. onCreateView wires
 * everything. It injects the factories, builds both view models and hides the table, list and
 * error text behind a progress bar. It then starts a fetch and registers four LiveData observers
 * that switch between the list, an empty message and a tap-to-retry error. The watchList and
 * selectedPosition fields are shared by the list observer, the long-press dialog and the removal
 * observer. Every reload (swipe, retry tap, the notification flag in onResume, or a list emptied
 * by removal) calls fetchWatchList and comes back through the same observer.
 */
package com.belsaza.nepsetrainer.modules.main.watchlist

import android.content.Context
import android.content.DialogInterface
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
import androidx.appcompat.app.AlertDialog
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
import com.belsaza.nepsetrainer.watchlist.WatchListAdapter
import com.belsaza.nepsetrainer.stock.watch.remove.StockWatchRemoveViewModel
import com.belsaza.nepsetrainer.stock.watch.remove.StockWatchRemoveViewModelFactory
import com.belsaza.nepsetrainer.entity.live.CompaniesItem
import com.belsaza.nepsetrainer.entity.live.stock.StockWatchRemoveResponse
import com.belsaza.nepsetrainer.entity.watchlist.WatchListResponse
import com.belsaza.nepsetrainer.room.UserDao
import com.belsaza.nepsetrainer.utils.BaseActivity
import com.belsaza.nepsetrainer.utils.MessageUtils
import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip
import javax.inject.Inject

/**
 * onOffsetChanged from AppBarLayout.OnOffsetChangedListener ties pull-to-refresh to the app bar
 * position.
 */
class WatchListFragment : Fragment(), AppBarLayout.OnOffsetChangedListener {


    /**
     * Set by netComponent.injectWatchListFragment in onCreateView; the injection has to run before
     * either ViewModelProvider call reads a factory.
     */
    @Inject
    lateinit var watchListViewModelFactory: WatchListViewModelFactory

    @Inject
    lateinit var watchRemoveViewModelFactory: StockWatchRemoveViewModelFactory

    @Inject
    lateinit var userDao: UserDao

    /**
     * Taken from the two view models in onCreateView; reading any of these lateinit fields earlier
     * throws.
     */
    private lateinit var liveData: LiveData<WatchListResponse>
    private lateinit var errLiveData: LiveData<Error>
    private lateinit var watchRemoveLiveData: LiveData<StockWatchRemoveResponse>
    private lateinit var watchRemoveErrLiveData: LiveData<Error>

    private lateinit var watchListViewModel: WatchListViewModel
    private lateinit var watchRemoveViewModel: StockWatchRemoveViewModel
    private lateinit var watchListFragmentRecyclerViewAdapter: WatchListAdapter
    private lateinit var linearLayoutManager: LinearLayoutManager
    /**
     * Companies currently shown. The list observer assigns it on every response, and the removal
     * observer replaces it with a copy that lacks the removed item.
     */
    private lateinit var watchList: List<CompaniesItem>

    /**
     * Index of the item whose removal was confirmed last; the removal observer drops this index
     * when the server answers 200.
     */
    private var selectedPosition = 0

    companion object {
        fun newInstance(): WatchListFragment {
            return WatchListFragment()
        }
    }

    /**
     * onResume always follows onCreateView, so the view and the view models already exist here.
     */
    override fun onResume() {
        super.onResume()

        // The flag is consumed once: it is cleared before the refetch, so later resumes do not
        // reload unless something sets it again.
        if ((MainApplication.Companion).isNotificationsEnabled) {
            (MainApplication.Companion).isNotificationsEnabled = false

            setProgressState(requireView().findViewById(R.id.watchListFragmentProgress), true)
            requireView().findViewById<TableLayout>(R.id.watchListFragmentTableLayout).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.watchListFragmentRecyclerView).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.watchListFragmentError).visibility = View.GONE
            watchListViewModel.fetchWatchList()
        }
    }

    /**
     * Reads "first_time_watch" from the private "md" preferences; it is true until
     * setFirstTimeWatch stores false.
     */
    val isFirstTimeWatch: Boolean
        get() {
            val sharedPref =
                requireActivity().getSharedPreferences("md", Context.MODE_PRIVATE)
            return sharedPref.getBoolean("first_time_watch", true)
        }


    /**
     * apply() writes to disk in the background, but the in-memory value that isFirstTimeWatch
     * reads changes at once.
     */
    fun setFirstTimeWatch(value: Boolean) {
        val editor =
            requireActivity().getSharedPreferences("md", Context.MODE_PRIVATE).edit()
        editor.putBoolean("first_time_watch", value)
        editor.apply()
    }

    /**
     * An offset of 0 means the app bar is fully expanded; any other offset, for example -40, turns
     * pull-to-refresh off until it is back at 0.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val refreshLayout = requireView().findViewById<SwipeRefreshLayout>(R.id.watchListFragmentSwipeRefreshLayout)
        refreshLayout.isEnabled = verticalOffset == 0
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_watch_list, container, false)

        (activity?.application as MainApplication).netComponent.injectWatchListFragment(this)

        // Both providers are keyed to this fragment, so each get returns the existing view model
        // for this fragment if one is already there.
        watchListViewModel = ViewModelProvider(this, watchListViewModelFactory)
            .get(WatchListViewModel::class.java)

        watchRemoveViewModel = ViewModelProvider(this, watchRemoveViewModelFactory)
            .get(StockWatchRemoveViewModel::class.java)

        // Starting state: only the progress bar is shown, and the window ignores touches until one
        // of the observers hides it again.
        setProgressState(view.findViewById(R.id.watchListFragmentProgress), true)
        view.findViewById<TableLayout>(R.id.watchListFragmentTableLayout).visibility = View.GONE
        view.findViewById<RecyclerView>(R.id.watchListFragmentRecyclerView).visibility = View.GONE
        view.findViewById<TextView>(R.id.watchListFragmentError).visibility = View.GONE

        liveData = watchListViewModel.watchList
        errLiveData = watchListViewModel.errors

        watchRemoveLiveData = watchRemoveViewModel.stock
        watchRemoveErrLiveData = watchRemoveViewModel.errors

        // The fetch starts before the observers are registered. LiveData hands its latest value to
        // an observer once it becomes active, so an early result still arrives.
        watchListViewModel.fetchWatchList()

        linearLayoutManager = LinearLayoutManager(activity)
        view.findViewById<RecyclerView>(R.id.watchListFragmentRecyclerView).layoutManager = linearLayoutManager
        view.findViewById<RecyclerView>(R.id.watchListFragmentRecyclerView)
            .addItemDecoration(
                DividerItemDecoration(
                    view.findViewById<RecyclerView>(R.id.watchListFragmentRecyclerView).context,
                    DividerItemDecoration.VERTICAL
                )
            )

        // Three outcomes: code 200 with companies shows the list, code 200 without companies shows
        // an empty message, and any other code either logs out or shows a retry message.
        liveData.observe(this, Observer {
            // A response with no company list, such as a session-expired one, counts as an empty
            // list here; the code is checked below.
            watchList = it.watchlistCompanyList ?: emptyList()
            setProgressState(requireView().findViewById(R.id.watchListFragmentProgress), false)
            requireView().findViewById<SwipeRefreshLayout>(R.id.watchListFragmentSwipeRefreshLayout).isRefreshing = false
            when (it.code) {
                200 -> {
                    if (watchList.isNotEmpty()) {
                        // A new adapter is built for every successful response, so the long-press
                        // listener is attached again each time.
                        watchListFragmentRecyclerViewAdapter = WatchListAdapter(context, (watchList))

                        view.findViewById<RecyclerView>(R.id.watchListFragmentRecyclerView).adapter =
                            watchListFragmentRecyclerViewAdapter

                        requireView().findViewById<TableLayout>(R.id.watchListFragmentTableLayout).visibility =
                            View.VISIBLE
                        requireView().findViewById<RecyclerView>(R.id.watchListFragmentRecyclerView).visibility =
                            View.VISIBLE
                        requireView().findViewById<TextView>(R.id.watchListFragmentError).visibility =
                            View.GONE

                        watchListFragmentRecyclerViewAdapter.setListener(object :
                            WatchListAdapter.OnItemLongClickListener {
                            // position is the adapter index. It is used directly as an index into
                            // watchList, so both have to hold the same order.
                            override fun onItemLongClick(itemView: View, position: Int) {

                                val builder = activity?.let { it1 ->
                                    AlertDialog.Builder(
                                        it1
                                    )
                                }
                                builder?.setTitle("Watch List")
                                builder?.setMessage("Do you want to remove this stock from watchlist?")

                                builder?.setPositiveButton("YES",
                                    DialogInterface.OnClickListener { dialog, which ->
                                        setProgressState(itemView.findViewById(R.id.watchListFragmentProgress), true)

                                        // Stored so the removal observer knows which entry to drop
                                        // once the server answers.
                                        selectedPosition = position

                                        val selectedItem: CompaniesItem? = watchList[selectedPosition]

                                        watchRemoveViewModel.removeStock(selectedItem?.symbol.toString())
                                    })

                                // No is handled by a single shared stateless listener that only
                                // dismisses the dialog.
                                builder?.setNegativeButton("No", DismissClickListener)

                                val alertDialog = builder!!.create()
                                alertDialog.show()
                            }
                        })

                    } else {
                        requireView().findViewById<TableLayout>(R.id.watchListFragmentTableLayout).visibility = View.GONE
                        requireView().findViewById<RecyclerView>(R.id.watchListFragmentRecyclerView).visibility =
                            View.GONE
                        val tv = requireView().findViewById<TextView>(R.id.watchListFragmentError)
                        tv.visibility = View.VISIBLE
                        tv.text = "Your watch list is empty."
                        tv.isClickable = false
                    }
                }
                else -> {
                    // Only a message containing "Session Expired." logs the user out with a toast.
                    // Any other message, such as "Server error.", becomes "Server error. Tap to
                    // retry." in the error text, plus a snackbar.
                    if (it.message?.contains("Session Expired.") == true) {
                        BaseActivity(requireActivity()).logout()
                        MessageUtils.showToast(requireActivity(), it.message.toString())
                    } else {
                        requireView().findViewById<TableLayout>(R.id.watchListFragmentTableLayout).visibility = View.GONE
                        requireView().findViewById<RecyclerView>(R.id.watchListFragmentRecyclerView).visibility =
                            View.GONE
                        val tv = requireView().findViewById<TextView>(R.id.watchListFragmentError)
                        tv.visibility = View.VISIBLE
                        tv.text = String.format("%s Tap to retry.", it.message)
                        // Clickable so that tapping the error text runs the retry listener set up
                        // below.
                        tv.isClickable = true

                        MessageUtils.showSnackbar(
                            requireView().findViewById<RelativeLayout>(R.id.watchListFragmentRoot),
                            it.message.toString()
                        )
                    }
                }
            }

        })

        // Failures delivered as Error objects always end in the retry state, whatever the message;
        // a null error gives the text "null Tap to retry.".
        errLiveData.observe(this, Observer { error ->
            setProgressState(requireView().findViewById(R.id.watchListFragmentProgress), false)
            requireView().findViewById<SwipeRefreshLayout>(R.id.watchListFragmentSwipeRefreshLayout).isRefreshing = false
            requireView().findViewById<TableLayout>(R.id.watchListFragmentTableLayout).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.watchListFragmentRecyclerView).visibility = View.GONE
            val tv = requireView().findViewById<TextView>(R.id.watchListFragmentError)
            tv.visibility = View.VISIBLE
            tv.text = String.format("%s Tap to retry.", error?.message)
            tv.isClickable = true

            MessageUtils.showSnackbar(
                requireView().findViewById<RelativeLayout>(R.id.watchListFragmentRoot),
                error?.message.toString()
            )
        })

        // Retry resets the view to the loading state before fetching, as onCreateView does at
        // start.
        view.findViewById<TextView>(R.id.watchListFragmentError).setOnClickListener {
            setProgressState(view.findViewById(R.id.watchListFragmentProgress), true)
            view.findViewById<TableLayout>(R.id.watchListFragmentTableLayout).visibility = View.GONE
            view.findViewById<RecyclerView>(R.id.watchListFragmentRecyclerView).visibility = View.GONE
            view.findViewById<TextView>(R.id.watchListFragmentError).visibility = View.GONE

            watchListViewModel.fetchWatchList()
        }

        // Result of a removal request; in every case it first clears the progress state set when
        // YES was tapped.
        watchRemoveLiveData.observe(this, Observer {
            setProgressState(requireView().findViewById(R.id.watchListFragmentProgress), false)
            when (it?.code) {
                200 -> {
                    // The copy keeps watchList unchanged while the loop walks it. Exactly one
                    // element is removed, when index reaches selectedPosition. Example: three
                    // companies with selectedPosition 1 leave a two-item list holding the first
                    // and third.
                    val list = (watchList).toMutableList()
                    var index = 0

                    // Drop the removed stock from a copy of the current list
                    for (item in watchList) {
                        if (index == selectedPosition) {
                            list.remove(list[selectedPosition])
                        }
                        index++
                    }
                    watchList = list

                    // A non-empty list updates the existing adapter in place. An empty one goes
                    // back to loading and refetches, so the list observer shows the empty message
                    // from server data.
                    if (list.size > 0) {
                        watchListFragmentRecyclerViewAdapter.setItemList(list)
                    }
                    if(list.size == 0){
                        setProgressState(view.findViewById(R.id.watchListFragmentProgress), true)
                        view.findViewById<TableLayout>(R.id.watchListFragmentTableLayout).visibility = View.GONE
                        view.findViewById<RecyclerView>(R.id.watchListFragmentRecyclerView).visibility = View.GONE
                        view.findViewById<TextView>(R.id.watchListFragmentError).visibility = View.GONE
                        watchListViewModel.fetchWatchList()
                    }

                    // The server message is shown after a successful removal as well as after a
                    // refetch.
                    MessageUtils.showSnackbar(
                        requireView().findViewById<RelativeLayout>(R.id.watchListFragmentRoot),
                        it.message.toString()
                    )
                }
                else -> {
                    // On other failures the error text is shown with the server message while the
                    // table and list stay visible.
                    if (it?.message?.contains("Session Expired.") == true) {
                        BaseActivity(requireActivity()).logout()
                        MessageUtils.showToast(requireActivity(), it.message.toString())
                    } else {
                        val tv = requireView().findViewById<TextView>(R.id.watchListFragmentError)
                        tv.visibility = View.VISIBLE
                        tv.text = it?.message.toString()
                        MessageUtils.showSnackbar(
                            requireView().findViewById<RelativeLayout>(R.id.watchListFragmentRoot),
                            it?.message.toString()
                        )
                    }
                }
            }
        })

        // Transport failures during removal leave the list and watchList as they were and only
        // show a snackbar.
        watchRemoveErrLiveData.observe(this, Observer { error ->
            setProgressState(requireView().findViewById(R.id.watchListFragmentProgress), false)
            MessageUtils.showSnackbar(
                requireView().findViewById<RelativeLayout>(R.id.watchListFragmentRoot),
                error?.message.toString()
            )
        })

        // The flag is stored as false before the tooltip is built, so the intro tooltip appears at
        // most once per stored preferences.
        if (isFirstTimeWatch) {
            setFirstTimeWatch(false)

            // The tooltip is anchored to the watch list item of the activity's bottom navigation,
            // not to a view inside this fragment.
            val target = requireActivity().findViewById<BottomNavigationView>(R.id.bottom_navigation)
                .findViewById<View>(R.id.action_watch_list)

            SimpleTooltip.Builder(activity)
                .anchorView(target)
                .text(getString(R.string.wl_intro))
                .gravity(Gravity.TOP)
                .animated(true)
                .transparentOverlay(true)
                .build()
                .show()
        }

        // Enabled at start; onOffsetChanged then switches it with the app bar position.
        view.findViewById<SwipeRefreshLayout>(R.id.watchListFragmentSwipeRefreshLayout).isEnabled = true

        view.findViewById<SwipeRefreshLayout>(R.id.watchListFragmentSwipeRefreshLayout)
            .setOnRefreshListener(
                SwipeRefreshLayout.OnRefreshListener { watchListViewModel.fetchWatchList() }
            )

        return view
    }

    /**
     * Besides the progress bar, this toggles FLAG_NOT_TOUCHABLE on the whole activity window. Each
     * call with true has to be followed by one with false from an observer, or the screen keeps
     * ignoring touches; onDestroyView clears the flag too.
     */
    private fun setProgressState(mProgressBar: ProgressBar, toggleState: Boolean) {
        if (toggleState) {
            mProgressBar.visibility = View.VISIBLE
            requireActivity().window.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            )
        } else {
            mProgressBar.visibility = View.GONE
            requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }
    }

    override fun onDestroyView() {
        // A load still pending when the view goes would leave the window untouchable.
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        super.onDestroyView()
    }

    /**
     * One object serves every dialog because it keeps no state. The framework passes in the dialog
     * whose button was pressed.
     */
    private object DismissClickListener :
        DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            dialog!!.dismiss()
        }
    }

}
