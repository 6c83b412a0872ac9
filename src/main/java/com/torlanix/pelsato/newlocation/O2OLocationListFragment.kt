/*
 * Shows a scrolling list of physical store locations with pull-to-refresh and paging, and drives
 * the location permission and GPS prompts that the nearby list depends on. onCreateView builds the
 * views, the permission helper and the location manager; onActivityCreated creates the adapter,
 * starts the first load and runs the permission check. loadLocations always requests the city
 * areas and then picks one list request from storeType and storeId; an EventBus event can change
 * those two values and reload. Snackbar shown and dismissed events go out through eventSubject.
 * Whether the fragment has a parent decides its visibility handling, menu, title, elevation and
 * screen tracking.
 */
package com.torlanix.pelsato.newlocation

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import renvetro.DispatchingClickListener
import com.google.android.material.snackbar.Snackbar
import com.torlanix.base.helper.NyLocationManagerV2
import com.torlanix.base.helper.PermissionHelper
import com.torlanix.base.router.args.O2OLocationListFragmentArgs
import com.torlanix.base.views.appcompat.PullToRefreshFragmentV3
import com.torlanix.data.model.newo2o.CityAreaListRoot
import com.torlanix.data.model.newo2o.LocationListByCityRoot
import com.torlanix.data.model.newo2o.LocationListDataList
import com.torlanix.event.NewFenneVelEvent
import com.torlanix.pelsato.dotNet.CustomMapFragment
import com.torlanix.pelsato.dotNet.O2OStoreDetailFragment
import androidx.core.os.bundleOf
import launcher.ActivityLauncher
import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.views.TorlanixEmptyView
import app.rx.AnalyticsTracker
import app.rx.RxUtils
import de.greenrobot.event.EventBus
import dispatch.R
import io.reactivex.subjects.ReplaySubject
import app.nav.AppNavigator
import app.api.ApiObserver
import app.log.Logger
import permission.FragmentPermissionRequester
import permission.LocationPermission
import scroll.LoadMoreScrollListener
import app.shared2.CityAreaHolder
import shopmain.EventSubjectReceiver
import shopmain.ui.styleSnackbar
import shopmain.SnackbarEvent
import app.pelsato.newlocation.CityAreaObserver
import app.pelsato.newlocation.CityLocationListObserver
import app.pelsato.newlocation.LocationListObserver
import app.pelsato.newlocation.LocationRefreshListener
import app.pelsato.newlocation.PageStateManager
import app.pelsato.newlocation.ShopDialogClickListener
import app.fennevel.TreeDialogSizer
import theme.ColorUtils
import theme.DrawableUtils
import theme.ThemeManager
import theme.UserLevel
import app.util2.NetworkUtils
import app.util2.ServiceUtils

class O2OLocationListFragment : PullToRefreshFragmentV3(), LoadMoreScrollListener.ScrollEventListener, EventSubjectReceiver {

    lateinit var locationManager: NyLocationManagerV2
    @JvmField
    var eventSubject: ReplaySubject<SnackbarEvent>? = null
    /**
     * Holds the one GPS or permission snackbar, so setUserVisibleHint can show or hide it as the
     * page changes visibility.
     */
    var snackbar: Snackbar? = null
    /**
     * Used as the PageStateManager key, so every instance of this class reads and writes the same
     * shown and visible flags.
     */
    val pageName: String = javaClass.simpleName

    val gpsSnackbarCallback: Snackbar.Callback = GpsSnackbarCallback()
    val permissionSnackbarCallback: Snackbar.Callback = PermissionSnackbarCallback()

    override fun setEventSubject(eventSubject: ReplaySubject<SnackbarEvent>) {
        this.eventSubject = eventSubject
    }

    open inner class SnackbarCallback : Snackbar.Callback() {
    }

    /**
     * Marks the page as shown once the GPS snackbar appears; checkLocationPermission reads that
     * flag through isPageShown before it builds another GPS snackbar.
     */
    inner class GpsSnackbarCallback : SnackbarCallback() {
        override fun onShown(snackbar: Snackbar?) {
            PageStateManager.instance.setPageShown(pageName)
            eventSubject?.onNext(SnackbarEvent(snackbar, true))
        }

        override fun onDismissed(snackbar: Snackbar?, event: Int) {
            eventSubject?.onNext(SnackbarEvent(snackbar, false))
        }
    }

