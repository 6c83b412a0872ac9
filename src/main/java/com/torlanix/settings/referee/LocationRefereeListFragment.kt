/*
 * Shows the shop's locations from the API in a list, lets the user filter them by name, and
 * reorders them by distance once a location fix arrives. onCreateView builds the permission helper
 * and a location manager whose fix callback sorts the list and stops updates. onActivityCreated
 * then installs the adapter, starts the fetch and checks location access. sortLocationsByDistance
 * and filterLocations read allLocations and give the adapter new lists with header rows added.
 * Snackbars ask for GPS or permission; their callbacks record flags in PageStateManager and move
 * the list above the bar. A row tap either opens the employee list or asks for confirmation in a
 * dialog.
 */
package com.torlanix.settings.referee

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.SearchView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import productfilter.SnackbarActionListener
import route.args.ArgsLazy
import renvetro.DispatchingClickListener
import com.google.android.material.snackbar.Snackbar
import com.torlanix.base.helper.NyLocationManagerV2
import com.torlanix.base.helper.PermissionHelper
import com.torlanix.base.router.args.LocationRefereeListFragmentArgs
import com.torlanix.base.views.appcompat.RetrofitActionBarListFragment
import com.torlanix.data.model.referee.RefereeInsert
import com.torlanix.data.model.referee.RefereeLocationListInfo
import com.torlanix.retrofit.TorlaNixApiClient
import app.cms.AppConfig
import app.dispatch.ActionDispatcher
import app.dispatch.AppContextHolder
import core.R
import java.util.Locale
import launcher.ActivityLauncher
import app.common.LatLngCallback
import app.nav.AppNavigator
import app.settings.data.NotifySettings
import app.pelsato.newlocation.PageStateManager
import permission.FragmentPermissionRequester
import permission.LocationPermission
import refereelist.DistanceComparator
import refereelist.LocationListSubscriber
import refereelist.LocationSelectClickListener
import refereelist.ReduceDialogClickListener
import app.rx.RxUtils
import promotion.basket.ScrollToPositionTask
import theme.ColorUtils
import theme.DrawableUtils
import theme.ThemeManager
import ui.applyDefaultStyle
import app.util2.NetworkUtils

/**
 * The fragment is its own row-click and pull-to-refresh listener, so both events come back to
 * methods in this class.
 */
