package com.torlanix.px.selectstore.pickupmap

import android.os.Bundle
import android.view.View
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.torlanix.pelsato.ActionBarMapFragment
import com.torlanix.px.selectstore.model.RetailStoreWrapper

/**
 * The pickup stores of the store list on a map, one marker each (name and address), centred on
 * the first. In retail store enable mode only the stores open for pickup are marked.
 */
class RetailStorePickupMap : ActionBarMapFragment(), OnMapReadyCallback {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getMapAsync(this)
    }

    override fun onMapReady(map: GoogleMap) {
        val args = arguments
        val enableMode = args?.getBoolean(ARG_IS_RETAIL_STORE_ENABLE_MODE) ?: false
        val stores = args?.getParcelableArrayList<RetailStoreWrapper>(ARG_RETAIL_STORE_LIST).orEmpty()
            .filter { !enableMode || it.isRetailStoreEnable }
        for (store in stores) {
            map.addMarker(
                MarkerOptions()
                    .position(LatLng(store.latitude, store.longitude))
                    .title(store.name)
                    .snippet(store.address)
            )
        }
        stores.firstOrNull()?.let {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(it.latitude, it.longitude), ZOOM))
        }
    }

    private companion object {
        const val ARG_IS_RETAIL_STORE_ENABLE_MODE = "arg_is_retail_store_enable_mode"
        const val ARG_RETAIL_STORE_LIST = "arg_retail_store_list"
        const val ZOOM = 14f
    }
}