    /**
     * Sets the flag that onShowRationale checks through isPageVisible, so a second rationale
     * snackbar is not built for this page.
     */
    inner class PermissionSnackbarCallback : SnackbarCallback() {
        override fun onShown(snackbar: Snackbar?) {
            PageStateManager.instance.setPageVisible(pageName)
            eventSubject?.onNext(SnackbarEvent(snackbar, true))
        }

        override fun onDismissed(snackbar: Snackbar?, event: Int) {
            eventSubject?.onNext(SnackbarEvent(snackbar, false))
        }
    }

    lateinit var recyclerView: RecyclerView

    lateinit var attachedContext: Context
    @JvmField
    var adapter: NewLocationAdapter? = null
    /**
     * Read from the required arguments in onCreate and sent with every list and city area request.
     */
    var areaId: Int = 0

    @JvmField
    var storeType: Int = 0
    @JvmField
    var storeId: Int = 0
    lateinit var leftTitle: TextView
    lateinit var headerLayout: RelativeLayout
    lateinit var emptyView: TorlanixEmptyView
    lateinit var scrollListener: LoadMoreScrollListener
    lateinit var permissionChecker: PermissionHelper
    /**
     * Set to true in onCreateView for a top-level fragment and otherwise driven by
     * setUserVisibleHint; it gates the permission request and the display of snackbars.
     */
    var userVisible: Boolean = false
    @JvmField
    var cityAreaList: CityAreaListRoot? = null

    val isLocationServiceEnabled: Boolean
        get() = NetworkUtils.isLocationEnabled(attachedContext)

    /**
     * Values for storeType; only AREA and CHILD results are paged by onScrolledToBottom.
     */
    interface StoreType {
        companion object {
            const val DEFAULT = 0
            const val CHILD = 1
            const val AREA = 2
            const val OVERSEAS = 3
        }
    }

    override fun getElevationLevel(): UserLevel {
        // A top-level fragment sets its own elevation level; a nested one leaves it unchanged.
        return if (parentFragment == null) {
            UserLevel.LevelZero
        } else UserLevel.DontChange
    }

    /**
     * Delivered on the main thread by EventBus, and only between onStart and onStop, where the
     * fragment registers and unregisters itself.
     */
    fun onEventMainThread(event: NewFenneVelEvent) {
        if (event.map.containsKey("com.torlanix.fennevel.store_id")) {
            // Once the store id key is present, the map must also hold an Int under the store type
            // key, because the cast throws otherwise.
            storeId = event.map["com.torlanix.fennevel.store_id"] as Int
            storeType = event.map["com.torlanix.fennevel.store_type"] as Int
            val dialog = TreeDialogSizer.holder.dialog
            if (dialog != null) {
                dialog.dismiss()
            }
            // Reloads without the pull-to-refresh indicator, using the new storeId and storeType.
            loadLocations(false)
        }
    }

    fun loadLocations(isShowPullToRefresh: Boolean) {
        val api = TorlaNixApiClient.instance.api

        // The city area request runs on every load, whichever list request follows it.
        addDisposable(
            RxUtils.applySchedulers(api.getCityAreaList(areaId))
                .subscribeWith(CityAreaObserver(this))
        )

        // The default case, with both values 0, asks for locations near the current position.
        // Overseas lists need storeId 0, and any other pairing loads no list at all.
        if (storeId == 0 && storeType == 0) {
            val lat = locationManager.getCurrentLocation().latitude
            val lon = locationManager.getCurrentLocation().longitude

            addDisposable(
                RxUtils.applySchedulers(api.getLocationList(areaId, lat, lon, null))
                    .subscribeWith(LocationListObserver(this, isShowPullToRefresh))
            )
        } else if (storeType == StoreType.AREA) {
            // Fresh loads start at offset 0 with a page size of 100 and clear the adapter first,
            // since isLoadMore is false.
            loadLocationsByArea(0, 100, isShowPullToRefresh, false)
        } else if (storeType == StoreType.CHILD) {
            loadLocationsByCity(0, 100, isShowPullToRefresh, false)
        } else if (storeId == 0 && storeType == StoreType.OVERSEAS) {
            addDisposable(RxUtils.applySchedulers(api.getOverseaLocationList(areaId, 0, 100))
                .subscribeWith(CityLocationListObserver(
                    this@O2OLocationListFragment, isShowPullToRefresh))
                )
        }
    }

    /**
     * Uses the parent's view when it is a CoordinatorLayout, otherwise this fragment's own view;
     * callers force it non-null, so it is only read while a view exists.
     */
    val snackbarAnchorView: View?
        get() = if (parentFragment != null && parentFragment!!.view is CoordinatorLayout) {
            parentFragment!!.view!!
        } else view

