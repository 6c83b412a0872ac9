package rc

import android.os.Message
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.torlanix.pelsato.dotNet.CustomMapFragment

/**
 * Fills the store map once it is ready: one marker a store of the fragment's list (a store's
 * info window opens its detail page on the store list map), then, on a single store's map,
 * centres on that store.
 */
class MapReadyCallback(private val fragment: CustomMapFragment) : OnMapReadyCallback {

    override fun onMapReady(map: GoogleMap) {
        fragment.googleMap = map
        map.clear()
        fragment.markers.clear()
        fragment.markerInfo = null
        for (store in fragment.shopList) {
            val lat = store.latitude?.toDoubleOrNull() ?: continue
            val lng = store.longitude?.toDoubleOrNull() ?: continue
            val marker = map.addMarker(
                MarkerOptions().position(LatLng(lat, lng)).title(store.name).snippet(store.address)
            ) ?: continue
            val info = MarkerInfo(marker, store)
            fragment.markers[marker.id] = info
            if (fragment.shopType == CustomMapFragment.ShopType.SHOP_TYPE_DETAIL && fragment.markerInfo == null) {
                fragment.markerInfo = info
            }
        }
        if (fragment.shopType == CustomMapFragment.ShopType.SHOP_TYPE_LIST) {
            map.setOnInfoWindowClickListener { marker ->
                fragment.markerClickHandler.sendMessage(Message.obtain(fragment.markerClickHandler, 0, marker))
            }
        } else {
            fragment.moveCameraToTarget(map)
        }
    }
}
