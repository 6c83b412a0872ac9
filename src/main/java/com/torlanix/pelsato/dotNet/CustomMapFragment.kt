/*
 * Shows a Google map of physical stores, whose list and list-or-detail mode come from the fragment
 * arguments, and marks the device's current location on it. onCreate reads the arguments and
 * builds the location manager. onStart, and a result with request code 999, request the map
 * through MapReadyCallback. onResume starts location updates and onPause stops them. The first fix
 * after the map is set draws the location marker and, in list mode, moves the camera once, guarded
 * by initialized. Messages carrying a Marker reach markerClickHandler, which opens the store
 * detail screen, and directionsClickListener hands a store to an external navigation app.
 */
package com.torlanix.pelsato.dotNet

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.dispatch.DrawableIds
import app.dispatch.StringRes2
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.snackbar.Snackbar
import com.torlanix.base.helper.NyLocationManagerV2
import com.torlanix.base.helper.PermissionHelper
import com.torlanix.data.model.newo2o.LocationListDataList
import com.torlanix.pelsato.ActionBarMapFragment
import permission.FragmentPermissionRequester
import launcher.ActivityLauncher
import rc.MapReadyCallback
import rc.MarkerInfo
import app.common.LatLng2
import app.common.LatLngCallback

open class CustomMapFragment : ActionBarMapFragment() {
    /**
     * Mode read from the "shopType" argument through valueOf, so that string must equal one of
     * these constant names exactly or onCreate throws.
     */
    enum class ShopType(private var type: String) {
        SHOP_TYPE_LIST("SHOP_TYPE_LIST"), SHOP_TYPE_DETAIL("SHOP_TYPE_DETAIL");

        fun getDescription(): String {
            return type
        }

        override fun toString(): String {
            return type
        }
    }

    var shopList = ArrayList<LocationListDataList>()
    var shopType: ShopType? = null
    /**
     * Keyed by Marker.id so markerClickHandler can find the MarkerInfo, and its store, for a given
     * marker.
     */
    var markers: MutableMap<String, MarkerInfo> = hashMapOf()

    var googleMap: GoogleMap? = null

    lateinit var locationManager: NyLocationManagerV2
    var coordinatorLayout: CoordinatorLayout? = null
    /**
     * Set after the first fix is handled, so the camera moves at most once per fragment instance.
     */
    var initialized: Boolean = false
    var snackbar: Snackbar? = null
    var container: ViewGroup? = null
    var imageView: ImageView? = null
    var locationMarker: Marker? = null
    var markerInfo: MarkerInfo? = null
    var selectedStore: LocationListDataList? = null
    var showingSelected: Boolean = false

    lateinit var permissionChecker: PermissionHelper

    @SuppressLint("HandlerLeak")
    var markerClickHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // msg.obj must be a Marker whose id is registered in markers; an unknown id leaves
            // info null and the !! throws.
            val m = msg.obj as Marker
            val info = markers[m.id]
            val store = info!!.store

            val bundle = Bundle()
            // The detail screen receives the store as a Parcelable under "o2oStore".
            bundle.putParcelable("o2oStore", store)
            ActivityLauncher.forFragment(O2OStoreDetailFragment::class.java).apply {
                this.args = bundle
            }.launch(getContext())
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 999 requests the map again, repeating what onStart does.
        if (requestCode == 999) {
            getMapAsync(MapReadyCallback(this))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        permissionChecker = PermissionHelper(FragmentPermissionRequester(this))

        // The callback stops updates after the first fix received once the map is ready, so each
        // startUpdates in onResume yields at most one marker refresh.
        locationManager = NyLocationManagerV2(
                permissionChecker = permissionChecker,
                callback = object : LatLngCallback {
                    override fun onLatLng(latLng: LatLng2) {
                        // Fixes that arrive before the map is available are dropped without
                        // stopping updates, so a later fix can still be used.
                        if (googleMap == null) return
                        locationManager.stopLocationUpdates()
                        showLocationMarker(latLng, googleMap)
                        if (!initialized) {
                            val googleMap = googleMap
                            // Only list mode moves the camera here; detail mode leaves the camera
                            // where it is but still sets initialized.
                            if (shopType == ShopType.SHOP_TYPE_LIST) moveCameraToTarget(googleMap)
                            initialized = true
                        }
                    }
                },
                activity = null
        )
        val bundle = arguments!!
        // Both arguments are required: a missing shopType or shop list throws NullPointerException
        // through !!.
        this.shopType = ShopType.valueOf(bundle.getString("shopType")!!)
        val list = bundle.getParcelableArrayList<LocationListDataList>("com.torlanix.pelsato.shopList")!!
        for (d in list) {
            shopList.add(d)
        }
        setHasOptionsMenu(true)
        setActionBarTitle(StringRes2.actionbar_title_physicalstore_info)
        initialized = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        this.container = container
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        System.gc()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the coordinator layout from the container captured in onCreateView and
        // dismisses any open snackbar.
        container?.removeView(coordinatorLayout)
        snackbar?.dismiss()
    }