    fun checkLocationPermission() {

        // If checkHighAccuracy passes, updates start at once and only the device location service
        // is checked. Otherwise the permission is requested, and only when the page is top-level
        // or visible.
        if (locationManager.checkHighAccuracy()) {

            locationManager.startLocationUpdates()

            if (!isLocationServiceEnabled) {
                // Builds the GPS snackbar only when the page can be seen and no GPS snackbar has
                // yet been shown for this page key.
                if ((parentFragment == null || userVisible) && !PageStateManager.instance.isPageShown(pageName)) {
                    snackbar = Snackbar.make(
                        snackbarAnchorView!!, attachedContext.getString(
                            R.string.gps_service_alert_message2, getString(
                                R.string.app_name
                            )
                        ), Snackbar.LENGTH_INDEFINITE
                    )
                        .setAction(getString(R.string.ok)) { showGpsAlertDialog(ShopDialogClickListener(this, 0)) }
                        .addCallback(gpsSnackbarCallback)
                        .also { styleSnackbar(it) }

                    // A nested page that is not visible still keeps the built snackbar, and
                    // setUserVisibleHint shows it once the page becomes visible.
                    if (userVisible) {
                        snackbar?.show()
                    }
                }
            }
        } else if (parentFragment == null || userVisible) {

            permissionChecker.checkPermission(
                activity,
                object : LocationPermissionCallback(this) {
                    override fun onPermissionGranted(permission: LocationPermission) {
                        // Runs the whole check again, so a granted permission reaches the accuracy
                        // branch and starts location updates.
                        checkLocationPermission()
                    }

                    override fun onDenied(function: () -> Unit) {
                    }

                    override fun onCancelled() {
                    }

                    override fun onShowRationale(function: () -> Unit) {
                        // The OK action passes the supplied function to DispatchingClickListener
                        // and runs no code of its own.
                        if (!PageStateManager.instance.isPageVisible(pageName)) {
                            snackbar =
                                Snackbar.make(
                                    snackbarAnchorView!!,
                                    R.string.location_permission_snackbar_allow_position_info,
                                    Snackbar.LENGTH_INDEFINITE
                                )
                                    .setAction(
                                        getString(R.string.ok),
                                        DispatchingClickListener(this, function)
                                    )
                                    .addCallback(permissionSnackbarCallback)
                                    .also { styleSnackbar(it) }
                            snackbar?.show()
                        }
                    }

                    override fun onPermissionDeniedForever() {

                        // Request code 999 comes back through onActivityResult, which runs the
                        // permission check again on return from the settings screen.
                        AppNavigator.openAppSettings(requireActivity(), 999)
                    }
                },
                *PermissionHelper.LOCATION_PERMISSIONS
            )
        }
    }

    @SuppressLint("StringFormatInvalid")
    fun showGpsAlertDialog(listener: DialogInterface.OnClickListener?) {
        AlertDialog.Builder(attachedContext).setTitle(R.string.gps_service_alert_title).setMessage(
            attachedContext.getString(
                R.string.gps_service_alert_message,
                getString(R.string.app_name)
            )
        )
            .setPositiveButton(
                attachedContext.getString(R.string.enable_rightnow),
                ShopDialogClickListener(this, 1)
            )
            .setNegativeButton(attachedContext.getString(R.string.cancel), listener)
            .setCancelable(false)
            .show()
    }

