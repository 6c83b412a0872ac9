/*
 * Shows a searchable list of pickup stores, using view models shared with the host activity. Text
 * typed in the search field goes through a delayed watcher into the view model's search. The view
 * model's LiveData then opens a map fragment and shows or hides the empty view and the recycler.
 * The adapter is built in onCreate, the views are bound in onCreateView and everything is wired in
 * onViewCreated, so that order must hold.
 */
package com.torlanix.px.selectstore.pickuplist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.base.views.appcompat.ClearableEditText
import com.torlanix.px.selectstore.SelectRetailStoreActivity
import com.torlanix.px.selectstore.pickupmap.RetailStorePickupMap
import app.common.LatLng2
import app.retail.delivery.AddressFocusChangeListener
import app.dispatch.IdRes2
import app.dispatch.LayoutRes
import app.dispatch.StringRes2
import kotlin.jvm.internal.Ref
import navigation.FragmentSwitcher
import selectstore.StoreLocationViewModel
import storepickup.PickupListAdapter
import storepickup.RetailStoreKeyListener
import app.storepickup.RetailStorePickupListViewModel
import app.util2.DelayedTextWatcher
import util2.ShoppingCartDataManager

class RetailStorePickupListFragment : ActionBarFragment(), ShoppingCartDataManager {
    private lateinit var adapter: PickupListAdapter
    /**
     * Public flag returned by onBackPressed; it starts false.
     */
    var backConsumed: Boolean = false
    /**
     * This touches the lateinit search field, so it needs the view to exist. Because the flag is
     * read first, any change made while focus is cleared counts only for the next back press.
     */
    override fun onBackPressed(): Boolean {
        // The value from before the search field loses focus is returned
        val consumed = backConsumed
        retailStoreSearch.clearFocus()
        return consumed
    }
    /**
     * activityViewModels ties both models to the host activity, so their state outlives this
     * fragment and is shared with the activity's other fragments.
     */
    private val retailStoreViewModel: RetailStorePickupListViewModel by activityViewModels()
    private val areaViewModel: StoreLocationViewModel by activityViewModels()
    companion object {
        val pickupTabText: Int = StringRes2.select_retail_store_tab_text_pickup

        /** The same as [pickupTabText], under the name the tab strategy uses. */
        val relay_retail_store_history_tab: Int
            get() = pickupTabText
    }
    fun getStoreViewModel(): RetailStorePickupListViewModel = retailStoreViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The adapter is built before any view exists, so one adapter outlives view recreation and
        // is ready when onViewCreated attaches it.
        adapter = PickupListAdapter(this,getStoreViewModel())
    }
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        setActionBarTitle(requireNotNull(this@RetailStorePickupListFragment.getString(
            StringRes2
                .actionbar_title_select_retail_store_hour_delivery
        )))
        (context as? SelectRetailStoreActivity)?.let {
            it.setTabVisible(true)
            it.refreshActionBar()
        }
    }
    lateinit var rootView: View
    lateinit var retailStoreSearch: ClearableEditText
    lateinit var recyclerView: RecyclerView
    lateinit var emptyViewGroup: Group
    lateinit var blurView: View
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(LayoutRes.retail_store_pickup_list_fragment, container, false)
        // A ViewGroup root's layout transition is told not to animate parent views; any other root
        // is kept as inflated.
        rootView = (view as? ViewGroup)?.also {
            val landoutTransition = it.layoutTransition
            landoutTransition.setAnimateParentHierarchy(false)
        } ?: view
        retailStoreSearch = rootView.findViewById(IdRes2.retail_store_pickup_list_search)
        emptyViewGroup = rootView.findViewById(IdRes2.retail_store_pickup_list_empty_view)
        recyclerView = rootView.findViewById(IdRes2.retail_store_pickup_list_recycler_view)
        blurView = rootView.findViewById(IdRes2.retail_store_address_select_fragment_blur)
        // Without this call, onCreateOptionsMenu would not run and the title would not be set.
        setHasOptionsMenu(true)
        return rootView
    }
    override fun onStart() {
        super.onStart()
        val viewModel = getStoreViewModel()
        // The fetch runs, with null arguments, only while the list is empty, so a restart keeps
        // stores already loaded.
        if (viewModel.isStoreListEmpty()) {
            viewModel.fetchStoreResults(null, null)
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val searchText: (String) -> Unit = { text: String -> getStoreViewModel().searchStoreResults(text) }
        // Last text seen by the watcher, starting empty
        val lastText = Ref.ObjectRef<String>()
        lastText.element = ""
        // The holder is passed so the watcher can replace the last text in place between edits.
        retailStoreSearch.addTextChangedListener(DelayedTextWatcher(lastText, this, 250, searchText))
        recyclerView.apply {
            layoutManager = LinearLayoutManager(this@RetailStorePickupListFragment.context)
            adapter = this@RetailStorePickupListFragment.adapter
        }

        // Observers bound to viewLifecycleOwner are dropped with the view, so a recreated view
        // does not stack duplicates.
        getStoreViewModel().storeListTitle.observe(viewLifecycleOwner, {
            // Each emission pushes a new map fragment onto the back stack in content_frame, so two
            // emissions give two entries.
            FragmentSwitcher()
                .setContainerId(IdRes2.content_frame)
                .setMode(FragmentSwitcher.Mode.AddStack)
                .setFragment(RetailStorePickupMap().apply {
                    arguments = Bundle().apply {
                        putBoolean("arg_is_retail_store_enable_mode",true)
                        // The list is copied into an ArrayList because putParcelableArrayList
                        // takes only that type.
                        putParcelableArrayList(
                            "arg_retail_store_list", ArrayList(it.retailStoreList)
                        )
                    }
                })
                .show(context)
        })
        getStoreViewModel().resultLiveData.observe(viewLifecycleOwner, {
            // isVisible set to true shows the group, and false sets it to GONE so it takes no
            // layout space.
            emptyViewGroup.visibility = if (it.isVisible) View.VISIBLE else View.GONE
        })
        getStoreViewModel().emptyStateLiveData.observe(viewLifecycleOwner, {
            recyclerView.visibility = if (it.isVisible) View.VISIBLE else View.GONE
        })
        retailStoreSearch.onFocusChangeListener = AddressFocusChangeListener(this)
        // The key listener also receives the root view.
        retailStoreSearch.setOnKeyListener(RetailStoreKeyListener(this,view))
        areaViewModel.selectedLocationLive.observe(viewLifecycleOwner,ResultObserver())

    }
    private class ResultObserver : Observer<LatLng2> {
        override fun onChanged(result: LatLng2?) {
            // The selected location is not used by this list
        }
    }
}