    override fun onPause() {
        super.onPause()
        locationManager.stopLocationUpdates()
    }

    override fun onResume() {
        super.onResume()
        locationManager.startLocationUpdates()
        val activity = activity
        val googleAPI = GoogleApiAvailability.getInstance()
        // For any result other than SUCCESS the fragment pops the back stack; location updates
        // were already started above, and onPause stops them.
        val result = googleAPI.isGooglePlayServicesAvailable(activity!!)
        if (result != ConnectionResult.SUCCESS) {
            fragmentManager!!.popBackStack()
        }
    }

    override fun onStart() {
        super.onStart()
        getMapAsync(MapReadyCallback(this))
    }

    /**
     * When markerInfo is set, centres on it with an animated move at zoom 15 and opens its info
     * window. Otherwise it jumps without animation to the location manager's current location at
     * the same zoom.
     */
    fun moveCameraToTarget(map: GoogleMap?) {
        val info = markerInfo
        if (info != null) {
            showingSelected = true
            moveCamera(
                    googleMap = map,
                    lat = info.position().latitude,
                    lng = info.position().longitude,
                    animate = true,
                    zoom = 15
            )
            info.marker.showInfoWindow()
        } else {
            moveCamera(
                    googleMap = map,
                    lat = getCurrentLocation().latitude,
                    lng = getCurrentLocation().longitude,
                    animate = false,
                    zoom = 15
            )
        }
    }

    fun getCurrentLocation(): LatLng2 = locationManager.getCurrentLocation()

    /**
     * Keeps the map's current tilt and bearing and changes only the target and zoom; googleMap
     * must be non-null or the !! throws.
     */
    fun moveCamera(googleMap: GoogleMap?, lat: Double, lng: Double, animate: Boolean, zoom: Int) {
        val target = com.google.android.gms.maps.model.LatLng(lat, lng)
        val cameraPosition = CameraPosition(
                target,
                zoom.toFloat(),
                googleMap!!.cameraPosition.tilt,
                googleMap.cameraPosition.bearing
        )
        val updatePosition = CameraUpdateFactory.newCameraPosition(cameraPosition)

        when (animate) {
            true -> googleMap.animateCamera(updatePosition)
            else -> googleMap.moveCamera(updatePosition)
        }
    }

    /**
     * Update marker with current location
     */
    open fun showLocationMarker(latLng: LatLng2?, googleMap: GoogleMap?) {
        // The old marker is removed before the null check, so a null latLng clears the location
        // marker without drawing a new one.
        if (locationMarker != null) {
            locationMarker!!.remove()
        }
        if (latLng == null)
            return
        val loc = com.google.android.gms.maps.model.LatLng(latLng.latitude, latLng.longitude)

        locationMarker = googleMap!!.addMarker(MarkerOptions().position(loc))
        locationMarker!!.isVisible = true
        locationMarker!!.setIcon(BitmapDescriptorFactory.fromResource(DrawableIds.icon_cart_badge_small))
    }

    companion object {

        /**
         * This Intent will open available navigation map app on user device.
         */
        fun CustomMapFragment.createNavigationIntent(selectedStore: LocationListDataList): Intent {
            // Builds a URI such as geo:25.0,121.5?q=<encoded address>. Encoding keeps spaces and
            // punctuation inside the query, and ACTION_VIEW lets any installed map app handle it.
            Uri.parse("geo:${selectedStore.latitude},${selectedStore.longitude}?q=${Uri.encode(selectedStore.address)}")
                .let { uri ->
                    return Intent(Intent.ACTION_VIEW, uri)
                }
        }
    }

    var directionsClickListener: View.OnClickListener = View.OnClickListener {
        // Navigates to selectedStore when set, otherwise to the first store in shopList, which
        // throws IndexOutOfBoundsException if the list is empty.
        selectedStore?.let {
            startActivity(createNavigationIntent(it))
        } ?: startActivity(createNavigationIntent(shopList[0]))

    }
}