    /**
     * Uses the current item count as the next offset; for example, after two full pages of 100
     * items the next request starts at 200. Default and overseas lists do not page.
     */
    override fun onScrolledToBottom() {
        if (storeType == StoreType.AREA) {
            this.loadLocationsByArea(adapter!!.itemCount, 100, false, true)
        } else if (storeType == StoreType.CHILD) {
            this.loadLocationsByCity(adapter!!.itemCount, 100, false, true)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A tap on a row opens O2OStoreDetailFragment with the tapped item under the "o2oStore"
        // key.
        adapter=
            NewLocationAdapter(attachedContext, object : NewLocationAdapter.StoreLocationListener {
                override fun onStoreItemClick(item: LocationListDataList) {
                    ActivityLauncher.forFragment(O2OStoreDetailFragment::class.java).apply {
                        args = bundleOf("o2oStore" to item)
                    }.launch(activity)
                }
            })
        recyclerView.adapter = adapter
        // Loads only when the adapter holds no items, then checks permissions whether or not a
        // load started.
        if (adapter != null && adapter!!.itemCount == 0) {
            loadLocations(false)
        }

        checkLocationPermission()

        // Only a top-level fragment that has arguments sets the action bar title.
        if (parentFragment == null && arguments != null) {
            this.setActionBarTitle(R.string.actionbar_title_physicalstore_info)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Either request code runs the permission and GPS check again after returning from another
        // screen; 999 is the one passed to openAppSettings above.
        if (requestCode == 999
            || requestCode == 555
        ) {
            checkLocationPermission()
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        this.attachedContext = activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        // Restored values override the defaults of 0, so the same list type comes back after
        // recreation. areaId is always read again, and requireArguments throws when no arguments
        // are set.
        if (savedInstanceState != null) {
            storeType = savedInstanceState.getInt("storetype")
            storeId = savedInstanceState.getInt("storeid")
        }
        areaId = O2OLocationListFragmentArgs.fromBundle(requireArguments()).areaId
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // The map menu item exists only in a top-level fragment.
        if (parentFragment == null) {

            inflater.inflate(R.menu.new_o2o_map_menu, menu)
            menu.findItem(R.id.new_o2o_menu_item).icon = DrawableUtils.getIconDrawable(
                context, R.string.icon_location,
                ThemeManager.getInstance()
                    .getThemeColor(ColorUtils.getSubThemeColor(), R.color.default_sub_theme_color)
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val v = inflater
            .inflate(R.layout.o2o_newlocation_recycleview_layout, container, false)

        // Built first because the location manager below takes it as a constructor argument.
        permissionChecker = PermissionHelper(FragmentPermissionRequester(this))
        locationManager = NyLocationManagerV2(
            permissionChecker,
            LocationRefreshListener(this), null
        )

        headerLayout = v.findViewById(R.id.o2o_newstore_list_header)
        // Detaches itself on the first pre-draw pass
        headerLayout.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                headerLayout.viewTreeObserver.removeOnPreDrawListener(this)
                return true
            }
        })
        emptyView = v.findViewById(R.id.o2o_empty_view)

        leftTitle = v.findViewById<View>(R.id.o2o_newstore_left_title) as TextView
        recyclerView = v.findViewById(R.id.location_recyclerview)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        scrollListener = LoadMoreScrollListener(this)
        recyclerView.addOnScrollListener(scrollListener)
        // Assigned before setupRefreshLayout, which sets up the inherited refresh layout;
        // onRefresh then reloads with the indicator.
        swipeRefreshLayout = v.findViewById(R.id.o2o_p2r_layout)
        setupRefreshLayout()

        // A nested fragment leaves userVisible false until setUserVisibleHint reports it visible.
        if (parentFragment == null) {
            UserLevel.elevate(headerLayout, UserLevel.LevelOne)

            userVisible = true
        }

        return v
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the shared city area list and dismisses any open snackbar along with the view.
        CityAreaHolder.getListInstance().clear()

        snackbar?.dismiss()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.new_o2o_menu_item) {

            // With no items loaded, the click is consumed and does nothing.
            if (adapter == null || adapter!!.itemCount == 0) {
                return true
            }

            // Location off opens the GPS dialog. Location on opens the map with the loaded items
            // only when Google Play services are available, and otherwise the click is consumed
            // silently.
            if (!isLocationServiceEnabled) {
                showGpsAlertDialog(ShopDialogClickListener(this, 0))
            } else if (ServiceUtils.isGooglePlayServicesAvailable2(attachedContext)) {

                AppNavigator.startCustomMap(
                    activity, adapter!!.items,
                    CustomMapFragment.ShopType.SHOP_TYPE_LIST.getDescription()
                )
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // Paired with startLocationUpdates in onResume, so updates run only while the fragment is
        // resumed.
        locationManager.stopLocationUpdates()
    }

    override fun onRefresh() {
        // Passes true, so the observers handle the pull-to-refresh progress.
        loadLocations(true)
    }

    override fun onResume() {
        super.onResume()
        if (parentFragment == null) {
            AnalyticsTracker.getInstance().logScreenView(getString(R.string.fa_store_list), null, null, false)
        }

        locationManager.startLocationUpdates()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("storetype", storeType)
        outState.putInt("storeid", storeId)
    }

    override fun onStart() {
        super.onStart()
        if (parentFragment == null) {
            trackScreen(getString(R.string.ga_screen_name_o2o_location_list))
        }
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun setUserVisibleHint(visible: Boolean) {
        super.setUserVisibleHint(visible)

        userVisible = visible
        // An existing snackbar simply follows visibility. Without one, becoming visible runs the
        // check again if accuracy or the location service is still lacking.
        if (snackbar != null) {
            if (visible) {
                snackbar?.show()
            } else {
                snackbar?.dismiss()
            }
        } else if (visible && ::locationManager.isInitialized &&
            (!locationManager.checkHighAccuracy() || !isLocationServiceEnabled)
        ) {
            checkLocationPermission()
        }
    }

    /**
     * start is the item offset and count the page size; showProgress decides whether a response or
     * error hides progress, and isLoadMore decides whether existing items are kept.
     */
    fun loadLocationsByArea(start: Int, count: Int, showProgress: Boolean, isLoadMore: Boolean) {
        addDisposable(RxUtils.applySchedulers(TorlaNixApiClient.instance.api.getLocationListByArea(areaId, storeId, start, count))
            .subscribeWith(object : ApiObserver<LocationListByCityRoot>() {
                override fun onNext(t: LocationListByCityRoot) {
                    if (showProgress) {
                        this@O2OLocationListFragment.hideProgress()
                    }
                    if (!isLoadMore) {
                        // A fresh load clears the items and resets the scroll listener before the
                        // new page is added.
                        resetAdapterAndList(this@O2OLocationListFragment)
                    }
                    if (t.datum.lists != null) {
                        // This runs after any reset, so an empty fresh load shows the empty view,
                        // while an empty load-more page over existing items hides it.
                        emptyView.visibility =
                            if (t.datum.lists.isEmpty() && adapter!!.itemCount == 0) View.VISIBLE else View.GONE
                        // An empty list leaves the title untouched; the empty view shows only when
                        // no items remain.
                        if (t.datum.lists.size > 0) {
                            // The title joins city and area names with no separator, taken from
                            // the first item of the page.
                            leftTitle.text = t.datum.lists[0].cityName +
                                    t.datum.lists[0].areaName

                            adapter!!.showDistance = false
                            // Appends to the items; together with the reset above, a refresh
                            // replaces the list and load-more extends it.
                            adapter!!.items.addAll(t.datum.lists)
                            adapter!!.notifyDataSetChanged()
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    // Errors leave the current items and title as they are.
                    Logger.logError(e)
                    if (showProgress) {
                        this@O2OLocationListFragment.hideProgress()
                    }
                }
            }))
    }

    /**
     * Works like loadLocationsByArea but calls the by-city endpoint and titles the list with the
     * city name alone.
     */
    fun loadLocationsByCity(start: Int, count: Int, showProgress: Boolean, isLoadMore: Boolean) {
        addDisposable(RxUtils.applySchedulers(TorlaNixApiClient.instance.api.getLocationListByCity(areaId, storeId, start, count))
            .subscribeWith(object : ApiObserver<LocationListByCityRoot>() {
                override fun onNext(t: LocationListByCityRoot) {
                    if (showProgress) {
                        this@O2OLocationListFragment.hideProgress()
                    }
                    if (!isLoadMore) {
                        resetAdapterAndList(this@O2OLocationListFragment)
                    }
                    // A null list changes nothing, neither the empty view nor the items.
                    if (t.datum.lists != null) {
                        emptyView.visibility =
                            if (t.datum.lists.isEmpty() && adapter!!.itemCount == 0) View.VISIBLE else View.GONE
                        if (t.datum.lists.size > 0) {
                            // The title uses only the city name of the first item; the area name
                            // is not added.
                            leftTitle.text = t.datum.lists[0].cityName

                            adapter!!.showDistance = false
                            adapter!!.items.addAll(t.datum.lists)
                            adapter!!.notifyDataSetChanged()
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    // Logs the error; existing items stay, and progress is hidden only when this
                    // call showed it.
                    Logger.logError(e)
                    if (showProgress) {
                        this@O2OLocationListFragment.hideProgress()
                    }
                }
            }))
    }

    /** A dialog of this screen waiting to be shown; a permission snackbar action drops it. */
    var pendingDialog: AlertDialog? = null

    /**
     * This screen's location permission callback; the snackbar action of its rationale reaches
     * the screen through [fragment].
     */
    abstract class LocationPermissionCallback(val fragment: O2OLocationListFragment) : PermissionHelper.PermissionCallback

    companion object {
        const val DEFAULT_INDEX = 0

        @JvmStatic
        fun resetAdapterAndList(fragment: O2OLocationListFragment) {
            fragment.adapter!!.items.clear()
            fragment.adapter!!.notifyDataSetChanged()
            fragment.scrollListener.reset()
        }
    }
}