class LocationRefereeListFragment : RetrofitActionBarListFragment(), AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    var swipeRefreshLayout: SwipeRefreshLayout? = null
    var emptyTextView: TextView? = null
    var locationManager: NyLocationManagerV2? = null
    lateinit var mPermissionHelper: PermissionHelper
    /**
     * Index into mAdapter.locations, which holds header rows as well as locations, so it is not an
     * index into allLocations.
     */
    var selectedPosition = 0

    lateinit var loadingHelper: NotifySettings
    var progressBar: ProgressBar? = null
    lateinit var mAdapter: RefereeLocationAdapter
    var searchMenuItem: MenuItem? = null
    var searchQuery: String = ""
    val fragmentName = LocationRefereeListFragment::class.java.simpleName
    /**
     * Arguments are resolved lazily through requireArguments and read only in onItemClick, so they
     * must be set before the first tap.
     */
    val argsProvider = ArgsLazy(LocationRefereeListFragmentArgs::class) { requireArguments() }
    var refereeInsert: RefereeInsert? = null
    /**
     * The unfiltered source list. Sorting and filtering here only read it and build fresh lists,
     * so the header rows they add never enter it.
     */
    val allLocations: ArrayList<RefereeLocationListInfo> = ArrayList()

    /**
     * Reports false when the fragment has no context, for example after detaching, which also
     * hides the nearest-first layout in filterLocations.
     */
    val isGpsEnabled: Boolean
        get() = context?.let { NetworkUtils.isLocationServiceEnabled(it) } ?: false

    /**
     * One instance of each callback serves every snackbar this fragment shows, so their page flags
     * use the same fragmentName key each time.
     */
    val gpsSnackbarCallback = GpsSnackbarCallback()
    val permissionSnackbarCallback = PermissionSnackbarCallback()

    /**
     * With permission granted, this starts updates and, if location service is off, shows an
     * indefinite GPS snackbar. Without permission it starts a request, and onPermissionResult
     * calls this method again so the check repeats whatever the outcome.
     */
    fun checkLocationService() {
        if (locationManager!!.hasLocationPermission()) {
            locationManager!!.startLocationUpdates()
            if (!isGpsEnabled) {
                val pageStateManager = PageStateManager.instance
                // gpsSnackbarCallback sets shownPages for this fragment once the bar appears; this
                // check reads that state so the GPS prompt is skipped once it is recorded as
                // shown.
                if (pageStateManager.isPageShown(fragmentName)) {
                    return
                }
                val requestLocationService = Snackbar.make(
                    requireView(),
                    getString(R.string.gps_service_alert_message2).format(getString(R.string.app_name)),
                    Snackbar.LENGTH_INDEFINITE
                )
                    .setAction(
                        getString(R.string.ok),
                        SnackbarActionListener(this)
                    )
                    .addCallback(gpsSnackbarCallback)
                requestLocationService.applyDefaultStyle()
                requestLocationService.show()
            }
        } else {
            mPermissionHelper.requestPermission(requireActivity(), object : PermissionHelper.PermissionCallback {
                override fun onShowRationale(requestAgainInvokable: () -> Unit) {
                    val pageStateManager = PageStateManager.instance
                    // The rationale snackbar is skipped once PermissionSnackbarCallback has marked
                    // this fragment in visiblePages.
                    if (pageStateManager.isPageVisible(fragmentName)) {
                        return
                    }
                    val permissionShowRationale = Snackbar.make(
                        requireView(),
                        R.string.location_permission_snackbar_allow_position_info,
                        Snackbar.LENGTH_INDEFINITE
                    )
                        .setAction(
                            getString(R.string.ok),
                            DispatchingClickListener(this@LocationRefereeListFragment, requestAgainInvokable)
                        )
                        .addCallback(permissionSnackbarCallback)
                    permissionShowRationale.applyDefaultStyle()
                    permissionShowRationale.show()
                }

                override fun onPermissionDenied(requestAgainInvokable: () -> Unit) {}
                override fun onPermissionResult(permission: LocationPermission) {
                    checkLocationService()
                }

                override fun onPermissionNeverAskAgain() {}
                override fun onGoToSettings() {
                    // Request code 999 matches the branch in onActivityResult, so the check runs
                    // again when the user returns from app settings.
                    AppNavigator.openAppSettings(requireActivity(), 999)
                }
            })
        }
    }

    /**
     * Entries with both coordinates present are sorted with DistanceComparator; entries missing
     * either coordinate follow in their original order. An "open" header goes at index 0, and an
     * "all list" header goes at index 2 when the list is longer than two. Example: located A and B
     * plus C without coordinates, nearest A, gives [open, A, all, B, C]. A single location gives
     * [open, A] with no second header.
     */
    fun sortLocationsByDistance() {
        // The position is read from the manager rather than taken as a parameter, so this works
        // only after the manager holds a location.
        val latLng = locationManager!!.getCurrentLocation()
        val comparator = DistanceComparator(latLng.latitude, latLng.longitude)
        val newLocations: MutableList<RefereeLocationListInfo> = ArrayList()
        val noGpsLocations: MutableList<RefereeLocationListInfo> = ArrayList()
        val gpsLocations: MutableList<RefereeLocationListInfo> = ArrayList()
        for (item in allLocations) {
            if (item.Latitude.isNullOrEmpty() || item.Longitude.isNullOrEmpty()) {
                noGpsLocations.add(item)
            } else {
                gpsLocations.add(item)
            }
        }
        newLocations.addAll(gpsLocations)
        newLocations.sortWith(comparator)
        newLocations.addAll(noGpsLocations)
        val inTime = RefereeLocationListInfo(getString(R.string.referee_location_list_open))
        val refereeLocationAllList = RefereeLocationListInfo(getString(R.string.referee_location_all_list))
        newLocations.add(0, inTime)
        if (newLocations.size > 2) {
            newLocations.add(2, refereeLocationAllList)
        }
        // The adapter gets a new list, so later filtering and clearing never touch allLocations.
        mAdapter.locations = newLocations
        mAdapter.viewMode = RefereeLocationAdapter.ViewMode.Nearest
        mAdapter.notifyDataSetChanged()
        progressBar!!.setVisibility(View.GONE)
    }

    /**
     * A new ActionDispatcher is made on every call. The subscription is registered with
     * addDisposable so the base class can dispose it with the fragment. The spinner shown here is
     * hidden in sortLocationsByDistance.
     */
    fun fetchLocationList() {
        val actionDispatcher = ActionDispatcher(this)
        progressBar!!.setVisibility(View.VISIBLE)
        RxUtils.applySchedulers(TorlaNixApiClient.apiService.getAppRefereeLocationList(AppConfig.getShopId()))
            .subscribeWith(LocationListSubscriber(actionDispatcher, this))
            .let(::addDisposable)
    }

    /**
     * Gives the list a bottom margin equal to the snackbar height while the bar is up, so the bar
     * does not cover the last rows. The class is open so the GPS and permission callbacks can
     * record their flag first.
     */
    open inner class ListLayoutSnackbarCallback : Snackbar.Callback() {
        override fun onShown(snackbar: Snackbar) {
            // The view and refresh layout are gone after the view is destroyed, and a snackbar can
            // still report then.
            if (view == null || swipeRefreshLayout == null) {
                return
            }
            // One params object copied from the list's params is set on both the refresh layout
            // and the list, so they share the same margins.
            val params = RelativeLayout.LayoutParams(listView.layoutParams)
            params.setMargins(0, 0, 0, snackbar.view.height)
            swipeRefreshLayout!!.layoutParams = params
            listView.layoutParams = params
            // If the last row is in view and the list is not at the top, a scroll to that row is
            // posted to run after the new margin takes effect. Example: 20 rows with rows 12 to 19
            // visible posts a scroll to 19.
            val position = listView.adapter.count - 1
            if (listView.firstVisiblePosition != 0 && listView.lastVisiblePosition == position) {
                listView.post(ScrollToPositionTask(this@LocationRefereeListFragment, position))
            }
        }

        /**
         * Sets the bottom margin back to 0 on both views when the bar goes away.
         */
        override fun onDismissed(snackbar: Snackbar, event: Int) {
            if (view == null || swipeRefreshLayout == null) {
                return
            }
            val params = RelativeLayout.LayoutParams(listView.layoutParams)
            params.setMargins(0, 0, 0, 0)
            swipeRefreshLayout!!.layoutParams = params
            listView.layoutParams = params
        }
    }

    inner class GpsSnackbarCallback : ListLayoutSnackbarCallback() {
        override fun onShown(snackbar: Snackbar) {
            val pageStateManager = PageStateManager.instance
            // The flag is set before super.onShown, so the check in checkLocationService sees it
            // on any later call.
            pageStateManager.shownPages[fragmentName] = true
            super.onShown(snackbar)
        }
    }

    inner class PermissionSnackbarCallback : ListLayoutSnackbarCallback() {
        override fun onShown(snackbar: Snackbar) {
            val pageStateManager = PageStateManager.instance
            pageStateManager.visiblePages[fragmentName] = true
            super.onShown(snackbar)
        }
    }

    /**
     * The adapter must exist before the fetch and before any location fix, because
     * sortLocationsByDistance and filterLocations use the lateinit mAdapter.
     */
    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)

        mAdapter = RefereeLocationAdapter(activity)
        listAdapter = mAdapter
        listView.onItemClickListener = this
        fetchLocationList()
        checkLocationService()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both 998 and 999 re-run the location check when the user comes back; other codes are
        // ignored.
        if (requestCode == 998) {
            checkLocationService()
        } else if (requestCode == 999) {
            checkLocationService()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // The menu is inflated with the activity's inflater, not the one passed in.
        val menuInflater = requireActivity().getMenuInflater()
        menuInflater.inflate(R.menu.referee_menu, menu)
        searchMenuItem = menu.findItem(R.id.referee_search)
        val drawable = DrawableUtils.createIconDrawable(
            context = context,
            drawableNormal = R.string.icon_common_search,
            textColorNormal = ThemeManager.getInstance().resolveColor(ColorUtils.getThemeColor(), R.color.default_sub_theme_color)
        )
        searchMenuItem?.setIcon(drawable)
        // The cast assumes the item's action view is a SearchView; a null item or another view
        // type makes it throw.
        val searchView = searchMenuItem?.actionView
        (searchView as SearchView).setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                filterLocations(query)
                return false
            }

            // Live filtering waits until locations have loaded, while a submit always filters.
            // Returning false in both leaves the SearchView's own handling in place.
            override fun onQueryTextChange(newText: String): Boolean {
                searchQuery = newText
                if (allLocations.size != 0) {
                    filterLocations(searchQuery)
                }
                return false
            }
        })
    }

    /**
     * The query is trimmed of characters up to space and lowercased with Locale.ROOT. An empty
     * query rebuilds the full list in allLocations order, not distance order, using the
     * nearest-first headers only when nearby stores are enabled and GPS is on. Example: [A, B, C]
     * gives [open, A, all, B, C]; otherwise it gives [all, A, B, C].
     */
    private fun filterLocations(query: String) {
        val queryString = query.trim { it <= ' ' }.lowercase(Locale.ROOT)
        val filterList: ArrayList<RefereeLocationListInfo> = ArrayList()
        filterList.clear()
        if (queryString.isEmpty()) {
            filterList.addAll(allLocations)
            if (!AppConfig.isNearbyStoreEnabled() || !isGpsEnabled) {
                filterList.add(
                    0,
                    RefereeLocationListInfo(
                        getString(R.string.referee_location_all_list)
                    )
                )
                mAdapter.locations = filterList
                mAdapter.viewMode = RefereeLocationAdapter.ViewMode.All
                mAdapter.notifyDataSetChanged()
            } else {
                val receiveReferee = RefereeLocationListInfo(getString(R.string.referee_location_list_open))
                val refereeLocationAllList = RefereeLocationListInfo(getString(R.string.referee_location_all_list))
                filterList.add(0, receiveReferee)
                if (filterList.size > 2) {
                    filterList.add(2, refereeLocationAllList)
                }
                mAdapter.locations = filterList
                mAdapter.viewMode = RefereeLocationAdapter.ViewMode.Nearest
                mAdapter.notifyDataSetChanged()
            }
            emptyTextView!!.setVisibility(View.GONE)
        } else {
            // 先搜尋門市
            for (item in allLocations) {
                // Names are lowercased and trimmed before a substring test, and a null Name never
                // matches. Example: query "park" matches "North Park ".
                if (item.Name?.lowercase(Locale.ROOT)?.trim { it <= ' ' }?.contains(queryString) == true) {
                    filterList.add(item)
                }
            }
            if (filterList.size <= 0) {
                emptyTextView!!.setVisibility(View.VISIBLE)
                // This clears the adapter's current list in place instead of assigning a new one.
                mAdapter.locations.clear()
                mAdapter.notifyDataSetChanged()
            } else {
                emptyTextView!!.setVisibility(View.GONE)
                val fitSearch = RefereeLocationListInfo(getString(R.string.referee_location_fit_store))
                // Matches keep their order from allLocations, under one fit-search header row.
                filterList.add(0, fitSearch)
                mAdapter.locations = filterList
                mAdapter.viewMode = RefereeLocationAdapter.ViewMode.FitSearch
                mAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View {
        val view: View = layoutInflater.inflate(R.layout.referee_specify, viewGroup, false)
        mPermissionHelper = PermissionHelper(FragmentPermissionRequester(this))
        locationManager = NyLocationManagerV2(
            mPermissionHelper,
            LatLngCallback { latLng ->
                sortLocationsByDistance()
                locationManager!!.stopLocationUpdates()
            }
        )
        loadingHelper = NotifySettings(context)

        progressBar = view.findViewById<ProgressBar>(R.id.progressbar)

        emptyTextView = view.findViewById<TextView>(R.id.hide_Text)

        val ptrLayout = view.findViewById<SwipeRefreshLayout>(R.id.ptr_layout)
        ptrLayout.setOnRefreshListener(this)
        ptrLayout.setColorSchemeColors(ThemeManager.getInstance().resolveRefreshColor(ptrLayout.context.resources.getColor(R.color.bg_common_pullrefresh)))
        swipeRefreshLayout = ptrLayout

        setActionBarTitle(R.string.actionbar_title_specify_referee)
        return view
    }

    override fun onItemClick(adapterView: AdapterView<*>?, view: View, position: Int, l: Long) {
        //選擇分店

        if (mAdapter.count != 0) {
            // Rows whose Id is 0 do nothing when tapped.
            if (mAdapter.locations[position].Id != 0L) {
                // The Long id is cut to Int here, so ids outside the Int range change value.
                val locationId = mAdapter.locations[position].Id.toInt()
                val locationName = mAdapter.locations[position].Name
                // When the arguments ask for it, the tap opens RefereeEmployeeListFragment with
                // the id and name under these keys and skips the dialog.
                if (argsProvider.value.openEmployeeList) {
                    val bundle = Bundle()
                    bundle.putInt("com.torlanix.location.id", locationId)
                    bundle.putString("com.torlanix.location.name", locationName)
                    val launcher = ActivityLauncher.of(RefereeEmployeeListFragment::class.java)
                    launcher.bundle = bundle
                    launcher.launch(activity)
                    return
                }

                selectedPosition = position
                val builder = AlertDialog.Builder(activity)
                builder.setTitle(R.string.referee_notice_dialog_title_onlystore)

                // The name and two line-break strings are drawn at 20dp (the true flag means dip
                // units); the notice text after them keeps the default size.
                val content = "$locationName${getString(R.string.nextline)}${getString(R.string.nextline)}"
                val noticeText = AppContextHolder.appContext.getString(R.string.referee_notice_dialog_content_test)
                val contentSpan = SpannableString(content)
                contentSpan.setSpan(AbsoluteSizeSpan(20, true), 0, contentSpan.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                builder.setMessage(TextUtils.concat(contentSpan, SpannableString(noticeText)))

                // Add the buttons
                builder.setPositiveButton(R.string.ok, LocationSelectClickListener(this, locationId))
                builder.setNegativeButton(R.string.referee_notice_dialog_reduce, ReduceDialogClickListener(this, 0))
                builder.setCancelable(false)

                // Create the AlertDialog
                val dialog: android.app.AlertDialog = builder.create()
                dialog.show()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Updates stop here and restart in onResume, so no fixes are requested while the fragment
        // is paused.
        locationManager!!.stopLocationUpdates()

        if (searchMenuItem != null) {
            // The search view is collapsed so it is closed when the fragment comes back.
            searchMenuItem!!.collapseActionView()
        }
    }

    override fun onRefresh() {
        // A pull-to-refresh runs the same fetch as the first load.
        fetchLocationList()
    }

    override fun onResume() {
        super.onResume()
        // The fix callback stops updates after one sort, so each resume leads to one more re-sort
        // on the next fix.
        locationManager!!.startLocationUpdates()
    }

    interface RefereeLocationCallback
}
